package app.ui;

import android.graphics.RectF;
import android.view.View;

public final class ViewUtils {
    /**
     * The view's bounds in window coordinates, for overlays that cover the whole window.
     */
    public static RectF getBounds(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
