/*
 * Drives a screen that switches a charger between free vending and charging-schedule mode and
 * shows whether nearby authorization can be offered. Every action runs in viewModelScope and
 * writes into one MutableStateFlow, which the UI reads as stateFlow. Each write action sends its
 * configuration commands, then reads back free vending and the V2 charging schedules, and derives
 * the UI flags from that read-back rather than from the request. loadState starts both the
 * one-shot nearby-auth check and the configuration query. Failures inside a returned Result go
 * through handleFailure, which forwards only connection and timeout errors to handleError.
 */
package app.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ble.BleSdkService
import app.charge.exception.ConnectionException
import app.charge.exception.TimeoutException
import app.charge.configuration.ChargingScheduleService as DeviceChargingConfigurationRepository
import app.charge.configuration.ChargingScheduleService.TransportMode.AUTO
import app.charge.status.DeviceStatusRepository
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The device comes from the saved state; when it is absent, every load and set action returns
 * without doing anything.
 */
class DeviceChargingModeViewModel(
    private val deviceChargingConfigurationRepository: DeviceChargingConfigurationRepository,
    private val cdBleSdkService: BleSdkService,
    private val deviceStatusRepository: DeviceStatusRepository,
    state: SavedStateHandle
) : BaseErrorViewModel() {

    /**
     * Single source of UI state; all methods change it through update with copy, so concurrent
     * coroutines never overwrite each other's unrelated fields.
     */
    private val uiState = MutableStateFlow(
        DeviceChargingModeV2UiState(
            device = state.get<AbbDevice>("device"),
        ),
    )
    val stateFlow: StateFlow<DeviceChargingModeV2UiState> = uiState.asStateFlow()

    /**
     * True by default so that the first load runs the nearby auth check; it is cleared
     * as soon as the check starts.
     */
    private var nearbyAuthChecked: Boolean = true


    /**
     * Reads the current mode from the charger without changing it; skipped while any other load
     * holds isLoading.
     */
    private fun queryDeviceChargingConfiguration() = viewModelScope.launch {
        // isLoading is set by onStart below and also by the set methods, so a query started while
        // a write is running returns at once.
        if (stateFlow.value.isLoading) return@launch
        val device = uiState.value.device ?: return@launch
        // onStart sets isLoading before the block runs, and onCompletion clears it whether the
        // block finishes or throws; a thrown error is then swallowed by catch without reaching
        // handleError.
        flow {
            val queryEntities = setOf(
                AbbDeviceChargingConfiguration.Entity.FreeVending(),
                AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2()
            )
            emit(
                deviceChargingConfigurationRepository.queryDeviceConfiguration(
                    device,
                    queryEntities,
                    1,
                    true,
                    AUTO
                )
            )
        }
            .onStart { uiState.update { old -> old.copy(isLoading = true) } }
            .onCompletion { uiState.update { old -> old.copy(isLoading = false) } }
            .catch {
                uiState.update { old -> old.copy(isLoading = false) }
            }
            .collect { result ->
                result.exceptionOrNull()?.let { handleFailure(it) }
                val response = result.getOrNull()
                val freeVending = response?.freeVending
                val chargingSchedulesV2 = response?.chargingSchedulesV2?.schedules

                // Free mode counts as on only when free vending is enabled and no schedule is
                // enabled; e.g. enabled with [DISABLE, DISABLE], an empty list or no schedule data
                // gives true, and [DISABLE, ENABLE] gives false.
                val enableFreeMode = freeVending?.enabled == true &&
                        (chargingSchedulesV2 == null ||
                                chargingSchedulesV2.all { schedule -> schedule.status == AbbChargingScheduleV2.Status.DISABLE })

                // Schedule mode needs free vending explicitly off and at least one ENABLE
                // schedule; missing schedule data makes the any call yield null, so the comparison
                // with true gives false.
                val enabledChargingSchedule = freeVending?.enabled == false &&
                        chargingSchedulesV2?.any { schedule -> schedule.status == AbbChargingScheduleV2.Status.ENABLE } == true

                // When the Result failed, response is null, so both flags become false here after
                // handleFailure has run.
                uiState.update { old ->
                    old.copy(
                        enableFreeMode = enableFreeMode,
                        enableChargingSchedule = enabledChargingSchedule
                    )
                }
            }
    }

    /**
     * Runs once per reset of nearbyAuthChecked, so repeated loadState calls do not start more
     * collectors.
     */
    private fun checkNearbyAuth() {
        if (!nearbyAuthChecked) return
        nearbyAuthChecked = false
        viewModelScope.launch {
            // Decides visibility from a single snapshot of the connection state, then keeps
            // watching for a disconnect.
            val displayNearbyAuth = checkNearbyAuthInternal()
            // disableNearbyAuth is reset to false only here; the collector below can only set it
            // to true.
            uiState.update { oldState ->
                oldState.copy(displayNearbyAuth = displayNearbyAuth, disableNearbyAuth = false)
            }

            val device = uiState.value.device
            // This collection stays active in viewModelScope for as long as the flow emits,
            // ignoring null pairs and pairs for other devices; any non-CONNECTED state for this
            // device greys out nearby auth.
            deviceStatusRepository.observeBleConnectionState().collect { pair ->
                if (pair == null || pair.first != device?.deviceNumber) {
                    return@collect
                }
                if (pair.second != AbbDeviceBleConnectionState.CONNECTED) {
                    uiState.update { oldState -> oldState.copy(disableNearbyAuth = true) }
                }
            }
        }
    }

    /**
     * Returns true only when all checks pass: the first connection state names this device and is
     * CONNECTED, and the SDK's auth support exists, names the same device and is supported.
     */
    private suspend fun checkNearbyAuthInternal(): Boolean {
        val device = uiState.value.device ?: return false
        // first() takes only the current emission, so a later connection does not change this
        // result.
        val pair = deviceStatusRepository.observeBleConnectionState().first()
        if (pair == null) {
            return false
        }
        if (pair.first != device.deviceNumber) {
            return false
        }
        if (pair.second != AbbDeviceBleConnectionState.CONNECTED) {
            return false
        }
        val authSupport = cdBleSdkService.authSupport ?: return false

        // The SDK's auth support is checked against the device number, so support reported for
        // another charger is not used.
        if (authSupport.deviceNumber != device.deviceNumber) {
            return false
        }
        if (!authSupport.isSupported) {
            return false
        }
        return true
    }

    /**
     * Clears only the schedule result, so the matching result dialog is not shown again.
     */
    fun clearError() = uiState.update { old ->
        old.copy(resultSetChargingSchedule = null)
    }

    /**
     * Clears only the free mode result.
     */
    fun clearWarning() = uiState.update { old ->
        old.copy(resultSetFreeMode = null)
    }

    /**
     * In both branches free vending is switched off first, then the ONE_TIME and REPEAT schedules
     * are set to the requested status with otherwise identical arguments; the return values of
     * these writes are not inspected, so the outcome comes only from the read-back.
     */
    fun setChargingSchedule(enable: Boolean) {
        viewModelScope.launch {
            val device = uiState.value.device ?: return@launch
            flow {
                if (enable) {
                    // disable the free vending
                    deviceChargingConfigurationRepository.configureFreeVending(
                        device,
                        AbbDeviceChargingConfiguration.Entity.FreeVending(enabled = false),
                        1,
                        AUTO
                    )

                    // enable the charging schedule one time
                    deviceChargingConfigurationRepository.updateChargingScheduleV2(
                        device,
                        0,
                        AbbChargingScheduleV2.Status.ENABLE,
                        AbbChargingScheduleV2.RepeatMode.ONE_TIME,
                        1,
                        AUTO
                    )
                    // enable the charging schedule repeat
                    deviceChargingConfigurationRepository.updateChargingScheduleV2(
                        device,
                        0,
                        AbbChargingScheduleV2.Status.ENABLE,
                        AbbChargingScheduleV2.RepeatMode.REPEAT,
                        1,
                        AUTO
                    )
                } else {
                    // disable the free vending
                    deviceChargingConfigurationRepository.configureFreeVending(
                        device,
                        AbbDeviceChargingConfiguration.Entity.FreeVending(enabled = false),
                        1,
                        AUTO
                    )
                    // disable the charging schedule one time
                    deviceChargingConfigurationRepository.updateChargingScheduleV2(
                        device,
                        0,
                        AbbChargingScheduleV2.Status.DISABLE,
                        AbbChargingScheduleV2.RepeatMode.ONE_TIME,
                        1,
                        AUTO
                    )
                    // disable the charging schedule repeat
                    deviceChargingConfigurationRepository.updateChargingScheduleV2(
                        device,
                        0,
                        AbbChargingScheduleV2.Status.DISABLE,
                        AbbChargingScheduleV2.RepeatMode.REPEAT,
                        1,
                        AUTO
                    )
                }

                // Re-reads both entities after the writes so the UI shows what the charger
                // actually stores.
                val queryEntities = setOf(
                    AbbDeviceChargingConfiguration.Entity.FreeVending(),
                    AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2()
                )
                emit(
                    deviceChargingConfigurationRepository.queryDeviceConfiguration(
                        device,
                        queryEntities,
                        1,
                        true,
                        AUTO
                    )
                )
            }.onStart { uiState.update { old -> old.copy(isLoading = true) } }
                .onCompletion { uiState.update { old -> old.copy(isLoading = false) } }
                .catch {
                    uiState.update { old ->
                        old.copy(isLoading = false)
                    }
                }
                .collect { result ->
                    result.exceptionOrNull()?.let { handleFailure(it) }
                    val response = result.getOrNull()
                    val freeVending = response?.freeVending
                    val chargingSchedulesV2 = response?.chargingSchedulesV2?.schedules

                    // Unlike the initial query, an empty or missing schedule list here counts as
                    // enabled as long as free vending is off.
                    val chargingScheduleEnabled = freeVending?.enabled == false &&
                            (chargingSchedulesV2.isNullOrEmpty() || chargingSchedulesV2.any { schedule -> schedule.status == AbbChargingScheduleV2.Status.ENABLE })

                    // Free mode needs schedule data to be present, so a response without schedules
                    // reports free mode as off here.
                    val freeModeEnabled = freeVending?.enabled == true &&
                            chargingSchedulesV2 != null && chargingSchedulesV2.all { schedule -> schedule.status == AbbChargingScheduleV2.Status.DISABLE }

                    /**
                     * When disabling and the charger has no charging schedule at all, the
                     * charging schedule is reported as disabled.
                     */
                    val newChargingScheduleEnabled = if (
                        !enable &&
                        chargingSchedulesV2 != null && chargingSchedulesV2.isEmpty()
                    ) {
                        false
                    } else {
                        chargingScheduleEnabled
                    }

                    /**
                     * Disabling on a charger without any charging schedule counts as success;
                     * otherwise the request succeeds when the requested state matches
                     * chargingScheduleEnabled.
                     */
                    val isResultSuccess = when {
                        !enable &&
                                chargingSchedulesV2 != null &&
                                chargingSchedulesV2.isEmpty() -> true

                        else -> enable == chargingScheduleEnabled
                    }

                    // The Result is always a success; its Pair carries the requested state and
                    // whether the charger ended up in it, e.g. (false, true) after disabling on a
                    // charger with free vending off and only DISABLE schedules.
                    uiState.update { old ->
                        old.copy(
                            enableFreeMode = freeModeEnabled,
                            enableChargingSchedule = newChargingScheduleEnabled,
                            resultSetChargingSchedule = Result.success(
                                value = Pair(enable, isResultSuccess)
                            )
                        )
                    }
                }
        }
    }

    /**
     * Both branches turn off both schedule slots, and only the free vending flag differs, so
     * turning free mode off leaves the charger in neither mode.
     */
    fun setFreeMode(enable: Boolean) {
        viewModelScope.launch {
            val device = uiState.value.device ?: return@launch
            flow {
                if (enable) {
                    deviceChargingConfigurationRepository.configureFreeVending(
                        device,
                        AbbDeviceChargingConfiguration.Entity.FreeVending(enabled = true),
                        1,
                        AUTO
                    )
                    deviceChargingConfigurationRepository.updateChargingScheduleV2(
                        device,
                        0,
                        AbbChargingScheduleV2.Status.DISABLE,
                        AbbChargingScheduleV2.RepeatMode.ONE_TIME,
                        1,
                        AUTO
                    )
                    deviceChargingConfigurationRepository.updateChargingScheduleV2(
                        device,
                        0,
                        AbbChargingScheduleV2.Status.DISABLE,
                        AbbChargingScheduleV2.RepeatMode.REPEAT,
                        1,
                        AUTO
                    )
                } else {
                    deviceChargingConfigurationRepository.configureFreeVending(
                        device,
                        AbbDeviceChargingConfiguration.Entity.FreeVending(enabled = false),
                        1,
                        AUTO
                    )
                    deviceChargingConfigurationRepository.updateChargingScheduleV2(
                        device,
                        0,
                        AbbChargingScheduleV2.Status.DISABLE,
                        AbbChargingScheduleV2.RepeatMode.ONE_TIME,
                        1,
                        AUTO
                    )
                    deviceChargingConfigurationRepository.updateChargingScheduleV2(
                        device,
                        0,
                        AbbChargingScheduleV2.Status.DISABLE,
                        AbbChargingScheduleV2.RepeatMode.REPEAT,
                        1,
                        AUTO
                    )
                }

                val queryEntities = setOf(
                    AbbDeviceChargingConfiguration.Entity.FreeVending(),
                    AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2()
                )
                emit(
                    deviceChargingConfigurationRepository.queryDeviceConfiguration(
                        device,
                        queryEntities,
                        1,
                        true,
                        AUTO
                    )
                )
            }
                .onStart { uiState.update { old -> old.copy(isLoading = true) } }
                .onCompletion { uiState.update { old -> old.copy(isLoading = false) } }
                .catch {
                    // Only here are thrown errors also passed to handleError; the other flows only
                    // clear isLoading.
                    uiState.update { old -> old.copy(isLoading = false) }
                    handleError(it)
                }
                .collect { result ->
                    result.exceptionOrNull()?.let { handleFailure(it) }

                    val response = result.getOrNull()
                    val freeVending = response?.freeVending
                    val chargingSchedulesV2 = response?.chargingSchedulesV2?.schedules

                    // Free mode is judged only from the free vending flag, without looking at the
                    // schedules.
                    val freeModeEnabled = freeVending?.enabled == true

                    // Requires schedule data, so a missing list gives false, while an empty list
                    // gives true before the override below.
                    val chargingScheduleEnabled = freeVending?.enabled == false &&
                            chargingSchedulesV2 != null &&
                            (chargingSchedulesV2.isEmpty() || chargingSchedulesV2.any { schedule -> schedule.status == AbbChargingScheduleV2.Status.ENABLE })

                    // If the charger did not reach the requested free mode, the previous schedule
                    // flag is kept; on a successful disable with an empty list it is forced to
                    // false, e.g. enable=false, free vending off and [] gives
                    // enableChargingSchedule=false and result (false, true).
                    uiState.update { old ->
                        old.copy(
                            enableFreeMode = freeModeEnabled,
                            enableChargingSchedule = if (freeModeEnabled != enable) old.enableChargingSchedule else {
                                if (!enable && chargingSchedulesV2 != null) {
                                    if (chargingSchedulesV2.isEmpty()) false else chargingScheduleEnabled
                                } else
                                    chargingScheduleEnabled
                            },
                            resultSetFreeMode = Result.success(Pair(enable, freeModeEnabled == enable))
                        )
                    }

                }
        }
    }

    /**
     * Setting this to true lets the next loadState run the nearby-auth check again.
     */
    fun setNearbyAuthChecked(nearbyAuthChecked: Boolean) {
        this.nearbyAuthChecked = nearbyAuthChecked
    }

    /**
     * Writes the given value into shouldReload only; nothing else in the state changes.
     */
    fun setScheduleEnabled(shouldReload: Boolean) {
        uiState.update { old -> old.copy(shouldReload = shouldReload) }
    }

    /**
     * The auth check is started before the query; both launch their own coroutines, so neither
     * waits for the other.
     */
    fun loadState() {
        checkNearbyAuth()
        queryDeviceChargingConfiguration()
    }

    /**
     * Any exception type other than these two is dropped without any state change.
     */
    private fun handleFailure(throwable: Throwable) {
        if (throwable is ConnectionException) {
            handleError(throwable)
            return
        }

        if (throwable is TimeoutException) {
            handleError(throwable)
        }
    }

    companion object
}
