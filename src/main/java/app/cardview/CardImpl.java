/*
 * Each operation on card appearance takes the CardDelegate as an argument, so an implementation
 * needs no per-card state; RoundRectShadowImpl holds no fields and keeps radius, color and padding
 * in the delegate's background drawable.
 */
package app.cardview;

import android.content.res.ColorStateList;

interface CardImpl {
    float getMinWidth(CardDelegate cardDelegate);
    void initialize(CardDelegate cardDelegate);
    float getMaxElevation(CardDelegate cardDelegate);
    void setMaxElevation(CardDelegate cardDelegate, float maxElevation);
    float getMinHeight(CardDelegate cardDelegate);
    void setBackgroundColor(CardDelegate cardDelegate, ColorStateList colorStateList);
    void initializeStatic();
    float getElevation2(CardDelegate cardDelegate);
    void refresh(CardDelegate cardDelegate);
    void setElevation2(CardDelegate cardDelegate, float elevation);
    void setRadius(CardDelegate cardDelegate, float radius);
    float getRadius(CardDelegate cardDelegate);
    ColorStateList getBackgroundColor(CardDelegate cardDelegate);
}
