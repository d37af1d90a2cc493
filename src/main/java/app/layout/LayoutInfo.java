/*
 * Read-only accessors for a layout's offset, bounding Rect, label, count and corner Points.
 */
package app.layout;

import android.graphics.Point;
import android.graphics.Rect;

public interface LayoutInfo {
    int getOffsetX();

    Rect getBounds();

    String getLabel();

    int getCount();

    Point[] getCorners();
}
