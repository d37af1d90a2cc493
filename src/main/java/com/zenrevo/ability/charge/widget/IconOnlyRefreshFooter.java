/*
 * Provides a load-more footer for SmartRefreshLayout that uses only icons: a progress image, a
 * down arrow and an empty spacer in a centred row. onStateChanged switches between the arrow,
 * which flips 180 degrees when releasing would load, and the progress image. onStartAnimator spins
 * the progress image, and onFinish cancels that spin. setNoMoreData records whether the arrow is
 * hidden, and later pull states keep it hidden. The remaining callbacks are empty, and the footer
 * moves with the content.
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

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class IconOnlyRefreshFooter extends LinearLayout implements RefreshFooter {
    /**
     * Turns a full circle about its own centre every 100 ms, and a repeat count of -1 makes it
     * repeat without end.
     */
    private final RotateAnimation rotateAnimation;
    private ImageView progressView;
    private ImageView arrowView;
    /**
     * Set by setNoMoreData; while true the arrow stays gone in every pull state.
     */
    private boolean arrowHidden;

    public IconOnlyRefreshFooter(Context context, AttributeSet attrs) {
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
        // Adds the children in order progress, arrow, then a blank view, each 20 dp square.
        addView(progressView = new ImageView(context), SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        progressView.setImageResource(R.drawable.ic_refresh_progress);
        addView(arrowView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(new View(context), SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        setMinimumHeight(SmartUtil.dp2px(60));
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Refresh and load states share branches, so the footer reacts the same way to pulling up
        // or down.
        switch (newState) {
            case None:
            case PullDownToRefresh:
            case PullUpToLoad:
                // Respects the no-more-data flag so that resetting the state does not bring back
                // the arrow.
                arrowView.setVisibility(arrowHidden ? View.GONE : View.VISIBLE);
                progressView.setVisibility(View.GONE);
                // Animates the arrow back to pointing down in case an earlier release state
                // flipped it.
                arrowView.animate().rotation(0);
                break;
            case ReleaseToRefresh:
            case ReleaseToLoad:
                // Flips the arrow to show that releasing now would start loading.
                arrowView.animate().rotation(180);
                break;
            case Refreshing:
            case Loading:
                // Only the progress image is shown while loading; the arrow stays gone until the
                // state returns to None or a pull state.
                progressView.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Visibility is touched only when the flag actually changes; repeated calls with the same
        // value do nothing.
        if (arrowHidden != noMoreData) {
            arrowHidden = noMoreData;
            ImageView arrowView = this.arrowView;
            if (noMoreData) {
                arrowView.setVisibility(View.GONE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
            }
        }
        return true; // 支持显示没有更多数据状态
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int moveToBottom, int dragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int footerHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate keeps the footer at full size and moves it in with the content.
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Requires the rotation started in onStartAnimator(), since getAnimation() is null until an animation
        // has been set.
        progressView.getAnimation().cancel();
        // Returned to the layout as the finish delay in milliseconds; the header returns 500
        // instead.
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int moveToBottom, int dragHeight) {
        progressView.startAnimation(rotateAnimation);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not handled, which matches the empty onHorizontalDrag.
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // Returning false reports that this footer does not open itself on request.
        return false;
    }
}
