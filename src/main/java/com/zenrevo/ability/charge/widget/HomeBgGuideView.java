/*
 * Paints a semi-transparent overlay across the view and cuts holes in it: SHAPE items clear
 * rounded rectangles, and BITMAP items punch out their bitmap's shape with DST_OUT. draw() does
 * this in an offscreen layer, so the clearing affects only the overlay and not what lies under the
 * view. Callers pass items through setDataList or setShapeDataList, which turns rectangles into
 * SHAPE items; both ignore null or empty input. setRadius supplies the corner radius for items
 * whose own radius is 0.
 */
package com.zenrevo.ability.charge.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页背景指引
 */
public class HomeBgGuideView extends View {

    private PorterDuffXfermode clearMode;
    private PorterDuffXfermode dstOutMode;
    private List<ShapeItem> dataList = new ArrayList<>();
    private Paint paint;
    private int clearColor;
    /**
     * 默认圆角半径
     */
    private float radius;


    public HomeBgGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }


    private void initialize() {
        getResources();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ARGB colour filled over the layer: black at alpha 0x80, about half opaque.
        clearColor = 0x80000000;
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        radius = 0;

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        int saveFlags = Canvas.ALL_SAVE_FLAG;
        // The CLEAR and DST_OUT modes need their own layer to erase; restoreToCount then
        // composites the punched overlay back onto the canvas.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, saveFlags);
        canvas.drawColor(clearColor);

        if (dataList != null) {
            for (ShapeItem item : dataList) {
                if (item.type == ItemType.SHAPE) {
                    paint.setXfermode(clearMode);
                    // A zero item radius falls back to the view default, e.g. an item radius of 0
                    // with setRadius(12) draws corners of 12.
                    float realRadius = item.radius == 0 ? radius : item.radius;
                    canvas.drawRoundRect(item.bounds, realRadius, realRadius, paint);
                } else if (item.bitmap != null && item.bitmap.get() != null && item.type == ItemType.BITMAP) {
                    paint.setXfermode(dstOutMode);
                    canvas.drawBitmap(item.bitmap.get(), null, item.bounds, paint);
                }
            }
        }

        // Clears the mode so the shared paint carries no xfermode outside this method.
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }


    public void setDataList(List<ShapeItem> dataList) {
        // Null or empty input returns early, so the holes set before stay in place.
        if (dataList == null || dataList.isEmpty()) return;
        // The given items are copied into this view's own list, so later changes to the caller's
        // list do not reach it.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        // postInvalidate also works when called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * 设置默认圆角半径
     *
     * @param radius 圆角半径
     */
    public void setRadius(float radius) {
        this.radius = radius;
        postInvalidate();
    }


    public void setShapeDataList(List<RectF> rectList) {
        if (rectList == null || rectList.isEmpty()) return;
        List<ShapeItem> items = new ArrayList<>(rectList.size());
        for (RectF rectF : rectList) {
            ShapeItem item = new ShapeItem();
            // The rectangle is kept by reference, so changing it later moves the hole on the next
            // redraw.
            item.bounds = rectF;
            items.add(item);
        }
        setDataList(items);
    }

    public enum ItemType {
        BITMAP, SHAPE
    }

    public static class ShapeItem {
        /**
         * bitmap 位置
         */
        public RectF bounds;
        public SoftReference<Bitmap> bitmap;
        /**
         * Defaults to SHAPE, so an item only needs bounds to become a rounded-rectangle hole.
         */
        public ItemType type = ItemType.SHAPE;
        /**
         * 圆角半径，为0则使用默认
         */
        public float radius;

    }

}
