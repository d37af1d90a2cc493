/*
 * Narrows ProtocolCode's command-result constants to their own enum, each carrying the number
 * copied from its ProtocolCode counterpart when the class loads.
 */
package app.protocol;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResultType {
    /**
     * Codes are read from ProtocolCode rather than repeated, so changing a number there changes it
     * here; the repeats come along too, and AUTH_SUCCESS, START_CHARGE_SUCCESS and
     * TIME_SYNC_SUCCESS all carry 2000.
     */
    AUTH_SUCCESS(ProtocolCode.RESULT_CODE_AUTH_SUCCESS.getCode()),
    AUTH_FAILED(ProtocolCode.RESULT_CODE_AUTH_FAILED.getCode()),
    START_CHARGE_SUCCESS(ProtocolCode.RESULT_CODE_START_CHARGE_SUCCESS.getCode()),
    START_CHARGE_FAILED(ProtocolCode.RESULT_CODE_START_CHARGE_FAILED.getCode()),
    TIME_SYNC_SUCCESS(ProtocolCode.RESULT_CODE_TIME_SYNC_SUCCESS.getCode()),
    TIME_SYNC_FAILED(ProtocolCode.RESULT_CODE_TIME_SYNC_FAILED.getCode()),
    START_REMOTE_UPGRADE_SUCCESS(ProtocolCode.RESULT_CODE_START_REMOTE_UPGRADE_SUCCESS.getCode()),
    START_REMOTE_UPGRADE_UPDATING(ProtocolCode.RESULT_CODE_START_REMOTE_UPGRADE_UPDATING.getCode()),
    START_REMOTE_UPGRADE_FAILED(ProtocolCode.RESULT_CODE_START_REMOTE_UPGRADE_FAILED.getCode()),
    CONFIGURE_DEVICE_SUCCESS(ProtocolCode.RESULT_CODE_CONFIGURE_DEVICE_SUCCESS.getCode()),
    CONFIGURE_DEVICE_FAILED(ProtocolCode.RESULT_CODE_CONFIGURE_DEVICE_FAILED.getCode()),
    CONFIGURE_WIFI_SUCCESS(ProtocolCode.RESULT_CODE_CONFIGURE_WIFI_SUCCESS.getCode()),
    CONFIGURE_WIFI_FAILED(ProtocolCode.RESULT_CODE_CONFIGURE_WIFI_FAILED.getCode()),
    CONFIGURE_APN_SUCCESS(ProtocolCode.RESULT_CODE_CONFIGURE_APN_SUCCESS.getCode()),
    CONFIGURE_APN_FAILED(ProtocolCode.RESULT_CODE_CONFIGURE_APN_FAILED.getCode()),
    CONFIGURE_DIP_SWITCH_SUCCESS(ProtocolCode.RESULT_CODE_CONFIGURE_DIP_SWITCH_SUCCESS.getCode()),
    CONFIGURE_DIP_SWITCH_FAILED(ProtocolCode.RESULT_CODE_CONFIGURE_DIP_SWITCH_FAILED.getCode());

    /**
     * Every constant as a list in declaration order; a lookup by code must scan it, and a code
     * such as 2001 matches three entries.
     */
    private static final EnumEntries<ResultType> valuesByCode = EnumEntriesKt.enumEntries(values());
    private final int code;

    ResultType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
