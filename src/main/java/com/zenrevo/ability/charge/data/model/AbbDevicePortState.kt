/*
 * Maps a charging port's state between an OCPP status string and integer status codes from the BLE
 * protocol. Each state carries one OCPP string and zero or more BLE codes. The companion lookups
 * turn either form back into a state and fall back to UNKNOWN.
 */
package com.zenrevo.ability.charge.data.model

import app.protocol.ProtocolCode

enum class AbbDevicePortState(val ocppValue: String, val bleSdkValues: Array<Int>) {
    UNKNOWN("", arrayOf()),
    AVAILABLE("Available", arrayOf(ProtocolCode.CHARGING_STATUS_IDLE.code)),
    PREPARING("Preparing", arrayOf(ProtocolCode.CHARGING_STATUS_PLUG_IN_WITH_NOT_CHARGED.code)),
    /**
     * TRY_CHARGE, TRY_FINISH and LOST list no BLE codes, so only the OCPP lookup can return them.
     */
    TRY_CHARGE("TryCharge", arrayOf()),
    SUSPENDED_EV("SuspendedEV", arrayOf(ProtocolCode.CHARGING_STATUS_WAIT_FOR_CHARGE.code)),
    CHARGING("Charging", arrayOf(ProtocolCode.CHARGING_STATUS_CHARGING.code)),
    SUSPENDED_EVSE("SuspendedEVSE", arrayOf(ProtocolCode.CHARGING_STATUS_SUSPEND_EV_OTHER.code, ProtocolCode.CHARGING_STATUS_SUSPEND_EV_CONFIG_IO.code, ProtocolCode.CHARGING_STATUS_SUSPEND_EV_RANDOM_DELAY.code, ProtocolCode.CHARGING_STATUS_SUSPEND_EV_PEAK_HOUR_SCHEDULE_SMALL_CURRENT_LIMIT.code)),
    TRY_FINISH("TryFinish", arrayOf()),
    FINISHING("Finishing", arrayOf(ProtocolCode.CHARGING_STATUS_CHARGED_WITHOUT_REMOVE.code)),
    RESERVED("Reserved", arrayOf(ProtocolCode.CHARGING_STATUS_BOOKING.code)),
    LOST("Lost", arrayOf()),
    UNAVAILABLE("Unavailable", arrayOf(ProtocolCode.CHARGING_STATUS_UNAVAILABLE.code)),
    FAULTED("Faulted", arrayOf(ProtocolCode.CHARGING_STATUS_FAILURE.code));

    /**
     * True for every state except AVAILABLE, so UNKNOWN, UNAVAILABLE and FAULTED count as plugged
     * in too.
     */
    val isPluggedIn: Boolean
        get() = this != AVAILABLE

    /**
     * Narrower than isPluggedIn, because it also excludes UNKNOWN, LOST, UNAVAILABLE and FAULTED.
     */
    val isPluggedInForUpgrade: Boolean
        get() = arrayOf(PREPARING, SUSPENDED_EV, RESERVED, SUSPENDED_EVSE, CHARGING, FINISHING, TRY_CHARGE, TRY_FINISH).contains(this)

    companion object {
        fun getPortStateByBleSdkValue(bleSdkValue: Int): AbbDevicePortState {
            // Any of the four suspend codes gives SUSPENDED_EVSE.
            return values().firstOrNull() { it.bleSdkValues.contains(bleSdkValue) } ?: UNKNOWN
        }

        fun getPortStateByOcppValue(value: String): AbbDevicePortState {
            // The match is exact and case-sensitive, so "charging" gives UNKNOWN.
            return values().firstOrNull() { it.ocppValue == value } ?: UNKNOWN
        }
    }
}
