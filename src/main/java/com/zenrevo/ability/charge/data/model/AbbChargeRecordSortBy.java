/*
 * Two sort orders, each paired with an integer code read through getValue(). TIME_ASCENDING maps
 * to 1 and TIME_DESCENDING maps to 0, so the codes differ from the ordinals.
 */
package com.zenrevo.ability.charge.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AbbChargeRecordSortBy {
    TIME_ASCENDING(1),
    TIME_DESCENDING(0);

    private static final EnumEntries<AbbChargeRecordSortBy> entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    AbbChargeRecordSortBy(int value) {
        this.value = value;
    }

    public static EnumEntries<AbbChargeRecordSortBy> getEntries() {
        return entries;
    }

    /**
     * Returns the fixed code, not ordinal().
     */
    public final int getValue() {
        return this.value;
    }
}
