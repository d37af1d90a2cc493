package com.zenrevo.ability.charge.data.model;

import X5.a_2;
import X5.b_2;

public enum AbbDeviceFirmwareUpdateInstallResult {
    /**
     * The entries list is built once from values(); SUCCESS is the only non-failure result listed.
     */
    SUCCESS,
    DOWNLOAD_FAILED,
    INSTALL_FAILED,
    PLUGIN,
    OCPP_DISCONNECTED,
    BLE_DISCONNECTED;

    private static final a_2<AbbDeviceFirmwareUpdateInstallResult> entries = b_2.a(values());

    public static a_2<AbbDeviceFirmwareUpdateInstallResult> getEntries() {
        return entries;
    }
}
