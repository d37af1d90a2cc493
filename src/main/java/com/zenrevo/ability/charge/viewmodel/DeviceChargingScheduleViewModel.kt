/*
 * Holds the list and the draft editor state for one device's charging schedules, and sends
 * schedule changes to the device through DeviceChargingConfigurationRepository. Every method reads
 * or writes a single MutableStateFlow of ChargingScheduleUiState. The setters change the draft
 * times, repeat mode and days, and recompute isValid each time. Add, remove and update each run a
 * fixed sequence of repository calls, then re-read the configuration with forceRefresh, and the
 * schedule list that comes back replaces the stored one. Each outcome is kept in a nullable result
 * field until the matching clear method sets it back to null.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.data.model.AbbChargingSchedule
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import uistate.ChargingScheduleUiState
import repository.DeviceChargingConfigurationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalTime
import java.util.Calendar

internal class DeviceChargingScheduleViewModel(
    private val deviceChargingConfigurationRepository: DeviceChargingConfigurationRepository,
    state: SavedStateHandle,
) : BaseViewModel() {

    /**
     * The device is read from the saved state once, when the view model is built; when it is null,
     * every repository action below returns early and changes nothing.
     */
    private val mutableState = MutableStateFlow(
        ChargingScheduleUiState(
            device = state["device"],
        ),
    )
    val state = mutableState.asStateFlow()

    init {
        // Loads the schedules as soon as the view model exists, so the list can fill without any
        // call from the UI.
        queryDeviceChargingConfiguration()
    }

    /**
     * Turns a time of day into epoch milliseconds on one fixed reference date, because clear()
     * wipes the calendar's date fields. nextDay adds one day, so intervals that cross midnight can
     * still be compared as plain increasing numbers.
     */
    private fun dayMillis(time: LocalTime, nextDay: Boolean): Long {
        val calendar = Calendar.getInstance().apply { clear() }
        if (nextDay) {
            calendar.add(Calendar.DATE, 1)
        }
        // All of the seconds go into the SECOND field, and the lenient Calendar carries them over
        // into hours and minutes; for example, 08:30 gives 30600 seconds, which is reference
        // midnight plus 8.5 hours.
        calendar[Calendar.SECOND] = time.toSecondOfDay()
        return calendar.timeInMillis
    }

    /**
     * Returns true when the proposed range meets any routine of a relevant schedule. The default
     * schedules argument is read from the current state at call time, and null or empty lists give
     * false.
     */
    fun isOverlapping(
        startTime: LocalTime,
        endTime: LocalTime,
        repeatDays: Set<AbbChargingSchedule.DayOfWeek>,
        schedules: List<AbbChargingSchedule>? = mutableState.value.schedules,
    ): Boolean {
        val startMillis = dayMillis(startTime, false)
        // The end moves to the next day when the range crosses midnight, so 22:00–02:00 becomes an
        // increasing interval. A one-time range (no days) is compared by time of day like the rest.
        val endMillis = dayMillis(endTime, endTime.isBefore(startTime))
        if (schedules.isNullOrEmpty()) {
            return false
        }
        // Only schedules that can run on the same day are compared. An existing one-time schedule
        // is always checked, and a repeating one is checked only if it shares at least one day
        // with repeatDays; for example, {MON, WED} against {WED, FRI} is checked.
        schedules.forEach { schedule ->
            if (schedule.repeatMode == AbbChargingSchedule.RepeatMode.ONE_TIME || schedule.repeatDays.any { repeatDays.contains(it) }) {
                schedule.routines.forEach { routine ->
                    val rStartMillis = dayMillis(routine.startTime, false)
                    // Existing routines get the same midnight rollover.
                    val rEndMillis = dayMillis(routine.endTime, routine.endTime.isBefore(routine.startTime))
                    // the ranges intersect when either one has an end point inside the other
                    if ((startMillis >= rStartMillis && startMillis <= rEndMillis)
                        || (endMillis >= rStartMillis && endMillis <= rEndMillis)
                        || (rStartMillis >= startMillis && rStartMillis <= endMillis)
                        || (rEndMillis >= startMillis && rEndMillis <= endMillis)
                    ) {
                        // The bounds are inclusive, so ranges that only touch count as
                        // overlapping: 08:00–10:00 against an existing 10:00–12:00 matches,
                        // because the new end equals the existing start.
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Checks run in order: both times must be set, a one-time schedule is then valid, and a
     * repeating one also needs at least one day. A null mode is invalid. Equal start and end times
     * are not rejected here.
     */
    private fun isValidSchedule(
        startTime: LocalTime?,
        endTime: LocalTime?,
        repeatMode: AbbChargingSchedule.RepeatMode?,
        repeatDays: Set<AbbChargingSchedule.DayOfWeek>?,
    ) = when {
        startTime == null -> false
        endTime == null -> false
        repeatMode == AbbChargingSchedule.RepeatMode.ONE_TIME -> true
        repeatMode == AbbChargingSchedule.RepeatMode.REPEAT -> repeatDays?.isNotEmpty() == true
        else -> false
    }

    fun addChargingSchedule(schedule: AbbChargingSchedule) {
        viewModelScope.launch {
            // Only the first routine is used for the overlap check; a schedule with no routines
            // ends the coroutine with no state change.
            val startTime = schedule.routines.firstOrNull()?.startTime ?: return@launch
            val endTime = schedule.routines.firstOrNull()?.endTime ?: return@launch
            val days = schedule.repeatDays
            // An overlap is reported by setting saveResult, and nothing is sent to the device.
            // This is the only place in this class that sets saveResult.
            if (isOverlapping(startTime, endTime, days)) {
                mutableState.update { it.copy(saveResult = Result.success(Any())) }
                return@launch
            }
            val device = mutableState.value.device ?: return@launch
            flow {
                // Free vending is switched off before the schedule is added. The results of these
                // two calls are not inspected; success is judged from the re-read below.
                deviceChargingConfigurationRepository.setFreeVending(device, AbbDeviceChargingConfiguration.Entity.FreeVending(false), 1)
                deviceChargingConfigurationRepository.addChargingSchedule(device, schedule, 1)
                val result = deviceChargingConfigurationRepository.queryConfiguration(
                    device,
                    setOf(
                        AbbDeviceChargingConfiguration.Entity.FreeVending(),
                        AbbDeviceChargingConfiguration.Entity.ChargingSchedules(),
                    ),
                    1,
                    forceRefresh = true,
                )
                // Each flow emits exactly once, so collect runs once per call.
                emit(result)
            }.onStart {
                mutableState.update { it.copy(isLoading = true) }
            }.catch {
                // An exception from any repository call ends the flow here: isLoading goes back to
                // false and no result field is set.
                mutableState.update { it.copy(isLoading = false) }
            }.collect { result ->
                if (result.isFailure) {
                    result.exceptionOrNull()?.let { handleError(it) }
                } else {
                    val res = result.getOrNull()
                    mutableState.update { state ->
                        val schedules = res?.chargingSchedules?.schedules ?: state.schedules
                        // Success means the refreshed list contains the new id; for example,
                        // adding id 3 and getting back ids [1, 3] gives addResult true. If the
                        // list is missing, the old list is kept and the result is false.
                        val succeed = res?.chargingSchedules?.schedules?.find { it.id == schedule.id } != null
                        state.copy(
                            schedules = schedules,
                            addResult = Result.success(succeed),
                        )
                    }
                }
            }
        }
    }

    fun removeChargingSchedule(schedule: AbbChargingSchedule) {
        viewModelScope.launch {
            val device = mutableState.value.device ?: return@launch
            flow {
                // The schedule is disabled on the device before it is removed, and both calls use
                // the schedule id rather than the whole object.
                deviceChargingConfigurationRepository.updateChargingScheduleStatus(device, schedule.id, AbbChargingSchedule.Status.DISABLE, 1)
                deviceChargingConfigurationRepository.removeChargingSchedule(device, schedule.id, 1)
                val result = deviceChargingConfigurationRepository.queryConfiguration(
                    device,
                    setOf(
                        AbbDeviceChargingConfiguration.Entity.ChargingSchedules(),
                    ),
                    1,
                    forceRefresh = true,
                )
                emit(result)
            }.onStart {
                mutableState.update { it.copy(isLoading = true) }
            }.catch {
                mutableState.update { it.copy(isLoading = false) }
            }.collect { result ->
                if (result.isFailure) {
                    result.exceptionOrNull()?.let { handleError(it) }
                } else {
                    val res = result.getOrNull()
                    mutableState.update { state ->
                        val schedules = res?.chargingSchedules?.schedules ?: state.schedules
                        // Removal counts as done only when a list comes back without the id; for
                        // example, [1, 2] after removing 3 gives true. A null list gives null ==
                        // false, which is false.
                        val succeed = res?.chargingSchedules?.schedules?.map { it.id }?.contains(schedule.id) == false
                        state.copy(
                            schedules = schedules,
                            removeResult = Result.success(succeed),
                        )
                    }
                }
            }
        }
    }

    fun queryDeviceChargingConfiguration() {
        viewModelScope.launch {
            val device = mutableState.value.device ?: return@launch
            flow {
                val result = deviceChargingConfigurationRepository.queryConfiguration(
                    device,
                    setOf(
                        AbbDeviceChargingConfiguration.Entity.FreeVending(),
                        AbbDeviceChargingConfiguration.Entity.ChargingSchedules(),
                    ),
                    1,
                    forceRefresh = true,
                )
                emit(result)
            }.onStart {
                mutableState.update { it.copy(isLoading = true) }
            }.catch {
                mutableState.update { it.copy(isLoading = false) }
            }.collect { result ->
                val chargingSchedule = result.getOrNull()?.chargingSchedules
                val schedules = chargingSchedule?.schedules
                mutableState.update { state ->
                    state.copy(schedules = schedules, queryResult = result)
                }
            }
        }
    }

    fun setStartTime(time: LocalTime) {
        // isValid is computed inside the same update, from the snapshot being replaced, so it
        // always matches the fields written with it. The other setters follow the same pattern.
        mutableState.update {
            it.copy(
                startTime = time,
                isValid = isValidSchedule(
                    time,
                    it.endTime,
                    it.repeatMode,
                    it.repeatDays,
                ),
            )
        }
    }

    fun setEndTime(time: LocalTime) {
        mutableState.update {
            it.copy(
                endTime = time,
                isValid = isValidSchedule(
                    it.startTime,
                    time,
                    it.repeatMode,
                    it.repeatDays,
                ),
            )
        }
    }

    /**
     * Maps the current local weekday to the schedule enum; the null branch makes callers fall back
     * to an empty day set.
     */
    private fun todayDayOfWeek(): AbbChargingSchedule.DayOfWeek? {
        val calendar = Calendar.getInstance()
        return when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> AbbChargingSchedule.DayOfWeek.MON
            Calendar.TUESDAY -> AbbChargingSchedule.DayOfWeek.TUE
            Calendar.WEDNESDAY -> AbbChargingSchedule.DayOfWeek.WED
            Calendar.THURSDAY -> AbbChargingSchedule.DayOfWeek.THUR
            Calendar.FRIDAY -> AbbChargingSchedule.DayOfWeek.FRI
            Calendar.SATURDAY -> AbbChargingSchedule.DayOfWeek.SAT
            Calendar.SUNDAY -> AbbChargingSchedule.DayOfWeek.SUN
            else -> null
        }
    }

    fun setRepeatDays(selected: Set<AbbChargingSchedule.DayOfWeek>) {
        mutableState.update {
            it.copy(
                repeatDays = selected,
                isValid = isValidSchedule(
                    it.startTime,
                    it.endTime,
                    it.repeatMode,
                    selected,
                ),
            )
        }
    }

    fun setRepeatMode(repeatMode: AbbChargingSchedule.RepeatMode) {
        mutableState.update {
            val repeatDays = when (repeatMode) {
                // One-time mode selects only today, for example {WED} on a Wednesday, while repeat
                // mode selects all seven days. Either way, any earlier day selection is replaced.
                AbbChargingSchedule.RepeatMode.ONE_TIME -> todayDayOfWeek()?.let { day -> setOf(day) } ?: emptySet()
                else -> AbbChargingSchedule.DayOfWeek.values().toSet()
            }
            it.copy(
                repeatMode = repeatMode,
                repeatDays = repeatDays,
                isValid = isValidSchedule(
                    it.startTime,
                    it.endTime,
                    repeatMode,
                    repeatDays,
                ),
            )
        }
    }

    fun updateChargingSchedule(schedule: AbbChargingSchedule) {
        viewModelScope.launch {
            // The times only guard against a schedule with no routines. Unlike add, no overlap
            // check is made, and only the status is sent to the device.
            val startTime = schedule.routines.firstOrNull()?.startTime ?: return@launch
            val endTime = schedule.routines.firstOrNull()?.endTime ?: return@launch
            val device = mutableState.value.device ?: return@launch
            flow {
                deviceChargingConfigurationRepository.setFreeVending(device, AbbDeviceChargingConfiguration.Entity.FreeVending(false), 1)
                deviceChargingConfigurationRepository.updateChargingScheduleStatus(device, schedule.id, schedule.status, 1)
                val result = deviceChargingConfigurationRepository.queryConfiguration(
                    device,
                    setOf(
                        AbbDeviceChargingConfiguration.Entity.FreeVending(),
                        AbbDeviceChargingConfiguration.Entity.ChargingSchedules(),
                    ),
                    1,
                    forceRefresh = true,
                )
                emit(result)
            }.onStart {
                mutableState.update { it.copy(isLoading = true) }
            }.catch {
                mutableState.update { it.copy(isLoading = false) }
            }.collect { result ->
                if (result.isFailure) {
                    result.exceptionOrNull()?.let { handleError(it) }
                } else {
                    val res = result.getOrNull()
                    mutableState.update { state ->
                        val schedules = res?.chargingSchedules?.schedules ?: state.schedules
                        val succeed = res?.chargingSchedules?.schedules?.find { it.id == schedule.id } != null
                        state.copy(
                            schedules = schedules,
                            updateResult = Result.success(schedule.status to succeed),
                        )
                    }
                }
            }
        }
    }

    /**
     * The clear methods consume one-shot results. Until the UI calls them, an observer will see
     * the same result again on every new state emission.
     */
    fun clearAddResult() {
        mutableState.update { it.copy(addResult = null) }
    }

    fun clearErrorResult() {
        mutableState.update { it.copy(errorResult = null) }
    }

    fun clearSaveResult() {
        mutableState.update { it.copy(saveResult = null) }
    }

    fun clearQueryResult() {
        mutableState.update { it.copy(queryResult = null) }
    }

    fun clearRemoveResult() {
        mutableState.update { it.copy(removeResult = null) }
    }

    fun clearUpdateResult() {
        mutableState.update { it.copy(updateResult = null) }
    }

    fun resetToOneTime() {
        // isValid is set to false directly, which agrees with isValidSchedule because both times
        // become null.
        mutableState.update {
            it.copy(
                startTime = null,
                endTime = null,
                repeatMode = AbbChargingSchedule.RepeatMode.ONE_TIME,
                repeatDays = todayDayOfWeek()?.let { day -> setOf(day) } ?: emptySet(),
                isValid = false,
            )
        }
    }

    /**
     * Returns the lowest id from 1 to 7 that no stored schedule uses; for example, ids [1, 2, 4]
     * give 3. It returns null when all seven are taken, and 1 when the list is null.
     */
    fun findAvailableId(): Int? {
        for (id in 1..7) {
            if (mutableState.value.schedules?.map { schedule -> schedule.id }?.contains(id) != true) return id
        }
        return null
    }

    companion object
}
