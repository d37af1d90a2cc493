package ble;

/**
 * Only two kinds of reset. ordinal() is 0 for SOFT and 1 for HARD.
 */
public enum ResetType {
    SOFT,
    HARD;

    private static final X5.a_2 entries = X5.b_2.a(values());
}
