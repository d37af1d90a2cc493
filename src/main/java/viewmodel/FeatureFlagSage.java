/*
 * Same shape as FeatureFlagLambda: isEnabled is hard-wired to return true.
 */
package viewmodel;

public final class FeatureFlagSage {
    public static boolean isEnabled(){return true;}

}
