package com.zenrevo.ability.charge.data.model;

import X5.a_2;
import X5.b_2;

public enum AbbDeviceBleConnectionState {
    /**
     * The entries list is built once from values() and is shared by all callers.
     */
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED;

    private static final a_2<AbbDeviceBleConnectionState> entries = b_2.a(values());

    public static a_2<AbbDeviceBleConnectionState> getEntries() {
        return entries;
    }
}
