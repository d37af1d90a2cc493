package com.zenrevo.ability.charge.data.model;

import X5.a_2;
import X5.b_2;

public enum AbbDeviceTryState {
    /**
     * The entries list is built once from values() and is shared by all callers.
     */
    TRY_CHARGE,
    TRY_FINISH;

    private static final a_2<AbbDeviceTryState> entries = b_2.a(values());

    public static a_2<AbbDeviceTryState> getEntries() {
        return entries;
    }
}
