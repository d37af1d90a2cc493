package com.zenrevo.ability.charge.data.model;

import X5.a_2;
import X5.b_2;

public enum AbbDeviceFirmwareUpdateType {
    /**
     * The values are the strings "1" and "2", not ordinals; callers should use getValue.
     */
    OCPP("1"),
    BLUETOOTH("2");

    private static final a_2<AbbDeviceFirmwareUpdateType> entries = b_2.a(values());
    private final String value;

    AbbDeviceFirmwareUpdateType(String value) {
        this.value = value;
    }

    public static a_2<AbbDeviceFirmwareUpdateType> getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
