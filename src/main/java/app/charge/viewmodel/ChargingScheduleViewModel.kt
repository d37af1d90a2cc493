package app.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.charge.configuration.ChargingScheduleService
import app.charge.configuration.ChargingScheduleService.TransportMode.AUTO
import com.zenrevo.ability.charge.data.model.AbbChargingSchedule
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import java.time.LocalTime
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The ChargingScheduleViewModel is responsible for interacting with the [ChargingScheduleService] (interface) to
 * configure the charging schedule on the supported devices.
 *
 * The [AbbDevice] is read from the [state] handle under the key "device".
 *
 * Relying on the repository, in the init{} of the class we start obtaining the configurations of [AbbDevice].
 *
 * @param deviceChargingConfigurationRepository represents the [ChargingScheduleService].
 * @param state a [SavedStateHandle] object.
 */
class ChargingScheduleViewModel(
    private val deviceChargingConfigurationRepository: ChargingScheduleService,
    state: SavedStateHandle
) : BaseErrorViewModel() {

    /**
     * device is null when the saved state has no "device" entry. Every service action then returns
     * early.
     */
    private val mutableState =
        MutableStateFlow(
            DeviceChargingScheduleUiState(
                device = state.get(
                    "device"
                )
            )
        )

    val state = mutableState.asStateFlow()

    init {
        // Runs once when the view model is created. Later refreshes come from the add, remove and
        // update flows.
        queryDeviceChargingConfiguration()
    }

    /**
     * [setStartTime] - Sets the start time of the charging schedule and updates
     * [shouldEnableConfirmButton] accordingly.
     *
     * @param time the chosen start time.
     */
    fun setStartTime(time: LocalTime) = mutableState.update {
        // Validity is checked with the new start time and the other fields as currently held in
        // state.
        it.copy(
            startTime = time,
            shouldEnableConfirmButton = isValidSchedule(time, state.value.endTime, state.value.repeatMode, state.value.repeatDays)
        )
    }

    /**
     * [setEndTime] - Sets the end time of the charging schedule and updates
     * [shouldEnableConfirmButton] accordingly.
     *
     * @param time the chosen end time.
     */
    fun setEndTime(time: LocalTime) = mutableState.update {
        // Validity is checked with the new end time and the other fields as currently held in
        // state.
        it.copy(
            endTime = time,
            shouldEnableConfirmButton = isValidSchedule(state.value.startTime, time, state.value.repeatMode, state.value.repeatDays)
        )
    }

    /**
     * [setRepeatMode] - Updates the [repeatMode] attribute and [shouldEnableConfirmButton] based on this
     * new information. If the input is [AbbChargingSchedule.RepeatMode.ONE_TIME] the current day of the
     * week is selected; otherwise all days of the week are selected.
     *
     * @param repeatMode the chosen repeat mode.
     */
    fun setRepeatMode(repeatMode: AbbChargingSchedule.RepeatMode) {
        val repeatDays = if (repeatMode == AbbChargingSchedule.RepeatMode.ONE_TIME) {
            // Calendar.DAY_OF_WEEK uses the default time zone, so "today" follows the device
            // clock.
            when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                Calendar.MONDAY -> setOf(AbbChargingSchedule.DayOfWeek.MON)
                Calendar.TUESDAY -> setOf(AbbChargingSchedule.DayOfWeek.TUE)
                Calendar.WEDNESDAY -> setOf(AbbChargingSchedule.DayOfWeek.WED)
                Calendar.THURSDAY -> setOf(AbbChargingSchedule.DayOfWeek.THUR)
                Calendar.FRIDAY -> setOf(AbbChargingSchedule.DayOfWeek.FRI)
                Calendar.SATURDAY -> setOf(AbbChargingSchedule.DayOfWeek.SAT)
                Calendar.SUNDAY -> setOf(AbbChargingSchedule.DayOfWeek.SUN)
                else -> setOf()
            }
        } else {
            // Any mode other than ONE_TIME selects all seven days.
            AbbChargingSchedule.DayOfWeek.values().toSet()
        }

        // Checked against the new mode and days before they are stored, since state still holds
        // the old ones.
        val shouldEnableConfirmButton =
            isValidSchedule(state.value.startTime, state.value.endTime, repeatMode, repeatDays)

        mutableState.update { it.copy(repeatMode = repeatMode, repeatDays = repeatDays, shouldEnableConfirmButton = shouldEnableConfirmButton) }
    }

    /**
     * [setRepeatDays] - Updates the [repeatDays] attribute and [shouldEnableConfirmButton].
     *
     * @param selected the selected days of the week.
     */
    fun setRepeatDays(selected: Set<AbbChargingSchedule.DayOfWeek>) = mutableState.update {
        // Validity uses the new selection. Under REPEAT, an empty selection disables the confirm
        // button.
        it.copy(repeatDays = selected, shouldEnableConfirmButton = isValidSchedule(state.value.startTime, state.value.endTime, state.value.repeatMode, selected))
    }

    /**
     * [queryDeviceChargingConfiguration] - Starts obtaining the configuration of the [AbbDeviceChargingConfiguration]
     * and passing to the UI, in order that it is showed in the ChargingScheduleScreen.
     *
     * The configuration is represented by the [Set<AbbDeviceChargingConfiguration.Entity>] entities required.
     *
     * The result, failed or not, is passed to the UI through the [mutableState].
     */
    fun queryDeviceChargingConfiguration() {
        viewModelScope.launch {
            // Without a device under "device", nothing is queried and isLoading stays unchanged.
            val device = mutableState.value.device ?: return@launch
            flow {
                emit(
                    deviceChargingConfigurationRepository.queryDeviceConfiguration(
                        device,
                        setOf(
                            AbbDeviceChargingConfiguration.Entity.FreeVending(),
                            AbbDeviceChargingConfiguration.Entity.ChargingSchedules()
                        ),
                        1,
                        true,
                        AUTO
                    )
                )
            }.onStart {
                mutableState.update { it.copy(isLoading = true) }
            }.onCompletion {
                mutableState.update { it.copy(isLoading = false) }
            }.catch {
                // A thrown exception clears isLoading and goes to handleError; no result field is set.
                mutableState.update { it.copy(isLoading = false) }
                handleError(it)
            }.collect { configuration ->
                mutableState.update {
                    // On a failed result getOrNull() is null, so schedules becomes null.
                    // findFreeScheduleId then offers 1.
                    it.copy(resultQueryDeviceChargingConfiguration = configuration, schedules = configuration.getOrNull()?.chargingSchedules?.schedules)
                }
            }
        }
    }

    /**
     * [addChargingSchedule] - Sends to the service the [AbbChargingSchedule] to be added, unless it conflicts
     * with an existing schedule. The service obtains the list of schedules and sends back the information.
     *
     * @param schedule added by the user.
     */
    fun addChargingSchedule(schedule: AbbChargingSchedule) {
        viewModelScope.launch {
            // A schedule without a first routine, or with a null start or end time, leaves the
            // state untouched.
            val newStartTime = schedule.routines?.firstOrNull()?.startTime ?: return@launch
            val newEndTime = schedule.routines?.firstOrNull()?.endTime ?: return@launch
            val newRepeatDays = schedule.repeatDays

            // On a conflict nothing is sent to the service. The UI is signalled only through
            // resultHasDuplicatedTimeRange.
            if (hasConflict(newStartTime, newEndTime, newRepeatDays)) {
                mutableState.update { it.copy(resultHasDuplicatedTimeRange = Result.success(Any())) }
            } else {
                val device = mutableState.value.device ?: return@launch
                // Free vending is switched off before the schedule is added. The results of both
                // calls are not read; the outcome is judged from the configuration queried
                // afterwards.
                flow {
                    deviceChargingConfigurationRepository.configureFreeVending(
                        device,
                        AbbDeviceChargingConfiguration.Entity.FreeVending(enabled = false),
                        1,
                        AUTO
                    )
                    deviceChargingConfigurationRepository.addChargingSchedule(
                        device,
                        schedule,
                        1,
                        AUTO
                    )
                    emit(
                        deviceChargingConfigurationRepository.queryDeviceConfiguration(
                            device,
                            setOf(
                                AbbDeviceChargingConfiguration.Entity.FreeVending(),
                                AbbDeviceChargingConfiguration.Entity.ChargingSchedules()
                            ),
                            1,
                            true,
                            AUTO
                        )
                    )
                }.onStart {
                    mutableState.update { it.copy(isLoading = true) }
                }.onCompletion {
                    mutableState.update { it.copy(isLoading = false) }
                }.catch {
                    mutableState.update { it.copy(isLoading = false) }
                }.collect { configuration ->
                    if (configuration.isFailure) {
                        configuration.exceptionOrNull()?.let {
                            handleError(it)
                        }
                    } else {
                        mutableState.update {
                            // Success means the re-queried list contains the new schedule's id. If
                            // that list is missing, the previous schedules are kept.
                            it.copy(
                                resultAddChargingSchedule = Result.success(configuration.getOrNull()?.chargingSchedules?.schedules?.any { oneChargingSchedule ->
                                    oneChargingSchedule.id == schedule.id
                                } ?: false),
                                schedules = configuration.getOrNull()?.chargingSchedules?.schedules ?: it.schedules
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * [removeChargingSchedule] - Sends to the service the information of the [AbbChargingSchedule] that it
     * must be removed for charging schedule for the device selected. First, the code invokes the service to
     * change the status but it also removes this charging schedule.
     *
     * @param schedule The [AbbChargingSchedule] that the user wants to be removed.
     */
    fun removeChargingSchedule(schedule: AbbChargingSchedule) {
        viewModelScope.launch {
            val device = mutableState.value.device ?: return@launch
            flow {
                // The schedule is set to DISABLE before it is removed. Only the final query's
                // result is used.
                deviceChargingConfigurationRepository.updateChargingSchedule(
                    device,
                    schedule.id,
                    AbbChargingSchedule.Status.DISABLE,
                    1,
                    AUTO
                )
                deviceChargingConfigurationRepository.removeChargingSchedule(
                    device,
                    schedule.id,
                    1,
                    AUTO
                )
                // Only the schedules entity is requested here, unlike add and update.
                emit(
                    deviceChargingConfigurationRepository.queryDeviceConfiguration(
                        device,
                        setOf(AbbDeviceChargingConfiguration.Entity.ChargingSchedules()),
                        1,
                        true,
                        AUTO
                    )
                )
            }.onStart {
                mutableState.update { it.copy(isLoading = true) }
            }.onCompletion {
                mutableState.update { it.copy(isLoading = false) }
            }.catch {
                mutableState.update { it.copy(isLoading = false) }
            }.collect { configuration ->
                if (configuration.isFailure) {
                    configuration.exceptionOrNull()?.let {
                        handleError(it)
                    }
                } else {
                    mutableState.update {
                        // isRemoved is true only when the re-queried list no longer has the id. A
                        // missing list gives false.
                        val isRemoved = configuration.getOrNull()?.chargingSchedules?.schedules?.none { oneChargingSchedule ->
                            oneChargingSchedule.id == schedule.id
                        } ?: false
                        it.copy(
                            resultRemoveChargingSchedule = Result.success(isRemoved),
                            schedules = configuration.getOrNull()?.chargingSchedules?.schedules ?: it.schedules
                        )
                    }
                }
            }
        }
    }

    /**
     * [updateChargingSchedule] - Sends to the service the information of the [AbbChargingSchedule] that it
     * must be changed in the charging schedule for the device selected.
     *
     * @param schedule The [AbbChargingSchedule] whose status has to be applied.
     */
    fun updateChargingSchedule(schedule: AbbChargingSchedule) {
        viewModelScope.launch {
            val startTime = schedule.routines?.firstOrNull()?.startTime ?: return@launch
            val endTime = schedule.routines?.firstOrNull()?.endTime ?: return@launch
            val device = mutableState.value.device ?: return@launch
            flow {
                // As in add, free vending is switched off before the status change is applied.
                deviceChargingConfigurationRepository.configureFreeVending(
                    device,
                    AbbDeviceChargingConfiguration.Entity.FreeVending(enabled = false),
                    1,
                    AUTO
                )
                deviceChargingConfigurationRepository.updateChargingSchedule(
                    device,
                    schedule.id,
                    schedule.status,
                    1,
                    AUTO
                )
                emit(
                    deviceChargingConfigurationRepository.queryDeviceConfiguration(
                        device,
                        setOf(
                            AbbDeviceChargingConfiguration.Entity.FreeVending(),
                            AbbDeviceChargingConfiguration.Entity.ChargingSchedules()
                        ),
                        1,
                        true,
                        AUTO
                    )
                )
            }.onStart {
                mutableState.update { it.copy(isLoading = true) }
            }.onCompletion {
                mutableState.update { it.copy(isLoading = false) }
            }.catch {
                mutableState.update { it.copy(isLoading = false) }
            }.collect { configuration ->
                if (configuration.isFailure) {
                    configuration.exceptionOrNull()?.let {
                        handleError(it)
                    }
                } else {
                    mutableState.update {
                        // isRemoved here is true when the id is still present in the re-queried
                        // list. It is paired with the status that was requested.
                        val isRemoved = configuration.getOrNull()?.chargingSchedules?.schedules?.any { oneChargingSchedule ->
                            oneChargingSchedule.id == schedule.id
                        } ?: false
                        it.copy(
                            resultUpdateChargingSchedule = Result.success(Pair(schedule.status, isRemoved)),
                            schedules = configuration.getOrNull()?.chargingSchedules?.schedules ?: it.schedules
                        )
                    }
                }
            }
        }
    }

    /**
     * [findFreeScheduleId] - Calculate and Id from 1 to 7 that it is not used in the charging schedules.
     *
     * @return The id to register the new schedule, or null if all are in use.
     */
    fun findFreeScheduleId(): Int? {
        // Returns the lowest id from 1 to 7 not already used. For example, with ids {1, 2, 4} it
        // returns 3. With a null schedule list it returns 1; with all seven used it returns null.
        val possibleIds = arrayOf(1, 2, 3, 4, 5, 6, 7)
        possibleIds.forEach {
            if (state.value.schedules?.any { chargingSchedule -> chargingSchedule.id == it } != true) {
                return it
            }
        }
        return null
    }

    /**
     * [clearStartTime] - Clears [resultAddChargingSchedule].
     */
    fun clearStartTime() {
        mutableState.update {
            it.copy(resultAddChargingSchedule = null)
        }
    }

    /**
     * [clearEndTime] - Clears [resultHasDuplicatedTimeRange], the conflict of a new schedule with an
     * existing one.
     */
    fun clearEndTime() {
        mutableState.update {
            it.copy(resultHasDuplicatedTimeRange = null)
        }
    }

    /**
     * [clearRepeatDays] - Clears [resultQueryDeviceChargingConfiguration].
     */
    fun clearRepeatDays() {
        mutableState.update {
            it.copy(resultQueryDeviceChargingConfiguration = null)
        }
    }

    /**
     * [clearError] - Clears [resultRemoveChargingSchedule].
     */
    fun clearError() {
        mutableState.update {
            it.copy(resultRemoveChargingSchedule = null)
        }
    }

    /**
     * [clearSuccess] - Clears the result of the update charging schedule action.
     */
    fun clearSuccess() {
        mutableState.update {
            it.copy(resultUpdateChargingSchedule = null)
        }
    }

    /**
     * [resetState] - Clears [showFirmwareUpgradeToast].
     */
    fun resetState() {
        mutableState.update {
            it.copy(showFirmwareUpgradeToast = null)
        }
    }

    /**
     * [setOneTimeForToday] - Sets [repeatMode] to one time with the current day of the week. Moreover, it
     * clears the start time and end time and disables the confirm button.
     */
    fun setOneTimeForToday() {
        // Same day mapping as setRepeatMode, based on the device's default time zone.
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val repeatDays = when (dayOfWeek) {
            Calendar.MONDAY -> {
                setOf(AbbChargingSchedule.DayOfWeek.MON)
            }

            Calendar.TUESDAY -> {
                setOf(AbbChargingSchedule.DayOfWeek.TUE)
            }

            Calendar.WEDNESDAY -> {
                setOf(AbbChargingSchedule.DayOfWeek.WED)
            }

            Calendar.THURSDAY -> {
                setOf(AbbChargingSchedule.DayOfWeek.THUR)
            }

            Calendar.FRIDAY -> {
                setOf(AbbChargingSchedule.DayOfWeek.FRI)
            }

            Calendar.SATURDAY -> {
                setOf(AbbChargingSchedule.DayOfWeek.SAT)
            }

            Calendar.SUNDAY -> {
                setOf(AbbChargingSchedule.DayOfWeek.SUN)
            }

            else -> setOf()
        }
        // Clearing both times makes isValidSchedule false, which matches the disabled confirm
        // button.
        mutableState.update {
            it.copy(
                startTime = null,
                endTime = null,
                repeatMode = AbbChargingSchedule.RepeatMode.ONE_TIME,
                repeatDays = repeatDays,
                shouldEnableConfirmButton = false
            )
        }
    }

    /**
     * [hasConflict] - Verifies whether the given time range conflicts with an existing charging schedule.
     *
     * The conflict exists when both these criteria have occurred:
     * 1. The existing schedule is a one time schedule, or one of its repeat days is in [repeatDays].
     * 2. One of its routines overlaps the range from [startTime] to [endTime].
     *
     * @param startTime The new start time.
     * @param endTime The new end time.
     * @param repeatDays The new repeat days (if applicable).
     * @param schedules The existing schedules.
     */
    fun hasConflict(
        startTime: LocalTime,
        endTime: LocalTime,
        repeatDays: Set<AbbChargingSchedule.DayOfWeek>,
        schedules: List<AbbChargingSchedule>? = mutableState.value.schedules,
    ): Boolean {
        val calendar = Calendar.getInstance()
        calendar.clear()
        // After clear() the calendar sits at midnight on its base day in the default time zone.
        // The lenient calendar rolls seconds over into minutes and hours, so 08:30 (30600 s)
        // becomes base + 30,600,000 ms.
        calendar[Calendar.SECOND] = startTime.toSecondOfDay()
        val newStartTimeMillis = calendar.timeInMillis
        calendar.clear()
        // A range whose end is earlier than its start runs past midnight, so the end is moved to
        // the next day. With no repeat days and a start time already past today, the end is also
        // moved a day ahead. For example, 22:00 to 02:00 gives a start of 79200 s and an end of
        // 86400 + 7200 = 93600 s after the base.
        if (endTime.isBefore(startTime) || (repeatDays.isEmpty() && startTime.isBefore(LocalTime.now()))) {
            // The day is added before the seconds are set, so the end time lands on the following
            // day.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        calendar[Calendar.SECOND] = endTime.toSecondOfDay()
        val newEndTimeMillis = calendar.timeInMillis
        // An existing one-time schedule is compared whatever its days are. A repeating one is
        // compared only if it shares a day with the new range. A null list never conflicts.
        schedules?.forEach { schedule ->
            if ((schedule.repeatMode == AbbChargingSchedule.RepeatMode.ONE_TIME || schedule.repeatDays?.any { repeatDays.contains(it) } == true) &&
                schedule.routines?.any { routine ->
                    val startTimeMillis = Calendar.getInstance().run {
                        val startTime = routine.startTime
                        clear()
                        set(Calendar.SECOND, startTime.toSecondOfDay())
                        return@run timeInMillis
                    }

                    val endTimeMillis = Calendar.getInstance().run {
                        val endTime = routine.endTime
                        clear()
                        // Existing overnight routines get the same next-day shift as the new
                        // range, so both use one time base.
                        if (endTime.isBefore(routine.startTime)) {
                            add(Calendar.DAY_OF_MONTH, 1)
                        }
                        set(Calendar.SECOND, endTime.toSecondOfDay())

                        return@run timeInMillis
                    }
                    // Inclusive overlap test: a range that only touches another at its end point
                    // still counts as a conflict. For example, an existing 08:00–10:00 and a new
                    // 10:00–12:00 conflict because both contain 10:00.
                    return@any (
                        (startTimeMillis <= newStartTimeMillis && newStartTimeMillis <= endTimeMillis) ||
                            (startTimeMillis <= newEndTimeMillis && newEndTimeMillis <= endTimeMillis) ||
                            (newStartTimeMillis <= startTimeMillis && startTimeMillis <= newEndTimeMillis) ||
                            (newStartTimeMillis <= endTimeMillis && endTimeMillis <= newEndTimeMillis)
                        )
                } == true
            ) {
                return true
            }
        }
        return false
    }

    /**
     * [isValidSchedule] - Verifies that the schedule to be added contains a start time, end time and repetition.
     *
     * @param startTime The start time.
     * @param endTime The end time.
     * @param repeatMode The repeating mode.
     * @param repeatDays The days of the week in which the schedule occurs.
     */
    private fun isValidSchedule(
        startTime: LocalTime?,
        endTime: LocalTime?,
        repeatMode: AbbChargingSchedule.RepeatMode?,
        repeatDays: Set<AbbChargingSchedule.DayOfWeek>?,
    ) = startTime != null &&
        endTime != null &&
        (
            repeatMode == AbbChargingSchedule.RepeatMode.ONE_TIME ||
                (repeatMode == AbbChargingSchedule.RepeatMode.REPEAT && repeatDays?.isNotEmpty() == true)
            )
}
