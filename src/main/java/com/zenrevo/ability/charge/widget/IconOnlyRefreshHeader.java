package com.zenrevo.ability.charge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenrevo.ability.charge.R;

import t5.d_2;
import t5.e_2;
import t5.f_2;

import u5.c_2;

import y5.b_2;

/**
 * Text-free refresh header, laid out and animated like IconOnlyRefreshFooter.
 */
public final class IconOnlyRefreshHeader extends LinearLayout implements d_2 {
    private final RotateAnimation rotateAnimation;
    private ImageView progressView;
    private ImageView arrowView;

    public IconOnlyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Full turn every 100 ms about the view's centre, repeated indefinitely.
        rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(100);
        rotateAnimation.setRepeatCount(-1);

        initView(context);
    }

    private void initView(final Context context) {
        setGravity(Gravity.CENTER);

        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.ic_arrow_down);
        // Progress, arrow and spacer in equal square slots.
        addView(progressView = new ImageView(context), b_2.c(20), b_2.c(20));
        addView(arrowView, b_2.c(20), b_2.c(20));
        addView(new View(context), b_2.c(20), b_2.c(20));
        setMinimumHeight(b_2.c(60));
    }

    @Override
    public void h(@NonNull e_2 kernel, int height, int maxDragHeight) {

    }

    @Override
    public void i(@NonNull f_2 layout, @NonNull u5.b_2 oldState, @NonNull u5.b_2 newState) {
        // The arrow rotates back to 0° when idle or pulling, turns 180° once release will refresh,
        // and gives way to the progress image while refreshing.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                arrowView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                arrowView.animate().rotation(0);
                break;
            case ReleaseToRefresh:
                arrowView.animate().rotation(180);
                break;
            case Refreshing:
                progressView.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void a(@NonNull f_2 layout, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void d(float percent, int offset, int height) {

    }

    @Override
    public void f(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public c_2 getSpinnerStyle() {
        return c_2.d;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public int b(@NonNull f_2 layout, boolean success) {
        // Depends on e() having started the rotation, or getAnimation() returns null.
        progressView.getAnimation().cancel();
        // Returns 500 where the footer returns 0.
        return 500;
    }

    @Override
    public void e(@NonNull f_2 layout, int height, int maxDragHeight) {
        progressView.startAnimation(rotateAnimation);
    }

    @Override
    public boolean g() {
        return false;
    }
}
