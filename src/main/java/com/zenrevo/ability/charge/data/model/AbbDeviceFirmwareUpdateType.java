/*
 * Two update types, each mapped to a string code returned by getValue(): OCPP is "1" and BLUETOOTH
 * is "2". The codes are strings, not ints.
 */
package com.zenrevo.ability.charge.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AbbDeviceFirmwareUpdateType {
    OCPP("1"),
    BLUETOOTH("2");

    private static final EnumEntries<AbbDeviceFirmwareUpdateType> entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    AbbDeviceFirmwareUpdateType(String value) {
        this.value = value;
    }

    public static EnumEntries<AbbDeviceFirmwareUpdateType> getEntries() {
        return entries;
    }

    /**
     * Returns the fixed string code, which differs from name().
     */
    public final String getValue() {
        return this.value;
    }
}
