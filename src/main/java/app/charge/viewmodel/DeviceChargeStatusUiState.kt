/*
 * Holds one immutable snapshot of a charger device's charging session: online flag, order and
 * timing, energy, duration, phase type, per-phase realtime readings, faults, finish details, table
 * data and the stop-charge result; each change is made through copy.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceFault
import com.zenrevo.ability.charge.data.model.AbbDevicePortStateInfo

/**
 * Defaults mark unknown values: "-" for text, -1 for startTime and null for optional fields, so a
 * fresh instance shows placeholders. Raw and text pairs such as ec and ecText are not linked here,
 * so a copy must set both together.
 */
data class DeviceChargeStatusUiState(
    val device: AbbDevice? = null,

    val deviceOnline: Boolean? = null,

    val orderNumber: String = "-",
    val startTime: Int = -1,
    val startTimeText: String? = null,

    val ec: Double = 0.0,
    val ecText: String = "-",

    val chargeDurationInSeconds: Int = 0,
    val chargeDurationHour: String? = null,
    val chargeDurationMinutes: String? = null,

    val phaseType: AbbDevicePortStateInfo.ChargeInfo.PhaseType = AbbDevicePortStateInfo.ChargeInfo.PhaseType.UNKNOWN,

    val realtimePower: String = "-",
    val realtimeCurrentL1: String = "-",
    val realtimeVoltageL1: String = "-",
    val realtimeCurrentL2: String = "-",
    val realtimeVoltageL2: String = "-",
    val realtimeCurrentL3: String = "-",
    val realtimeVoltageL3: String = "-",

    val startType: Int? = null,
    val faults: List<AbbDeviceFault> = emptyList(),
    val finishInfo: AbbDevicePortStateInfo.FinishInfo? = null,
    val chargeTable: List<AbbDevicePortStateInfo.ChargeData.TableData> = mutableListOf(),

    val resultStopCharge: Result<Boolean>? = null,
)
