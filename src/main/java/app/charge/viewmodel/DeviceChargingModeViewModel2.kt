/*
 * Keeps the charging-mode screen state for the device saved under "device" and exposes it
 * read-only as state. queryDeviceChargingConfiguration and setFreeMode launch in viewModelScope,
 * raise isLoading, call the repository, then derive the free-mode flags from a query of free
 * vending and charging schedules; both do nothing when no device is saved. Result fields stay set
 * until resetState or resetTransientState clears them, and updateFreeMode only stores a flag.
 */
package app.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.charge.configuration.ChargingScheduleService as DeviceChargingConfigurationRepository
import app.charge.configuration.ChargingScheduleService.TransportMode.AUTO
import com.zenrevo.ability.charge.data.model.AbbChargingSchedule
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeviceChargingModeViewModel2(
    private val deviceChargingConfigurationRepository: DeviceChargingConfigurationRepository,
    state: SavedStateHandle,
) : BaseViewModel() {
    /**
     * The device read from SavedStateHandle may be null, and every device call below then returns
     * early.
     */
    private val mutableState = MutableStateFlow(
        DeviceChargingModeUiState(
            device = state["device"],
        ),
    )

    val state = mutableState.asStateFlow()

    /**
     * Clears only the configuration result; resultSetFreeMode and the derived flags keep their
     * values.
     */
    fun resetState() {
        mutableState.update { it.copy(resultAbbChargingConfiguration = null) }
    }

    /**
     * Clears only the outcome of the last setFreeMode call.
     */
    fun resetTransientState() {
        mutableState.update { it.copy(resultSetFreeMode = null) }
    }

    fun queryDeviceChargingConfiguration() {
        viewModelScope.launch {
            val device = mutableState.value.device ?: return@launch
            // The flow lets onStart raise isLoading before the call and catch lower it if the call
            // throws; the exception is otherwise dropped here, leaving earlier results in place.
            flow {
                val result = deviceChargingConfigurationRepository.queryDeviceConfiguration(
                    device,
                    setOf(
                        AbbDeviceChargingConfiguration.Entity.FreeVending(),
                        AbbDeviceChargingConfiguration.Entity.ChargingSchedules(),
                    ),
                    1,
                    true,
                    AUTO,
                )
                emit(result)
            }
                .onStart { mutableState.update { it.copy(isLoading = true) } }
                .catch { mutableState.update { it.copy(isLoading = false) } }
                .collect { result ->
                    val configuration = result.getOrNull()
                    // A failed Result gives a null configuration, so both flags become false while
                    // the failure is still stored in resultAbbChargingConfiguration.
                    mutableState.update { state ->
                        val hasEnabled = configuration?.chargingSchedules
                            ?.schedules?.any { it.status == AbbChargingSchedule.Status.ENABLE }
                            ?: false
                        val hasFreeModeOn = configuration?.freeVending?.enabled ?: false
                        // Free mode shows as on when vending is enabled or any schedule is ENABLE;
                        // vending off with one ENABLE schedule gives enableFreeMode true and
                        // hasSchedules true.
                        val enableFreeMode = hasFreeModeOn || hasEnabled
                        state.copy(
                            isLoading = false,
                            resultAbbChargingConfiguration = result,
                            enableFreeMode = enableFreeMode,
                            hasSchedules = hasEnabled,
                        )
                    }
                }
        }
    }

    fun setFreeMode(enable: Boolean) {
        viewModelScope.launch {
            val device = mutableState.value.device ?: return@launch
            flow {
                if (enable) {
                    // Results of these write calls are not inspected; success is judged only from
                    // the query that follows.
                    deviceChargingConfigurationRepository.configureFreeVending(
                        device,
                        AbbDeviceChargingConfiguration.Entity.FreeVending(true),
                        1,
                        AUTO,
                    )
                } else {
                    deviceChargingConfigurationRepository.configureFreeVending(
                        device,
                        AbbDeviceChargingConfiguration.Entity.FreeVending(false),
                        1,
                        AUTO,
                    )
                    // Switching off writes both vending false and a DISABLE schedule update, which
                    // the disable check below relies on.
                    deviceChargingConfigurationRepository.updateChargingSchedule(
                        device,
                        0,
                        AbbChargingSchedule.Status.DISABLE,
                        1,
                        AUTO,
                    )
                }
                // Reading the device again after the writes makes the flags reflect what it
                // reports, not what was requested.
                val deviceConfiguration = deviceChargingConfigurationRepository.queryDeviceConfiguration(
                    device,
                    setOf(
                        AbbDeviceChargingConfiguration.Entity.FreeVending(),
                        AbbDeviceChargingConfiguration.Entity.ChargingSchedules(),
                    ),
                    1,
                    true,
                    AUTO,
                )
                emit(deviceConfiguration)
            }
                .onStart { mutableState.update { it.copy(isLoading = true) } }
                .catch { e ->
                    mutableState.update { it.copy(isLoading = false) }
                    // Unlike the plain query, a thrown exception here also goes to handleError.
                    handleError(e)
                }
                .collect { result ->
                    val configuration = result.getOrNull()
                    mutableState.update { state ->
                        val hasEnabled = configuration?.chargingSchedules
                            ?.schedules?.any { it.status == AbbChargingSchedule.Status.ENABLE }
                            ?: false
                        val hasFreeModeOn = configuration?.freeVending?.enabled ?: false
                        val enableFreeMode = hasFreeModeOn || hasEnabled
                        // Whether the device now reflects the requested free mode
                        val freeModeApplied = if (enable) {
                            hasFreeModeOn
                        } else {
                            // Vending must report false explicitly and every schedule DISABLE; a
                            // null configuration or schedule list gives false, an empty list
                            // passes. Vending off with schedules DISABLE and ENABLE gives false.
                            configuration?.freeVending?.enabled == false &&
                                configuration?.chargingSchedules?.schedules?.all {
                                    it.status == AbbChargingSchedule.Status.DISABLE
                                } == true
                        }
                        // This is always a success pairing the request with whether it took
                        // effect, so a failed query appears as (enable, false).
                        state.copy(
                            isLoading = false,
                            resultSetFreeMode = Result.success(enable to freeModeApplied),
                            enableFreeMode = enableFreeMode,
                            hasSchedules = hasEnabled,
                        )
                    }
                }
        }
    }

    /**
     * Only records the flag in state; nothing is sent to the device.
     */
    fun updateFreeMode(ignore: Boolean) {
        mutableState.update { it.copy(ignoreDisabledSchedules = ignore) }
    }
}
