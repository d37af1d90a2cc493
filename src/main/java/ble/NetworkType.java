package ble;

/**
 * Reordering constants changes their ordinal() values and the order of values().
 */
public enum NetworkType {
    LAN,
    WIFI,
    FOUR_G,
    MIX,
    DEFAULT;

    private static final X5.a_2 entries = X5.b_2.a(values());
}
