/*
 * Two states, TRY_CHARGE and TRY_FINISH, with no extra data; entries lists them in declaration
 * order.
 */
package com.zenrevo.ability.charge.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AbbDeviceTryState {
    TRY_CHARGE,
    TRY_FINISH;

    private static final EnumEntries<AbbDeviceTryState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AbbDeviceTryState> getEntries() {
        return entries;
    }
}
