/*
 * Callbacks a card implementation uses to reach its host view, flags, background drawable and
 * shadow-padding setter.
 */
package app.cardview;

import android.graphics.drawable.Drawable;
import android.view.View;

interface CardDelegate {
    View getCardView();
    boolean getPreventCornerOverlap();
    boolean getUseCompatPadding();
    Drawable getCardBackground();
    void setShadowPadding(int left, int top, int right, int bottom);
}
