/*
 * Holds the state of a device charging-schedule screen as one immutable value: the device, a
 * loading flag, the fetched schedules, the start and end times and repeat choice being edited, and
 * one nullable Result for each remote operation.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbChargingSchedule
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import java.time.LocalTime
import java.util.Calendar

/**
 * A null time means none has been picked yet, and a null Result field means that no outcome of
 * that operation is held.
 */
data class DeviceChargingScheduleUiState(
    val device: AbbDevice?,
    val isLoading: Boolean = false,
    val schedules: List<AbbChargingSchedule>? = null,
    val startTime: LocalTime? = null,
    val endTime: LocalTime? = null,
    val repeatMode: AbbChargingSchedule.RepeatMode = AbbChargingSchedule.RepeatMode.ONE_TIME,
    val repeatDays: Set<AbbChargingSchedule.DayOfWeek> = when (Calendar.getInstance()
        .get(Calendar.DAY_OF_WEEK)) {
        /**
         * The default repeat day is taken from the current local weekday each time a state is
         * built without a repeatDays argument, so on a Wednesday it is {WED}.
         */
        Calendar.MONDAY -> setOf(AbbChargingSchedule.DayOfWeek.MON)
        Calendar.TUESDAY -> setOf(AbbChargingSchedule.DayOfWeek.TUE)
        Calendar.WEDNESDAY -> setOf(AbbChargingSchedule.DayOfWeek.WED)
        Calendar.THURSDAY -> setOf(AbbChargingSchedule.DayOfWeek.THUR)
        Calendar.FRIDAY -> setOf(AbbChargingSchedule.DayOfWeek.FRI)
        Calendar.SATURDAY -> setOf(AbbChargingSchedule.DayOfWeek.SAT)
        Calendar.SUNDAY -> setOf(AbbChargingSchedule.DayOfWeek.SUN)
        else -> setOf()
    },
    val resultQueryDeviceChargingConfiguration: Result<AbbDeviceChargingConfiguration>? = null,
    val resultAddChargingSchedule: Result<Boolean>? = null,
    val resultUpdateChargingSchedule: Result<Pair<AbbChargingSchedule.Status, Boolean>>? = null,
    val resultRemoveChargingSchedule: Result<Boolean>? = null,
    val resultHasDuplicatedTimeRange: Result<Any>? = null,
    val shouldEnableConfirmButton: Boolean = false,
    val showFirmwareUpgradeToast: Boolean? = true,
)
