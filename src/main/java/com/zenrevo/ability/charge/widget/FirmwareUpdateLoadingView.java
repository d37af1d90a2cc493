/*
 * Draws a 300-degree arc, stroked with a sweep gradient, that spins as a loading indicator.
 * Attaching to a window posts a SpinTicker on the main handler. Each tick adds speed to spinAngle,
 * invalidates the view and reposts itself, and detaching removes the ticker. onDraw builds the arc
 * bounds and gradient from the view size on the first draw only, then rotates the canvas by
 * spinAngle before drawing. The static accessors let SpinTicker read and write the private spin
 * state.
 */
package com.zenrevo.ability.charge.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 固件升级中的加载框
 */
public final class FirmwareUpdateLoadingView extends View {

    private SweepGradient shader;/// 渐变
    private final Paint paint;
    private final float startAngle;
    private final float sweepAngle;
    @SuppressWarnings("FieldCanBeLocal")
    private final float speed;
    private final RectF arcBounds;
    @SuppressWarnings("FieldCanBeLocal")
    private final float strokeWidth;
    /**
     * Grows by speed on every tick and is never wrapped back to 0; canvas.rotate accepts any
     * angle.
     */
    private float spinAngle;
    private final Handler mainHandler;
    private final SpinTicker ticker;
    private float centerX;
    private float centerY;
    /**
     * Colours of the sweep gradient in order around the circle; the first is fully transparent, so
     * the arc fades out toward its start.
     */
    private final int[] gradientColors = new int[]{
            Color.parseColor("#00ffffff"), Color.parseColor("#ffb7bc"), Color.parseColor("#ff0312")};

    public FirmwareUpdateLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Converts 1.5 dp to pixels, e.g. density 2 gives a 3 px stroke.
        strokeWidth = getResources().getDisplayMetrics().density * 1.5f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);/// 圆头端点
        paint.setStrokeWidth(strokeWidth);
        startAngle = 10f;
        sweepAngle = 300;

        speed = 3f;
        mainHandler = new Handler(Looper.getMainLooper());
        ticker = new SpinTicker(this);

        arcBounds = new RectF();
    }

    // Accessors used by SpinTicker
    public static final Handler getMainHandler(FirmwareUpdateLoadingView view) {
        return view.mainHandler;
    }

    public static final float getSpinAngle(FirmwareUpdateLoadingView view) {
        return view.spinAngle;
    }

    public static final float getSpeed(FirmwareUpdateLoadingView view) {
        return view.speed;
    }

    public static final void setSpinAngle(FirmwareUpdateLoadingView view, float spinAngle) {
        view.spinAngle = spinAngle;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the tick loop; SpinTicker reposts itself from then on.
        mainHandler.post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without removal the ticker would keep reposting itself and invalidating a detached view.
        mainHandler.removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // The shader doubles as an initialised flag, so the geometry is computed from the size
        // seen on the first draw.
        if (shader == null) {
            centerX = getWidth() / 2.0f;
            centerY = getHeight() / 2.0f;
            // Insets by half the stroke so the stroke stays inside the view, e.g. a 100x80 px view
            // at 3 px stroke gives centre (50, 40) and radius 40 - 1.5 = 38.5.
            float radius = Math.min(centerX, centerY) - strokeWidth / 2;
            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            shader = new SweepGradient(centerX, centerY, gradientColors, null);
            paint.setShader(shader);
        }
        // Rotating the canvas turns the arc and its gradient together, which produces the spin.
        canvas.rotate(spinAngle, centerX, centerY);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }
}
