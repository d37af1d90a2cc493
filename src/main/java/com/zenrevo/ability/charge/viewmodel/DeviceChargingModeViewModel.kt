/*
 * Holds the charging-mode screen state for the device stored under the saved-state key "device"
 * and exposes it as a read-only StateFlow. The query and setFreeMode methods each launch in
 * viewModelScope and return early when there is no device. Each runs its repository calls inside a
 * cold flow, sets loading at the start and clears it if an exception is thrown. Each then folds
 * the reloaded free-vending and schedule entities into the state. setFreeMode reports its outcome
 * through pending, and clearError and clearPending reset these one-shot fields once they have been
 * consumed.
 */
package com.zenrevo.ability.charge.viewmodel

import repository.DeviceChargingConfigurationRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.data.model.AbbChargingSchedule
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import viewstate.DeviceChargingModeState

class DeviceChargingModeViewModel(
    private val deviceChargingConfigurationRepository: DeviceChargingConfigurationRepository,
    state: SavedStateHandle
) : BaseViewModel() {
    /**
     * If the saved state has no device, device is null and both loading methods do nothing, not
     * even set loading.
     */
    private val mutableState = MutableStateFlow(DeviceChargingModeState(device = state["device"]))
    val state = mutableState.asStateFlow()

    fun setUpdating(updating: Boolean) {
        mutableState.update { it.copy(updating = updating) }
    }

    fun queryDeviceChargingConfiguration() {
        viewModelScope.launch {
            val device = mutableState.value.device ?: return@launch
            flow {
                val entities = setOf(
                    AbbDeviceChargingConfiguration.Entity.FreeVending(),
                    AbbDeviceChargingConfiguration.Entity.ChargingSchedules()
                )
                // The repository's Result is emitted unchanged, so a failure that is returned
                // rather than thrown reaches collect, where getOrNull gives null.
                emit(
                    deviceChargingConfigurationRepository.queryConfiguration(device, entities, 1, true)
                )
            }.onStart {
                mutableState.update { it.copy(loading = true) }
            }.catch {
                // Only thrown exceptions land here; freeMode, schedulesEnabled and error keep
                // their previous values.
                mutableState.update { it.copy(loading = false) }
            }.collect { r ->
                val configuration = r.getOrNull()
                // Comparing with true turns a missing configuration or schedule list into false;
                // for example, schedules with statuses [DISABLE, ENABLE] give true.
                val schedulesEnabled = configuration?.chargingSchedules?.schedules?.any { it.status == AbbChargingSchedule.Status.ENABLE } == true
                // Free mode also counts as on when free vending is off but any schedule is
                // enabled.
                val freeMode = configuration?.freeVending?.enabled == true || schedulesEnabled
                mutableState.update {
                    it.copy(
                        freeMode = freeMode,
                        schedulesEnabled = schedulesEnabled,
                        loading = false,
                        error = r
                    )
                }
            }
        }
    }

    fun clearError() {
        mutableState.update { it.copy(error = null) }
    }

    fun clearPending() {
        mutableState.update { it.copy(pending = null) }
    }

    fun setFreeMode(free: Boolean) {
        viewModelScope.launch {
            val device = mutableState.value.device ?: return@launch
            flow {
                if (free) {
                    deviceChargingConfigurationRepository.updateFreeVending(device, AbbDeviceChargingConfiguration.Entity.FreeVending(true), 1)
                } else {
                    deviceChargingConfigurationRepository.updateFreeVending(device, AbbDeviceChargingConfiguration.Entity.FreeVending(false), 1)
                    // Turning free mode off disables free vending and calls
                    // updateChargingSchedules with 0 and DISABLE. The results of these calls are
                    // not checked here, because success is judged from the reload below.
                    deviceChargingConfigurationRepository.updateChargingSchedules(device, 0, AbbChargingSchedule.Status.DISABLE, 1)
                }


                // The configuration is reloaded so that the state shows what the device reports,
                // not what was requested.
                val entities = setOf(
                    AbbDeviceChargingConfiguration.Entity.FreeVending(),
                    AbbDeviceChargingConfiguration.Entity.ChargingSchedules()
                )
                emit(
                    deviceChargingConfigurationRepository.queryConfiguration(device, entities, 1, true)
                )
            }.onStart {
                mutableState.update { it.copy(loading = true) }
            }.catch {
                mutableState.update { it.copy(loading = false) }
            }.collect { r ->
                val configuration = r.getOrNull()
                val freeVending = configuration?.freeVending
                val chargingSchedules = configuration?.chargingSchedules?.schedules
                val freeVendingEnabled = freeVending?.enabled == true
                val schedulesEnabled = chargingSchedules?.any { it.status == AbbChargingSchedule.Status.ENABLE } == true
                val freeMode = freeVendingEnabled || schedulesEnabled
                // Whether the reloaded configuration reflects the requested mode
                val success = if (free) {
                    freeVendingEnabled
                } else {
                    // The off case fails when either entity is missing. An empty schedule list
                    // passes the all check; for example, enabled=false with schedules [DISABLE]
                    // succeeds, while null schedules do not.
                    freeVending != null && !freeVending.enabled &&
                            chargingSchedules != null && chargingSchedules.all { it.status == AbbChargingSchedule.Status.DISABLE }
                }
                // pending always holds a success pair of the requested mode and whether it was
                // applied, and this path leaves error unchanged.
                mutableState.update {
                    it.copy(
                        freeMode = freeMode,
                        schedulesEnabled = schedulesEnabled,
                        loading = false,
                        pending = Result.success(free to success)
                    )
                }
            }
        }
    }


    companion object {
    }
}
