/*
 * Five network kinds with DEFAULT last, plus a Kotlin EnumEntries list built from values() when
 * the class loads.
 */
package ble;

public enum NetworkType {
    LAN,
    WIFI,
    FOUR_G,
    MIX,
    DEFAULT;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
