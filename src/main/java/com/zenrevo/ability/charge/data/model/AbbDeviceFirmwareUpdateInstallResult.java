/*
 * Six install outcomes, SUCCESS plus five other results, listed through entries in declaration
 * order with no extra data.
 */
package com.zenrevo.ability.charge.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AbbDeviceFirmwareUpdateInstallResult {
    SUCCESS,
    DOWNLOAD_FAILED,
    INSTALL_FAILED,
    PLUGIN,
    OCPP_DISCONNECTED,
    BLE_DISCONNECTED;

    private static final EnumEntries<AbbDeviceFirmwareUpdateInstallResult> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AbbDeviceFirmwareUpdateInstallResult> getEntries() {
        return entries;
    }
}
