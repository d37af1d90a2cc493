/*
 * Passes a captured image on through the base class's proceed only when its capture metadata shows
 * focus has converged; otherwise the image goes straight to the capture listener.
 */
package app.camera.focus;

import A.q_2;
import A.s_2;
import A.u_2;
import A.x_2;
import A.y_2;

import androidx.camera.core.n_2;

import x.Q_2;

/**
 * 对焦收敛时继续处理图像，否则交给监听器
 */
public final class FocusConvergedAction extends CaptureAction<n_2> {

    public FocusConvergedAction(int timeout, CaptureListener<n_2> captureListener) {
        super(timeout, captureListener);
    }

    /**
     * 检查是否对焦成功
     */
    private boolean isFocusConverged(Q_2 cameraCaptureResult) {
        // All three checks must pass: k() must be LOCKED_FOCUSED or PASSIVE_FOCUSED, and both e()
        // and f() must report CONVERGED.
        x_2 focusStatus = y_2.a(cameraCaptureResult);
        if (!(focusStatus.k() == s_2.LOCKED_FOCUSED || focusStatus.k() == s_2.PASSIVE_FOCUSED)) {
            return false;
        }
        if (focusStatus.e() != q_2.CONVERGED) {
            return false;
        }
        return focusStatus.f() == u_2.CONVERGED;
    }

    @Override
    public void onImageCaptured(n_2 image) {
        if (isFocusConverged(image.D())) {
            super.proceed(image);
        } else {
            captureListener.onImage(image);
        }
    }
}
