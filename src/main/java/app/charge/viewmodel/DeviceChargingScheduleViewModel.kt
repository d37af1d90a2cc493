/*
 * Holds one device's charging-schedule screen state in a single MutableStateFlow and runs query,
 * add, update, remove and replace operations with ChargingScheduleService. Each operation launches
 * in viewModelScope and reads the device from state. It wraps a job in a flow whose onStart clears
 * that operation's result field and raises isLoading, and whose onCompletion lowers it again;
 * emitted values go to a collector built with this view model. Add and update first run
 * collectConflicts against the current schedules and, on any overlap, store the schedule with its
 * conflicts instead of starting the job. Result fields stay set until the matching clear method
 * nulls them.
 */
package app.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.charge.configuration.ChargingScheduleService
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The collectors and jobs receive this instance, so every change to the UI state goes through
 * mutableState, including changes from outside this class.
 */
class DeviceChargingScheduleViewModel(
    internal val repository: ChargingScheduleService,
    state: SavedStateHandle
) : BaseViewModel() {
    /**
     * Inside this initializer, state is the SavedStateHandle constructor parameter, not the state
     * property declared below, so device comes from the saved "device" entry and may be null.
     */
    internal val mutableState = MutableStateFlow(
        DeviceChargingScheduleV2UiState(
            device = state["device"]
        )
    )
    /**
     * A read-only view of mutableState; all reads in this class go through it, and all writes go
     * through mutableState.
     */
    val state = mutableState.asStateFlow()

    /**
     * This runs after mutableState is initialized because Kotlin runs property initializers and
     * init blocks in textual order; moving this block above the field would make the load read
     * uninitialized state.
     */
    init {
        loadDeviceConfiguration()
    }

    fun loadDeviceConfiguration() {
        viewModelScope.launch {
            // Without a device nothing happens, and isLoading and the query result are left
            // unchanged.
            val device = state.value.device ?: return@launch
            flow { QueryConfigurationJob(repository, device) }
                .onStart {
                    // onStart runs before the job starts, so a stale query result is never shown
                    // next to a running load.
                    mutableState.update {
                        it.copy(
                            resultQueryDeviceChargingConfiguration = null,
                            isLoading = true
                        )
                    }
                }
                .onCompletion {
                    // onCompletion runs on normal end, on failure and on cancellation, so
                    // isLoading drops back even if the job throws or the scope is cleared.
                    mutableState.update {
                        it.copy(
                            isLoading = false
                        )
                    }
                }
                .collect(QueryConfigurationResultCollector(this@DeviceChargingScheduleViewModel))
        }
    }

    fun addSchedule(schedule: AbbChargingScheduleV2) {
        viewModelScope.launch {
            // The conflict check comes before the device check, so a duplicate is reported even
            // when no device is set.
            val duplicatedSchedule = collectConflicts(schedule, state.value.schedules)

            // A conflict stores the pair (new schedule, overlapping schedules) as a success and
            // skips the add job entirely.
            if (duplicatedSchedule.isNotEmpty()) {
                mutableState.update {
                    it.copy(
                        resultHasDuplicatedTimeRange = Result.success(
                            schedule to duplicatedSchedule
                        )
                    )
                }
                return@launch
            }

            val device = state.value.device ?: return@launch
            flow { AddScheduleJob(repository, device, schedule) }
                .onStart {
                    mutableState.update {
                        it.copy(
                            resultAddChargingScheduleV2 = null,
                            isLoading = true
                        )
                    }
                }.onCompletion {
                    mutableState.update {
                        it.copy(
                            isLoading = false
                        )
                    }
                }.collect(AddScheduleResultCollector(this@DeviceChargingScheduleViewModel, schedule))
        }
    }

    fun updateSchedule(old: AbbChargingScheduleV2, new: AbbChargingScheduleV2) {
        viewModelScope.launch {
            // Works on a copy so the state's list is untouched. The old schedule is removed first
            // so that the edited schedule is not reported as overlapping its own previous version.
            // remove drops only the first equal element, and a null list leaves tmp null, which
            // collectConflicts treats as no conflicts.
            val tmp = state.value.schedules?.toMutableList()
            tmp?.remove(old)
            val duplicatedSchedule = collectConflicts(new, tmp)
            if (duplicatedSchedule.isNotEmpty()) {
                mutableState.update {
                    it.copy(
                        resultHasDuplicatedTimeRange = Result.success(
                            new to duplicatedSchedule
                        )
                    )
                }
                return@launch
            }
            val device = state.value.device ?: return@launch
            flow { updateChargingScheduleCoroutine(repository, device, new) }
                .onStart {
                    mutableState.update {
                        it.copy(
                            resultUpdateChargingScheduleV2 = null,
                            isLoading = true
                        )
                    }
                }.onCompletion {
                    mutableState.update {
                        it.copy(
                            isLoading = false
                        )
                    }
                }.collect(ChargingSchedulesCollector(this@DeviceChargingScheduleViewModel, new))
        }
    }

    /**
     * Unlike add and update, removal runs no conflict check.
     */
    fun removeSchedule(schedule: AbbChargingScheduleV2) {
        viewModelScope.launch {
            val device = state.value.device ?: return@launch
            flow(RemoveScheduleCoroutine(this@DeviceChargingScheduleViewModel, device, schedule))
                .onStart {
                    mutableState.update {
                        it.copy(
                            resultRemoveChargingScheduleV2 = null,
                            isLoading = true
                        )
                    }
                }.onCompletion {
                    mutableState.update {
                        it.copy(
                            isLoading = false
                        )
                    }
                }
                .collect(RemoveScheduleCollector(this@DeviceChargingScheduleViewModel, schedule))
        }
    }

    /**
     * Returns the first id from 1 to 10 that no schedule with the given [repeatMode] uses,
     * or null if all of them are taken.
     */
    fun getUnusedId(repeatMode: AbbChargingScheduleV2.RepeatMode): Int? {
        for (i in 1..10) {
            // A null schedule list makes the chain null, which counts as unused, so 1 is returned.
            // For example, REPEAT schedules with ids 1, 2 and 4 give 3; ids used only by other
            // repeat modes are ignored.
            if (state.value.schedules?.filter { it.repeatMode == repeatMode }?.map { it.id }?.contains(i) != true) {
                return i
            }
        }
        return null
    }

    /**
     * No conflict check is made here. The onStart step resets resultAddChargingScheduleV2, the
     * same field that addSchedule uses, rather than a separate replace result.
     */
    fun replaceSchedules(schedulesToRemove: List<AbbChargingScheduleV2>, scheduleToAdd: AbbChargingScheduleV2) {
        viewModelScope.launch {
            val device = state.value.device ?: return@launch
            flow(RemoveAndAddScheduleCoroutine(schedulesToRemove, this@DeviceChargingScheduleViewModel, device, scheduleToAdd))
                .onStart {
                    mutableState.update {
                        it.copy(
                            resultAddChargingScheduleV2 = null,
                            isLoading = true
                        )
                    }
                }.onCompletion {
                    mutableState.update {
                        it.copy(
                            isLoading = false
                        )
                    }
                }
                .collect(RemoveAndAddScheduleCollector(this@DeviceChargingScheduleViewModel, scheduleToAdd))
        }
    }

    /**
     * Each clear method nulls exactly one result field and leaves isLoading and the other results
     * as they are.
     */
    fun clearAddResult() {
        mutableState.update {
            it.copy(
                resultAddChargingScheduleV2 = null
            )
        }
    }

    fun clearObsoletedResult() {
        mutableState.update {
            it.copy(
                resultClearObsoletedChargingSchedules = null
            )
        }
    }

    fun clearDuplicatedTimeRangeResult() {
        mutableState.update {
            it.copy(
                resultHasDuplicatedTimeRange = null
            )
        }
    }

    fun clearQueryResult() {
        mutableState.update {
            it.copy(
                resultQueryDeviceChargingConfiguration = null
            )
        }
    }

    fun clearRemoveResult() {
        mutableState.update {
            it.copy(
                resultRemoveChargingScheduleV2 = null
            )
        }
    }

    fun clearUpdateResult() {
        mutableState.update {
            it.copy(
                resultUpdateChargingScheduleV2 = null
            )
        }
    }

    /**
     * Checks if a new [AbbChargingScheduleV2] overlaps with any schedules in a given list.
     *
     * The overlap logic depends on each schedule’s [repeatMode].
     *
     * @param schedule The new schedule to check for overlaps.
     * @param list The list of existing schedules to compare against.
     * @return A list of overlapping schedules, or an empty list if no overlaps are found.
     *
     * ### Behavior:
     * - **ONE_TIME vs ONE_TIME:** Checks date and time (datetime range overlap)
     * - **REPEAT vs REPEAT:**  Checks any day-time overlap
     * - **ONE_TIME vs REPEAT:** Maps the new schedule's start date to its weekday, checks for time overlap on each repeat day
     * - **REPEAT vs ONE_TIME:** Maps the existing schedule's start date to its weekday, checks for time overlap on each of the new schedule's repeat days
     *
     * Any other repeat mode of the new schedule yields an empty list.
     */
    private fun collectConflicts(
        schedule: AbbChargingScheduleV2,
        list: List<AbbChargingScheduleV2>?
    ): List<AbbChargingScheduleV2> {
        val startDate = schedule.startDate
        val startTime = schedule.startTime
        // A missing end date is treated as LocalDate.MAX, so an open-ended schedule runs until the
        // end of the representable date range.
        val endDate = schedule.endDate ?: LocalDate.MAX
        val endTime = schedule.endTime
        val repeatDays = schedule.repeatDays
        val dateTimeStart = LocalDateTime.of(startDate, startTime)
        val dateTimeEnd = LocalDateTime.of(endDate, endTime)

        // Both branches return the one-time conflicts first, then the repeating ones. Because the
        // two filters select disjoint modes, no schedule is listed twice.
        return if (schedule.repeatMode == AbbChargingScheduleV2.RepeatMode.ONE_TIME) {
            val firstCheck = list?.filter {
                it.repeatMode == AbbChargingScheduleV2.RepeatMode.ONE_TIME
            }?.mapNotNull {
                val dateTimeStarts = LocalDateTime.of(it.startDate, it.startTime)
                val dateTimeEnds = LocalDateTime.of(it.endDate ?: LocalDate.MAX, it.endTime)
                // Strict comparisons make touching ranges compatible. A range ending at 10:00 and
                // another starting at 10:00 on the same date are not a conflict.
                if (dateTimeStart.isBefore(dateTimeEnds) && dateTimeEnd.isAfter(dateTimeStarts)) {
                    it
                } else {
                    null
                }
            } ?: emptyList()
            val secondCheck = list?.filter {
                it.repeatMode == AbbChargingScheduleV2.RepeatMode.REPEAT
            }?.mapNotNull {
                val otherStartTime = it.startTime
                val otherEndTime = it.endTime
                val otherRepeatDays = it.repeatDays
                // Only the weekday of the one-time schedule's start date is used, and from there
                // only times are compared. The dates of the two schedules play no part in this
                // check.
                val day = startDate.dayOfWeek.weekOf()
                val found = otherRepeatDays.find { otherDay ->
                    val dateTimeStarts = DUMMY_DATE.atTime(startTime).plusDays(day.ordinal.toLong())
                    // An end time earlier than the start time means the range crosses midnight.
                    // For example, 22:00 to 02:00 becomes 22:00 on the day to 02:00 on the next
                    // day.
                    val dateTimeEnds = DUMMY_DATE.atTime(endTime).plusDays(day.ordinal.toLong()).run {
                        if (endTime.isBefore(startTime)) plusDays(1) else this
                    }
                    // Each repeat day is placed on the common base date, offset by that day's enum
                    // ordinal, so both ranges are compared on the same timeline.
                    val tmpStarts = DUMMY_DATE.atTime(otherStartTime).plusDays(otherDay.ordinal.toLong())
                    val tmpEnds = DUMMY_DATE.atTime(otherEndTime).plusDays(otherDay.ordinal.toLong()).run {
                        if (otherEndTime.isBefore(otherStartTime)) plusDays(1) else this
                    }
                    dateTimeStarts.isBefore(tmpEnds) && dateTimeEnds.isAfter(tmpStarts)
                }
                // mapNotNull keeps the existing schedule if at least one of its repeat days
                // overlaps.
                found?.let { _ -> it }
            } ?: emptyList()
            return firstCheck + secondCheck
        } else if (schedule.repeatMode == AbbChargingScheduleV2.RepeatMode.REPEAT) {
            val firstCheck = list?.filter {
                it.repeatMode == AbbChargingScheduleV2.RepeatMode.ONE_TIME
            }?.mapNotNull {
                val otherStartTime = it.startTime
                val otherEndTime = it.endTime
                // This mirrors the check above with the roles swapped: the existing one-time
                // schedule's start weekday is tested against each of the new schedule's repeat
                // days.
                val otherDay = it.startDate.dayOfWeek.weekOf()
                val found = repeatDays.find { day ->
                    val dateTimeStarts = DUMMY_DATE.atTime(startTime).plusDays(day.ordinal.toLong())
                    val dateTimeEnds = DUMMY_DATE.atTime(endTime).plusDays(day.ordinal.toLong()).run {
                        if (endTime.isBefore(startTime)) plusDays(1) else this
                    }
                    val tmpStarts = DUMMY_DATE.atTime(otherStartTime).plusDays(otherDay.ordinal.toLong())
                    val tmpEnds = DUMMY_DATE.atTime(otherEndTime).plusDays(otherDay.ordinal.toLong()).run {
                        if (otherEndTime.isBefore(otherStartTime)) plusDays(1) else this
                    }
                    dateTimeStarts.isBefore(tmpEnds) && dateTimeEnds.isAfter(tmpStarts)
                }
                found?.let { _ -> it }
            } ?: emptyList()
            val secondCheck = list?.filter {
                it.repeatMode == AbbChargingScheduleV2.RepeatMode.REPEAT
            }?.mapNotNull continuing@{
                val otherStartTime = it.startTime
                val otherEndTime = it.endTime
                val otherRepeatDays = it.repeatDays
                // Yields the first day of the new schedule for which any day of the existing
                // schedule overlaps, which makes every pair of days get tested.
                val found = repeatDays.find { day ->
                    otherRepeatDays.find { otherDay ->
                        val dateTimeStarts = DUMMY_DATE.atTime(startTime).plusDays(day.ordinal.toLong())
                        val dateTimeEnds = DUMMY_DATE.atTime(endTime).plusDays(day.ordinal.toLong()).run {
                            if (endTime.isBefore(startTime)) plusDays(1) else this
                        }
                        val tmpStarts = DUMMY_DATE.atTime(otherStartTime).plusDays(otherDay.ordinal.toLong())
                        val tmpEnds = DUMMY_DATE.atTime(otherEndTime).plusDays(otherDay.ordinal.toLong()).run {
                            if (otherEndTime.isBefore(otherStartTime)) plusDays(1) else this
                        }
                        // A Sunday range past midnight also meets Monday's, a week later.
                        dateTimeStarts.isBefore(tmpEnds) && dateTimeEnds.isAfter(tmpStarts) ||
                            dateTimeStarts.plusDays(7).isBefore(tmpEnds) && dateTimeEnds.plusDays(7).isAfter(tmpStarts) ||
                            tmpStarts.plusDays(7).isBefore(dateTimeEnds) && tmpEnds.plusDays(7).isAfter(dateTimeStarts)
                    } != null
                }
                // The label returns from the mapNotNull lambda, not from collectConflicts, so the
                // loop moves on to the next existing schedule.
                found?.let { _ -> return@continuing it }
                return@continuing null
            } ?: emptyList()
            return firstCheck + secondCheck
        } else emptyList()
    }

    /**
     * The base date gives every weekday offset and time a shared anchor, so comparisons depend
     * only on day ordinal and time of day, never on real calendar dates.
     */
    companion object {
        /**
         * JUST A DUMMY DATE
         */
        private val DUMMY_DATE = LocalDate.MIN

        /**
         * Converts a standard [DayOfWeek] to the custom weekday mapping used in schedule logic.
         * (SUN -> SUN, MON -> MON, TUE -> TUE, WED -> WED, THUR -> THUR, FRI -> FRI, SAT -> SAT)
         */
        private fun DayOfWeek.weekOf(): AbbChargingScheduleV2.DayOfWeek {
            // The when covers all seven java.time values, so it needs no else branch; the schedule
            // logic depends only on the ordinals of the returned enum values.
            return when (this) {
                DayOfWeek.MONDAY -> AbbChargingScheduleV2.DayOfWeek.MON
                DayOfWeek.TUESDAY -> AbbChargingScheduleV2.DayOfWeek.TUE
                DayOfWeek.WEDNESDAY -> AbbChargingScheduleV2.DayOfWeek.WED
                DayOfWeek.THURSDAY -> AbbChargingScheduleV2.DayOfWeek.THUR
                DayOfWeek.FRIDAY -> AbbChargingScheduleV2.DayOfWeek.FRI
                DayOfWeek.SATURDAY -> AbbChargingScheduleV2.DayOfWeek.SAT
                DayOfWeek.SUNDAY -> AbbChargingScheduleV2.DayOfWeek.SUN
            }
        }
    }
}
