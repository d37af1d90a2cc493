/*
 * Implements CardImpl by treating the card background as a RoundedBackgroundDrawable that holds
 * radius, color and the max-elevation value, which it stores as its padding; elevation itself goes
 * straight to the View. Changing max elevation, and initialize and refresh (which just reapply the
 * current value), push the delegate's compat-padding and corner-overlap flags into the drawable.
 * Each then recomputes the host's shadow padding through updatePadding.
 */
package app.cardview;

import android.content.res.ColorStateList;

class RoundRectShadowImpl implements CardImpl {

    private RoundedBackgroundDrawable getDelegate(CardDelegate cardDelegate) {
        // The cast assumes the delegate's background is a RoundedBackgroundDrawable; any other
        // Drawable throws ClassCastException.
        return (RoundedBackgroundDrawable) cardDelegate.getCardBackground();
    }

    @Override
    public float getMinWidth(CardDelegate cardDelegate) {
        // A card can be no narrower than its two corner arcs, so radius 8 gives 16.
        return getRadius(cardDelegate) * 2.0f;
    }

    @Override
    public void initialize(CardDelegate cardDelegate) {
        setMaxElevation(cardDelegate, getMaxElevation(cardDelegate));
    }

    @Override
    public float getMaxElevation(CardDelegate cardDelegate) {
        return getDelegate(cardDelegate).getPadding();
    }

    @Override
    public void setMaxElevation(CardDelegate cardDelegate, float maxElevation) {
        // The drawable must be updated first, since updatePadding reads max elevation and radius
        // back from it.
        getDelegate(cardDelegate).setPadding(maxElevation, cardDelegate.getUseCompatPadding(), cardDelegate.getPreventCornerOverlap());
        updatePadding(cardDelegate);
    }

    @Override
    public float getMinHeight(CardDelegate cardDelegate) {
        return getRadius(cardDelegate) * 2.0f;
    }

    @Override
    public void setBackgroundColor(CardDelegate cardDelegate, ColorStateList colorStateList) {
        getDelegate(cardDelegate).setColor(colorStateList);
    }

    @Override
    public void initializeStatic() {
    }

    @Override
    public float getElevation2(CardDelegate cardDelegate) {
        return cardDelegate.getCardView().getElevation();
    }

    @Override
    public void refresh(CardDelegate cardDelegate) {
        setMaxElevation(cardDelegate, getMaxElevation(cardDelegate));
    }

    @Override
    public void setElevation2(CardDelegate cardDelegate, float elevation) {
        cardDelegate.getCardView().setElevation(elevation);
    }

    @Override
    public void setRadius(CardDelegate cardDelegate, float radius) {
        getDelegate(cardDelegate).setRadius(radius);
    }

    @Override
    public float getRadius(CardDelegate cardDelegate) {
        return getDelegate(cardDelegate).getRadius();
    }

    @Override
    public ColorStateList getBackgroundColor(CardDelegate cardDelegate) {
        return getDelegate(cardDelegate).getColor();
    }

    public void updatePadding(CardDelegate cardDelegate) {
        // Without compat padding the host gets zero insets whatever the elevation.
        if (!cardDelegate.getUseCompatPadding()) {
            cardDelegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float maxElevation = getMaxElevation(cardDelegate);
        float radius = getRadius(cardDelegate);
        int horizontalPadding = (int) Math.ceil(ShadowDrawable.getShadowOffset(maxElevation, radius, cardDelegate.getPreventCornerOverlap()));
        // The vertical inset uses the 1.5x offset. For example, max elevation 4, radius 0 and
        // overlap off give 4 horizontally and 6 vertically, each rounded up by ceil.
        int verticalPadding = (int) Math.ceil(ShadowDrawable.getShadowOffsetCompat(maxElevation, radius, cardDelegate.getPreventCornerOverlap()));
        cardDelegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }
}
