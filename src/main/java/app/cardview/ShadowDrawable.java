package app.cardview;

import android.graphics.drawable.Drawable;

abstract class ShadowDrawable extends Drawable {

    /**
     * 1 - COS_45, about 0.293, is the share of a corner radius lying between the arc and the
     * square corner.
     */
    private static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    // Adds the part of the corner radius that sticks out past the shadow when requested.
    static float getShadowOffset(float maxElevation, float cornerRadius, boolean preventCornerOverlap) {
        return preventCornerOverlap ? (float) (maxElevation + ((1.0d - COS_45) * cornerRadius)) : maxElevation;
    }

    /**
     * Vertical offset scales elevation by 1.5, so elevation 4 becomes 6 before any corner share is
     * added.
     */
    static float getShadowOffsetCompat(float maxElevation, float cornerRadius, boolean preventCornerOverlap) {
        return preventCornerOverlap ? (float) ((maxElevation * 1.5f) + ((1.0d - COS_45) * cornerRadius)) : maxElevation * 1.5f;
    }
}
