package com.zenrevo.ability.charge;

import android.graphics.animation.RenderNodeAnimator;
import android.os.Build;
import android.view.Choreographer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Robolectric's native graphics have no render thread, so an animator that runs there (a circular reveal) starts
 * and never ends. This one ends it on the frame after its duration, as the render thread would.
 */
@Implements(value = RenderNodeAnimator.class, minSdk = Build.VERSION_CODES.R, isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowRenderThreadAnimator {
    @RealObject private RenderNodeAnimator real;
    private long start = -1;

    @Implementation
    protected void moveToRunningState() {
        reflector(Real.class, real).moveToRunningState();
        Choreographer.getInstance().postFrameCallback(this::frame);
    }

    private void frame(long nanos) {
        if (start < 0) start = nanos;
        if (nanos - start >= real.getDuration() * 1_000_000L) {
            if (real.isRunning()) reflector(Real.class, real).onFinished();
        } else {
            Choreographer.getInstance().postFrameCallback(this::frame);
        }
    }

    @ForType(RenderNodeAnimator.class)
    interface Real {
        @Direct
        void moveToRunningState();

        void onFinished();
    }
}
