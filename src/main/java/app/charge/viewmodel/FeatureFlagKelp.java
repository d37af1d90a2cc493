package app.charge.viewmodel;

/**
 * Static switch whose isEnabled check returns true on every call.
 */
public final class FeatureFlagKelp {
    public static boolean isEnabled(){return true;}

}
