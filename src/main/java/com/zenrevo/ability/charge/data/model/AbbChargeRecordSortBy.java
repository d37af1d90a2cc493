package com.zenrevo.ability.charge.data.model;

import X5.a_2;
import X5.b_2;

public enum AbbChargeRecordSortBy {
    TIME_ASCENDING(1),
    /**
     * Ascending is 1 and descending is 0, which is not declaration order, so use getValue rather
     * than ordinal.
     */
    TIME_DESCENDING(0);

    private static final a_2<AbbChargeRecordSortBy> entries = b_2.a(values());
    private final int value;

    AbbChargeRecordSortBy(int value) {
        this.value = value;
    }

    public static a_2<AbbChargeRecordSortBy> getEntries() {
        return entries;
    }

    public final int getValue() {
        return this.value;
    }
}
