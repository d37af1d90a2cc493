/*
 * Holds one fixed integer resource id, assigned once at class load.
 */
package app.resources;

public final class LayoutResources {
    public static final int layoutRes;

    static {
        layoutRes = 2130968993;
    }
}
