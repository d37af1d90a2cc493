/*
 * Provides a pull-to-refresh header for SmartRefreshLayout that uses only icons: a progress image,
 * a down arrow and a blank spacer, laid out like the icon-only footer. onStateChanged shows the
 * arrow while pulling and flips it when releasing would refresh. It shows only the progress image
 * while refreshing. onStartAnimator starts the endless rotation of the progress image, and
 * onFinish cancels it and asks the layout to wait 500 ms. Loading states fall to the default
 * branch and change nothing here.
 */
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

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class IconOnlyRefreshHeader extends LinearLayout implements RefreshHeader {
    /**
     * Turns a full circle every 100 ms about its centre; a repeat count of -1 means it repeats
     * until cancelled.
     */
    private final RotateAnimation rotateAnimation;
    private ImageView progressView;
    private ImageView arrowView;

    public IconOnlyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(100);
        rotateAnimation.setRepeatCount(-1);

        initView(context);
    }

    private void initView(final Context context) {
        setGravity(Gravity.CENTER);

        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.ic_arrow_down);
        // Children go in the order progress, arrow, blank view, each 20 dp square, in a row at
        // least 60 dp tall.
        addView(progressView = new ImageView(context), SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        progressView.setImageResource(R.drawable.ic_refresh_progress);
        addView(arrowView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(new View(context), SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        setMinimumHeight(SmartUtil.dp2px(60));
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // The arrow is made visible again here, after the refreshing state hid it.
                arrowView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                // Returns the arrow to pointing down after a flip in ReleaseToRefresh.
                arrowView.animate().rotation(0);
                break;
            case ReleaseToRefresh:
                // Rotates the arrow to point up, showing that releasing now starts the refresh.
                arrowView.animate().rotation(180);
                break;
            case Refreshing:
                // Swaps the arrow for the progress image, which onStartAnimator sets spinning.
                progressView.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header in with the content without stretching it.
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Depends on onStartAnimator() having started the rotation, or getAnimation() returns null.
        progressView.getAnimation().cancel();
        // Finish delay in milliseconds passed back to the layout; the footer returns 0.
        return 500;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // The same RotateAnimation instance is reused on every refresh.
        progressView.startAnimation(rotateAnimation);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not handled, and onHorizontalDrag is empty.
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // Returning false reports that this header does not open itself on request.
        return false;
    }
}
