/*
 * Holds the charging schedules of one device, taken from SavedStateHandle under "device", in a
 * single DeviceChargingUiState flow that the UI observes through uiState. Construction starts a
 * query that fills the list. Add, update, remove and remove-and-add each call the repository
 * inside a flow whose onStart and onCompletion switch isLoading, then patch the local list on
 * success instead of querying again. Add and update first run computeConflicts against the current
 * list; on any overlap they store the schedule paired with its conflicts in result and skip the
 * device call. Each repository-backed action returns silently when no device is set.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.DeviceChargingConfigurationRepository
import uistate.DeviceChargingUiState

/**
 * ViewModel responsible for managing a list of charging schedules. It handles querying, adding,
 * updating and removing schedules, while maintaining UI state through a StateFlow.
 */
class DeviceChargingScheduleV2ViewModel(
    private val deviceChargingConfigurationRepository: DeviceChargingConfigurationRepository,
    state: SavedStateHandle
) : BaseViewModel() {
    /**
     * This is the only writable state, and every method changes it through update, which applies
     * each change atomically so concurrent coroutines don't overwrite each other. device comes
     * from saved state and stays null if none was passed, which turns every repository call into a
     * no-op.
     */
    private val mutableState =
        MutableStateFlow(
            DeviceChargingUiState(device = state.get<AbbDevice>("device"))
        )
    val uiState: StateFlow<DeviceChargingUiState> = mutableState.asStateFlow()

    /**
     * Loads the schedules as soon as the ViewModel exists; with no device the query returns at
     * once and schedules keeps its initial value.
     */
    init {
        queryDeviceChargingConfiguration()
    }

    /**
     * Returns the lowest id from 1 to 10 not yet used by a schedule of the same repeat mode, so
     * ids are unique only within a mode, which matches how updateChargingScheduleV2 finds an entry
     * by id plus repeatMode. While schedules is null every id counts as free and 1 is returned;
     * when all ten are taken the result is null. Example: ONE_TIME ids 1, 2 and 4 give 3.
     */
    fun findFirstFreeId(repeatMode: AbbChargingScheduleV2.RepeatMode): Int? {
        val maxId = 10
        return (1..maxId).firstOrNull { id ->
            mutableState.value.schedules
                ?.filter { it.repeatMode == repeatMode }?.none { it.id == id }
                ?: true
        }
    }

    fun updateChargingScheduleV2(
        old: AbbChargingScheduleV2,
        new: AbbChargingScheduleV2
    ) {
        // The conflict check reads the list as it is when the coroutine starts; other launches
        // running at the same time are merged only through update.
        viewModelScope.launch {
            // Step 1: Compute conflicts, excluding the original
            val otherSchedules =
                uiState.value.schedules?.toMutableList()?.apply {
                    // remove drops the first element equal to old, so the edited schedule is not
                    // reported as conflicting with its previous self; if old is not in the list,
                    // nothing is removed.
                    remove(old)
                }
            val conflicts = computeConflicts(new, otherSchedules)

            // Step 2: If conflicts exist, report them to the UI via the result
            if (conflicts.isNotEmpty()) {
                // The pair carries the attempted schedule and every schedule it overlaps; it stays
                // in result until clearStartDate resets it.
                val conflictResult = new to conflicts

                mutableState.update {
                    it.copy(result = Result.success(conflictResult))
                }
                // Returning here leaves the device and the list unchanged and never sets
                // isLoading.
                return@launch
            }

            // Step 3: No conflicts - update the schedule on the device
            val currentDevice = mutableState.value.device ?: return@launch
            // Wrapping the suspend call in a flow lets onStart and onCompletion bracket it;
            // onCompletion also runs when the call throws, so isLoading is reset on failure too.
            flow { emit(deviceChargingConfigurationRepository.updateChargingScheduleV2(currentDevice, new)) }
                .onStart {
                    mutableState.update { state -> state.copy(isLoading = true) }
                }
                .onCompletion {
                    mutableState.update { state -> state.copy(isLoading = false) }
                }
                .collect {
                    // Replaces the entry with the same id and repeat mode in place, keeping list
                    // order; a null list stays null, and with no match the list is unchanged.
                    mutableState.update { state ->
                        state.copy(
                            schedules = state.schedules?.map { existing ->
                                if (existing.id == new.id && existing.repeatMode == new.repeatMode) new else existing
                            }
                        )
                    }
                }
        }
    }

    /**
     * Runs without any conflict check; both the device calls and the local patch use the lists
     * exactly as given.
     */
    fun removeAndAddChargingScheduleV2(
        schedulesToRemove: MutableList<AbbChargingScheduleV2>,
        scheduleToAdd: AbbChargingScheduleV2
    ) {
        viewModelScope.launch {
            val currentDevice = mutableState.value.device ?: return@launch
            flow {
                // Calls run one after another; if one throws, the later removals and the add are
                // skipped, nothing is emitted, and the local list is left as it was.
                schedulesToRemove.forEach {
                    deviceChargingConfigurationRepository.removeChargingScheduleV2(currentDevice, it)
                }
                deviceChargingConfigurationRepository.addChargingScheduleV2(currentDevice, scheduleToAdd)
                // Emitting the input list hands it to collect, which needs it to patch the local
                // state.
                emit(schedulesToRemove)
            }
                .onStart {
                    mutableState.update { state -> state.copy(isLoading = true) }
                }
                .onCompletion {
                    mutableState.update { state -> state.copy(isLoading = false) }
                }
                .collect { removed ->
                    // Replace the removed schedules by the added one
                    mutableState.update { state ->
                        state.copy(schedules = state.schedules.orEmpty() - removed.toSet() + scheduleToAdd)
                    }
                }
        }
    }

    /**
     * Adds a schedule only if it overlaps none of the schedules currently in the list; otherwise
     * reports the overlaps through result in the same way as the update path.
     */
    fun addChargingScheduleV2(schedule: AbbChargingScheduleV2) {
        viewModelScope.launch {
            // Compute conflicts with existing schedules
            val conflicts = computeConflicts(schedule, uiState.value.schedules)

            if (conflicts.isNotEmpty()) {
                // Conflict detected - report and return
                val conflictResult = schedule to conflicts

                mutableState.update { it.copy(result = Result.success(conflictResult)) }
                return@launch
            }

            val currentDevice = mutableState.value.device ?: return@launch
            flow { emit(deviceChargingConfigurationRepository.addChargingScheduleV2(currentDevice, schedule)) }
                .onStart {
                    mutableState.update { state -> state.copy(isLoading = true) }
                }
                .onCompletion {
                    mutableState.update { state -> state.copy(isLoading = false) }
                }
                .collect {
                    // Appends at the end; orEmpty turns a not-yet-loaded null list into a
                    // one-element list.
                    mutableState.update { state ->
                        state.copy(schedules = state.schedules.orEmpty() + schedule)
                    }
                }
        }
    }

    /**
     * No conflict check is needed here; locally, minus drops only the first schedule equal to the
     * argument.
     */
    fun removeChargingScheduleV2(schedule: AbbChargingScheduleV2) {
        viewModelScope.launch {
            val currentDevice = mutableState.value.device ?: return@launch
            flow { emit(deviceChargingConfigurationRepository.removeChargingScheduleV2(currentDevice, schedule)) }
                .onStart {
                    mutableState.update { state -> state.copy(isLoading = true) }
                }
                .onCompletion {
                    mutableState.update { state -> state.copy(isLoading = false) }
                }
                .collect {
                    mutableState.update { state ->
                        state.copy(schedules = state.schedules.orEmpty() - schedule)
                    }
                }
        }
    }

    /**
     * Replaces the whole list with what the device returns, discarding any local patches; calling
     * it again refreshes.
     */
    fun queryDeviceChargingConfiguration() {
        viewModelScope.launch {
            val currentDevice = mutableState.value.device ?: return@launch
            flow { emit(deviceChargingConfigurationRepository.getChargingSchedulesV2(currentDevice)) }
                .onStart {
                    mutableState.update { state -> state.copy(isLoading = true) }
                }
                .onCompletion {
                    mutableState.update { state -> state.copy(isLoading = false) }
                }
                .collect { schedules ->
                    mutableState.update { state -> state.copy(schedules = schedules) }
                }
        }
    }

    /**
     * With schedules null, findFirstFreeId treats every id as free and the add path starts from an
     * empty list.
     */
    fun clearSchedule() {
        mutableState.update { it.copy(schedules = null) }
    }

    fun clearErrors() {
        mutableState.update { it.copy(errors = null) }
    }

    /**
     * Resets result, the field the add and update paths use to report conflicts.
     */
    fun clearStartDate() {
        mutableState.update { it.copy(result = null) }
    }

    fun clearEndDate() {
        mutableState.update { it.copy(endDate = null) }
    }

    fun clearRepeatMode() {
        mutableState.update { it.copy(repeatMode = null) }
    }

    fun clearSelection() {
        mutableState.update { it.copy(selectedSchedule = null) }
    }

    /**
     * Returns the schedules in others that overlap schedule in time, one-time matches first and
     * repeating matches after; a null others gives an empty list. Overlap is strict at both ends,
     * so a window ending at 08:00 and one starting at 08:00 do not conflict.
     */
    private fun computeConflicts(
        schedule: AbbChargingScheduleV2,
        others: List<AbbChargingScheduleV2>?
    ): List<AbbChargingScheduleV2> {
        val newStartDate = schedule.startDate
        // A missing end date makes the span open-ended, running to the last representable date.
        val newEndDate = schedule.endDate ?: LocalDate.MAX
        val newStartTime = schedule.startTime
        val newEndTime = schedule.endTime
        val newRepeatDays = schedule.repeatDays

        // Absolute start and end of the new schedule, used only against other one-time schedules.
        val newStartSim = LocalDateTime.of(newStartDate, newStartTime)
        val newEndSim = LocalDateTime.of(newEndDate, newEndTime)

        // Maps java.time weekdays onto the schedule's own enum so its ordinals can serve as day
        // offsets below.
        fun getAbbDayOfWeek(day: LocalDate) =
            when (day.dayOfWeek) {
                DayOfWeek.MONDAY -> AbbChargingScheduleV2.DayOfWeek.MON
                DayOfWeek.TUESDAY -> AbbChargingScheduleV2.DayOfWeek.TUE
                DayOfWeek.WEDNESDAY -> AbbChargingScheduleV2.DayOfWeek.WED
                DayOfWeek.THURSDAY -> AbbChargingScheduleV2.DayOfWeek.THUR
                DayOfWeek.FRIDAY -> AbbChargingScheduleV2.DayOfWeek.FRI
                DayOfWeek.SATURDAY -> AbbChargingScheduleV2.DayOfWeek.SAT
                DayOfWeek.SUNDAY -> AbbChargingScheduleV2.DayOfWeek.SUN
            }

        // Only the start date's weekday enters the weekly comparisons; a one-time schedule's end
        // date is not used there.
        val newDayological = getAbbDayOfWeek(newStartDate)

        if (schedule.repeatMode == AbbChargingScheduleV2.RepeatMode.ONE_TIME) {
            // Weekly comparison of the one-time schedule's weekday against each repeat day
            fun isRepeatConflict(existing: AbbChargingScheduleV2): Boolean {
                val oldStartTime = existing.startTime
                val oldEndTime = existing.endTime
                val oldRepeatDays = existing.repeatDays

                // Here the old-prefixed values hold the new one-time schedule's slot on its start
                // weekday, and the new-prefixed values hold the existing schedule's slot on each
                // of its repeat days.
                for (day in oldRepeatDays) {
                    // Times are laid on a simulated week from LocalDate.MIN shifted by the weekday
                    // ordinal, so two slots overlap only on equal offsets or when one spills into
                    // the next day.
                    val oldStartSim =
                        LocalDateTime
                            .of(
                                LocalDate.MIN,
                                newStartTime
                            ).plusDays(newDayological.ordinal.toLong())

                    var oldEndSim =
                        LocalDateTime
                            .of(
                                LocalDate.MIN,
                                newEndTime
                            ).plusDays(newDayological.ordinal.toLong())

                    // An end before the start means the window crosses midnight, so its end moves
                    // a day on: 22:00 to 02:00 on offset 2 becomes offset 2 22:00 until offset 3
                    // 02:00.
                    if (newEndTime.isBefore(newStartTime)) {
                        oldEndSim = oldEndSim.plusDays(1)
                    }

                    val newStartSim =
                        LocalDateTime.of(LocalDate.MIN, oldStartTime).plusDays(day.ordinal.toLong())

                    var newEndSim =
                        LocalDateTime.of(LocalDate.MIN, oldEndTime).plusDays(day.ordinal.toLong())

                    if (oldEndTime.isBefore(oldStartTime)
                    ) {
                        newEndSim = newEndSim.plusDays(1)
                    }

                    // Only same-week offsets are compared here; one hit on any repeat day is
                    // enough.
                    if (oldStartSim.isBefore(newEndSim) && oldEndSim.isAfter(newStartSim)) {
                        return true
                    }
                }
                return false
            }

            return others
                ?.filter { it.repeatMode == AbbChargingScheduleV2.RepeatMode.ONE_TIME }
                ?.filter { existing ->
                    val existingStartSim =
                        LocalDateTime.of(
                            existing.startDate,
                            existing.startTime
                        )

                    val existingEndSim =
                        LocalDateTime.of(existing.endDate ?: LocalDate.MAX, existing.endTime)

                    // Two one-time schedules are compared on real date-times, so they clash only
                    // when their full spans overlap.
                    newStartSim.isBefore(existingEndSim) && newEndSim.isAfter(existingStartSim)
                }.orEmpty() +
                others
                    ?.filter { it.repeatMode == AbbChargingScheduleV2.RepeatMode.REPEAT }
                    ?.filter { isRepeatConflict(it) }
                    .orEmpty()
        }

        if (schedule.repeatMode == AbbChargingScheduleV2.RepeatMode.REPEAT) {
            fun isDateConflict(existing: AbbChargingScheduleV2): Boolean {
                val existingStartDate = existing.startDate

                // Each one-time schedule contributes one weekly slot on its start weekday,
                // compared against every repeat day of the new schedule.
                val existingDayological = getAbbDayOfWeek(existingStartDate)

                for (day in newRepeatDays) {
                    val newStartSim =
                        LocalDateTime
                            .of(
                                LocalDate.MIN,
                                newStartTime
                            ).plusDays(day.ordinal.toLong())

                    var newEndSim =
                        LocalDateTime
                            .of(
                                LocalDate.MIN,
                                newEndTime
                            ).plusDays(day.ordinal.toLong())

                    if (newEndTime.isBefore(newStartTime)) {
                        newEndSim = newEndSim.plusDays(1)
                    }

                    val existingStartSim =
                        LocalDateTime
                            .of(
                                LocalDate.MIN,
                                existing.startTime
                            ).plusDays(existingDayological.ordinal.toLong())

                    var existingEndSim =
                        LocalDateTime
                            .of(
                                LocalDate.MIN,
                                existing.endTime
                            ).plusDays(existingDayological.ordinal.toLong())

                    // Same midnight rule as for the new slot: an existing window from 23:00 to
                    // 01:00 ends on the following offset.
                    if (existing.endTime.isBefore(existing.startTime)) {
                        existingEndSim = existingEndSim.plusDays(1)
                    }

                    if (newStartSim.isBefore(existingEndSim) && newEndSim.isAfter(existingStartSim)
                    ) {
                        return true
                    }
                }
                return false
            }

            return others
                ?.filter { it.repeatMode == AbbChargingScheduleV2.RepeatMode.ONE_TIME }
                ?.filter { isDateConflict(it) }
                .orEmpty() +
                others
                    ?.filter { it.repeatMode == AbbChargingScheduleV2.RepeatMode.REPEAT }
                    ?.filter { existing ->
                        val oldRepeatDays = existing.repeatDays
                        val oldStartTime = existing.startTime
                        val oldEndTime = existing.endTime

                        // Every pair of new and existing repeat days is compared, so the work
                        // grows with the product of their day counts; the first hit keeps the
                        // existing schedule.
                        for (day in newRepeatDays) {
                            for (oldDay in oldRepeatDays) {
                                val newStartSim =
                                    LocalDateTime
                                        .of(
                                            LocalDate.MIN,
                                            newStartTime
                                        ).plusDays(day.ordinal.toLong())

                                var newEndSim =
                                    LocalDateTime
                                        .of(
                                            LocalDate.MIN,
                                            newEndTime
                                        ).plusDays(day.ordinal.toLong())

                                if (newEndTime.isBefore(newStartTime)) {
                                    newEndSim = newEndSim.plusDays(1)
                                }

                                val oldStartSim =
                                    LocalDateTime
                                        .of(
                                            LocalDate.MIN,
                                            oldStartTime
                                        ).plusDays(oldDay.ordinal.toLong())

                                var oldEndSim =
                                    LocalDateTime
                                        .of(LocalDate.MIN, oldEndTime)
                                        .plusDays(oldDay.ordinal.toLong())

                                if (oldEndTime.isBefore(oldStartTime)) {
                                    oldEndSim = oldEndSim.plusDays(1)
                                }

                                // The second and third tests shift one side by seven days to catch
                                // slots spilling past the end of the simulated week. Example: new
                                // on ordinal 6 from 22:00 to 02:00 ends at offset 7 02:00; old on
                                // ordinal 0 from 01:00 to 03:00, shifted to offset 7, starts
                                // before 02:00 and ends after offset 6 22:00, so it conflicts.
                                if (newStartSim.isBefore(oldEndSim) && newEndSim.isAfter(oldStartSim) ||
                                    newStartSim.plusDays(7).isBefore(oldEndSim) && newEndSim.plusDays(7).isAfter(oldStartSim) ||
                                    oldStartSim.plusDays(7).isBefore(newEndSim) && oldEndSim.plusDays(7).isAfter(newStartSim)
                                ) {
                                    return@filter true
                                }
                            }
                        }
                        false
                    }.orEmpty()
        }

        // Any other repeat mode conflicts with nothing.
        return emptyList()
    }

    companion object
}
