/*
 * Two reset kinds, SOFT and HARD, with a Kotlin EnumEntries list built from values() at class
 * load.
 */
package ble;

public enum ResetType {
    SOFT,
    HARD;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
