/*
 * Holds the state for a device's charging mode screen and lets it switch between a free-vending
 * mode and a schedule mode. The screen's device comes from saved state, and each of the three
 * actions runs repository calls inside a cold flow. That flow marks the state as loading when it
 * starts, then reads back free vending and the V2 charging schedules to derive the freeModeOn and
 * scheduleOn flags. The two setters also publish an outcome pair of requested value and whether
 * the device matched it, in lastResult or pendingChange, which resetState and clearErrorState
 * clear.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import errors.ReportableError
import errors.ReportableException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.DeviceChargingConfigurationRepository
import uistate.DeviceChargingModeV2UiState

class DeviceChargingModeV2ViewModel(
    private val deviceChargingConfigurationRepository: DeviceChargingConfigurationRepository,
    state: SavedStateHandle
) : BaseViewModel() {

    /**
     * The device is read once from the "device" saved-state key; if it is missing, device stays
     * null and every action below returns before doing anything, without touching isLoading.
     */
    private val _uiState = MutableStateFlow(
        DeviceChargingModeV2UiState(device = state.get<AbbDevice>("device"))
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Turns free vending off, sets the ONE_TIME and REPEAT schedule entries to the requested
     * status, then re-reads the configuration to judge whether the change took effect.
     */
    fun setChargingSchedule(enabled: Boolean) {
        viewModelScope.launch {
            val device = _uiState.value.device ?: return@launch
            flow {
                deviceChargingConfigurationRepository.setFreeVending(
                    device,
                    AbbDeviceChargingConfiguration.Entity.FreeVending(false),
                    1,
                )

                val status = if (enabled) {
                    AbbChargingScheduleV2.Status.ENABLE
                } else {
                    AbbChargingScheduleV2.Status.DISABLE
                }

                // Update both schedules to the same status
                deviceChargingConfigurationRepository.updateChargingSchedule(
                    device = device,
                    scheduleId = 0,
                    status = status,
                    repeatMode = AbbChargingScheduleV2.RepeatMode.ONE_TIME,
                    1
                )
                deviceChargingConfigurationRepository.updateChargingSchedule(
                    device = device,
                    scheduleId = 0,
                    status = status,
                    repeatMode = AbbChargingScheduleV2.RepeatMode.REPEAT,
                    1
                )
                emit(
                    deviceChargingConfigurationRepository.queryConfiguration(
                        device,
                        setOf(
                            AbbDeviceChargingConfiguration.Entity.FreeVending(),
                            AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2()
                        ),
                        1,
                        true
                    )
                )
            }.onStart {
                _uiState.update { uiState ->
                    uiState.copy(isLoading = true)
                }
            }.catch {
                // Only thrown exceptions land here; the loading flag is cleared but lastResult is
                // left as it was, so the screen gets no outcome for that attempt.
                _uiState.update { uiState ->
                    uiState.copy(isLoading = false)
                }
            }.collect { result ->
                result.onFailure {
                    // A failed Result is reported only if it is reportable, yet processing still
                    // continues with a null configuration, so the flags below all fall to false.
                    reportError(it)
                }
                val configuration = result.getOrNull()
                val freeVending = configuration?.freeVending
                val schedules = configuration?.chargingSchedulesV2?.schedules

                // True when free vending is off and either there are no schedules or at least one
                // is enabled; for example, free vending off with schedules [DISABLE, ENABLE] gives
                // true, while free vending on gives false whatever the schedules are.
                val freeMode = when {
                    freeVending == null -> false
                    freeVending.enabled -> false
                    schedules.isNullOrEmpty() -> true
                    schedules.any { it.status == AbbChargingScheduleV2.Status.ENABLE } -> true
                    else -> false
                }

                // True only when free vending is on and no schedule is enabled; an empty list also
                // passes, because all() on an empty list is true.
                val freeModeOn = when {
                    freeVending == null -> false
                    !freeVending.enabled -> false
                    schedules == null -> false
                    schedules.all { it.status == AbbChargingScheduleV2.Status.DISABLE } -> true
                    else -> false
                }

                // When disabling with a configuration in hand, an empty schedule list forces
                // false; otherwise this mirrors freeMode. For example, enabled = false, free
                // vending off and no schedules makes freeMode true but scheduleOn false.
                val scheduleOn = when {
                    enabled.not() && configuration != null -> {
                        when {
                            schedules == null -> freeMode
                            schedules.isNotEmpty() -> freeMode
                            else -> false
                        }
                    }

                    else -> freeMode
                }

                // An error means the requested value differs from freeMode, except that disabling
                // against an empty schedule list counts as success. For example, enabled = true
                // with freeMode false gives hasError true, and enabled = false after a failed
                // query gives freeMode false, so hasError is false.
                val hasError = when {
                    enabled.not() && configuration != null && schedules != null && schedules.isEmpty() -> false
                    else -> enabled != freeMode
                }

                // lastResult is always a success wrapper; the outcome lives in the pair as
                // (requested value, matched), which resetState clears.
                _uiState.update { uiState ->
                    uiState.copy(
                        freeModeOn = freeModeOn,
                        scheduleOn = scheduleOn,
                        lastResult = Result.success(Pair(enabled, !hasError)),
                        isLoading = false
                    )
                }
            }
        }
    }

    /**
     * Writes free vending with the requested value and disables both schedule entries whether free
     * mode is being turned on or off, then re-reads the configuration.
     */
    fun setFreeMode(enabled: Boolean) {
        viewModelScope.launch {
            val device = _uiState.value.device ?: return@launch
            flow {
                deviceChargingConfigurationRepository.setFreeVending(
                    device,
                    AbbDeviceChargingConfiguration.Entity.FreeVending(enabled),
                    1
                )
                // Always disable all schedules regardless of enabled state
                deviceChargingConfigurationRepository.updateChargingSchedule(
                    device = device,
                    scheduleId = 0,
                    status = AbbChargingScheduleV2.Status.DISABLE,
                    repeatMode = AbbChargingScheduleV2.RepeatMode.ONE_TIME,
                    1
                )
                deviceChargingConfigurationRepository.updateChargingSchedule(
                    device = device,
                    scheduleId = 0,
                    status = AbbChargingScheduleV2.Status.DISABLE,
                    repeatMode = AbbChargingScheduleV2.RepeatMode.REPEAT,
                    1
                )
                emit(
                    deviceChargingConfigurationRepository.queryConfiguration(
                        device,
                        setOf(
                            AbbDeviceChargingConfiguration.Entity.FreeVending(),
                            AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2()
                        ),
                        1,
                        true
                    )
                )
            }.onStart {
                _uiState.update { uiState ->
                    uiState.copy(isLoading = true)
                }
            }.catch {
                _uiState.update { uiState ->
                    uiState.copy(isLoading = false)
                }
            }.collect { result ->
                result.onFailure {
                    reportError(it)
                }
                val configuration = result.getOrNull()
                val freeVending = configuration?.freeVending
                val schedules = configuration?.chargingSchedulesV2?.schedules

                // Unlike the schedule path, this flag depends only on the free vending setting and
                // ignores the schedules.
                val freeModeOn = freeVending?.enabled == true
                val actualEnabled = freeModeOn
                // Here an empty schedule list counts as schedule mode on, as long as free vending
                // is off.
                val scheduleOn = when {
                    freeVending == null || freeVending.enabled -> false
                    schedules == null -> false
                    schedules.isEmpty() -> true
                    schedules.any { it.status == AbbChargingScheduleV2.Status.ENABLE } -> true
                    else -> false
                }

                // The empty-list override from the schedule path is repeated for the displayed
                // scheduleOn. The outcome goes to pendingChange rather than lastResult, pairing
                // the requested value with whether free vending now equals it, and clearErrorState
                // clears it.
                _uiState.update { uiState ->
                    uiState.copy(
                        freeModeOn = freeModeOn,
                        scheduleOn = if (enabled.not() && configuration != null && schedules != null && schedules.isEmpty()) false else scheduleOn,
                        pendingChange = Result.success(Pair(enabled, actualEnabled == enabled)),
                        isLoading = false
                    )
                }
            }
        }
    }

    /**
     * Read-only refresh that updates the two flags and loading state but sets neither lastResult
     * nor pendingChange.
     */
    fun queryDeviceChargingConfiguration() {
        viewModelScope.launch {
            val device = _uiState.value.device ?: return@launch
            flow {
                emit(
                    deviceChargingConfigurationRepository.queryConfiguration(
                        device,
                        setOf(
                            AbbDeviceChargingConfiguration.Entity.FreeVending(),
                            AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2()
                        ),
                        1,
                        true
                    )
                )
            }.onStart {
                _uiState.update { uiState ->
                    uiState.copy(isLoading = true)
                }
            }.catch {
                _uiState.update { uiState ->
                    uiState.copy(isLoading = false)
                }
            }.collect { result ->
                result.onFailure {
                    reportError(it)
                }
                val configuration = result.getOrNull()
                val freeVending = configuration?.freeVending
                val schedules = configuration?.chargingSchedulesV2?.schedules

                // A null schedule list is treated like one where every schedule is disabled, so
                // free vending on by itself is enough.
                val freeModeOn = freeVending?.enabled == true &&
                        (schedules == null || schedules.all { it.status == AbbChargingScheduleV2.Status.DISABLE })

                // A null freeVending gives false because the check is an equality to false; the
                // schedules must hold at least one enabled entry.
                val scheduleOn = freeVending?.enabled == false &&
                        schedules?.any { it.status == AbbChargingScheduleV2.Status.ENABLE } == true

                _uiState.update { uiState ->
                    uiState.copy(
                        freeModeOn = freeModeOn,
                        scheduleOn = scheduleOn,
                        isLoading = false
                    )
                }
            }
        }
    }

    fun resetState() {
        _uiState.update {
            it.copy(lastResult = null)
        }
    }

    fun clearErrorState() {
        _uiState.update { uiState ->
            uiState.copy(
                pendingChange = null
            )
        }
    }

    /**
     * Throwables that are neither ReportableException nor ReportableError are dropped without
     * notice.
     */
    private fun reportError(e: Throwable) {
        if (e is ReportableException || e is ReportableError) {
            notifyError(e)
        }
    }

    companion object
}
