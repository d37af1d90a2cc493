package com.zenrevo.ability.charge.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What a charger port reports beside its AbbDevicePortState: live values while charging, the
 * summary of a finished session, or its faults. ChargeData is the server's record of one order.
 */
sealed class AbbDevicePortStateInfo {

    /**
     * Live values of a session. startAt is in seconds, -1 when the charger gives none; capacity is
     * in kWh, and a phase current or voltage is null when the charger does not report it.
     */
    data class ChargeInfo(
        val orderNumber: String,
        val startAt: Int,
        val durationInSec: Int,
        val capacity: Double,
        val powerTotal: Double,
        val currentL1: Double?,
        val voltageL1: Double?,
        val currentL2: Double?,
        val voltageL2: Double?,
        val currentL3: Double?,
        val voltageL3: Double?,
        val phaseType: PhaseType,
        val startType: Int?,
    ) : AbbDevicePortStateInfo() {
        enum class PhaseType { UNKNOWN, SINGLE, THREE }
    }

    /** Summary of a finished session, with times in milliseconds and capacity in kWh. */
    data class FinishInfo(
        val durationInSec: Long,
        val startAtInMillis: Long,
        val finishAtInMillis: Long,
        val capacity: Double,
        val startType: Int?,
        val startUser: String?,
    ) : AbbDevicePortStateInfo()

    data class FaultInfo(val faults: List<AbbDeviceFault>) : AbbDevicePortStateInfo()

    /** One order as the server records it: times in seconds, power in Wh, and its chart table. */
    data class ChargeData(
        val startType: Int?,
        val startTimeInSec: Int?,
        val stopTimeInSec: Int?,
        val durationInSec: Int?,
        val startUser: String?,
        val powerWh: Int?,
        val deviceNumber: String?,
        val isCharging: Boolean?,
        val table: List<TableData>?,
    ) {
        /** One chart point: its time, the energy ec in kWh and the power. */
        @JsonClass(generateAdapter = true)
        data class TableData(
            @Json(name = "time") val time: Long,
            @Json(name = "EC") val ec: Double,
            @Json(name = "parseC") val power: Double,
        )
    }
}
