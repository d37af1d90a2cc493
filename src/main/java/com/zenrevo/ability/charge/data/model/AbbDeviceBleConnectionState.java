/*
 * Four connection states, exposed through entries in declaration order: CONNECTING, CONNECTED,
 * DISCONNECTING, then DISCONNECTED.
 */
package com.zenrevo.ability.charge.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AbbDeviceBleConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED;

    private static final EnumEntries<AbbDeviceBleConnectionState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AbbDeviceBleConnectionState> getEntries() {
        return entries;
    }
}
