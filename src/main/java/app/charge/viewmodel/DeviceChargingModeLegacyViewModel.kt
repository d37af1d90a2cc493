/*
 * Holds the on-screen state of one device's legacy charging schedule and lets the user switch it.
 * Reads and writes go through the configuration repository in viewModelScope coroutines, and each
 * outcome is folded into one MutableStateFlow that the UI observes through uiState. Loading
 * queries the schedule entity and sets isScheduleEnabled from its status. Disabling writes a
 * DISABLE schedule, waits three seconds, queries again and reports in result whether the device
 * now matches the request. Without a device in saved state, both operations return early.
 */
package app.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.charge.configuration.ChargingScheduleService as DeviceChargingConfigurationRepository
import app.charge.configuration.ChargingScheduleService.TransportMode.AUTO
import app.charge.exception.ConnectionException
import app.charge.exception.TimeoutException
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleLegacy
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeviceChargingModeLegacyViewModel(
    private val deviceChargingConfigurationRepository: DeviceChargingConfigurationRepository,
    state: SavedStateHandle,
): BaseErrorViewModel() {
    /**
     * The device comes from the SavedStateHandle entry "device"; if that entry is missing, device
     * stays null and every later query or write stops at its device check.
     */
    private val mutableState = MutableStateFlow(
        DeviceChargingUiState(
            device = state["device"]
        )
    )
    val uiState = mutableState.asStateFlow()

    private fun queryDeviceChargingConfiguration() {
        viewModelScope.launch {
            // Skips the query while isLoading is set by an earlier query or write.
            if (uiState.value.isLoading) {
                return@launch
            }

            val device = mutableState.value.device ?: return@launch

            flow {
                emit(deviceChargingConfigurationRepository.queryDeviceConfiguration(device,
                    setOf(AbbDeviceChargingConfiguration.Entity.ChargingSchedulesLegacy()),
                    1,
                    true,
                    AUTO))
            }
                .onStart {
                    mutableState.update {
                        it.copy(isLoading = true)
                    }
                }.catch {
                    mutableState.update {
                        it.copy(isLoading = false)
                    }
                }.collect { result ->
                    result.getOrNull().let { configuration ->
                        mutableState.update {
                            // A failed Result or a missing schedule compares null with ENABLE, so
                            // the switch shows disabled; only a reported ENABLE status turns it
                            // on.
                            it.copy(isLoading = false, isScheduleEnabled = configuration?.chargingSchedulesLegacy?.schedule?.status == AbbChargingScheduleLegacy.Status.ENABLE)
                        }
                    }
                }
        }
    }

    fun loadDeviceChargingConfiguration() {
        queryDeviceChargingConfiguration()
    }

    /**
     * Clearing result drops the outcome of the last schedule change that the UI was showing.
     */
    fun dismissError() {
        mutableState.update {
            it.copy(result = null)
        }
    }

    fun setChargingSchedule(enable: Boolean) {
        viewModelScope.launch {
            val device = mutableState.value.device ?: return@launch
            // Enabling sends nothing to the device: the state is set directly and result reports
            // requested true, matched true.
            if (enable) {
                mutableState.update {
                    it.copy(isScheduleEnabled = true,
                        result = Result.success(Pair(true, true)))
                }
                return@launch
            }

            flow {
                if (!enable) {
                    deviceChargingConfigurationRepository.configureChargingScheduleLegacy(
                        device, AbbChargingScheduleLegacy(AbbChargingScheduleLegacy.Status.DISABLE, null), 1, AUTO)
                }
                // Wait before reading the configuration back
                delay(3000L)
                // The read-back uses the same entity set and arguments as the load path, so both
                // paths interpret the status the same way.
                val result = deviceChargingConfigurationRepository.queryDeviceConfiguration(device,
                    setOf(AbbDeviceChargingConfiguration.Entity.ChargingSchedulesLegacy()),
                    1,
                    true,
                    AUTO)
                emit(result)
            }
                .onStart {
                    mutableState.update {
                        it.copy(isLoading = true)
                    }
                }.catch {
                    mutableState.update {
                        it.copy(isLoading = false)
                    }
                }.collect { result ->
                    result.exceptionOrNull()?.let {
                        // Connection and timeout failures inside the Result go to the shared error
                        // handling, and the state update below still runs with a null
                        // configuration.
                        handleCancellation(it)
                    }
                    result.getOrNull().let { configuration ->
                        val isEnabled = if (!enable) configuration?.chargingSchedulesLegacy?.schedule?.status == AbbChargingScheduleLegacy.Status.ENABLE else true
                        // Requested state and whether the schedule now matches it
                        mutableState.update {
                            // Example: requesting false while the device still reports ENABLE
                            // gives isEnabled true and result Pair(false, false); a reported
                            // DISABLE gives Pair(false, true).
                            it.copy(isLoading = false, isScheduleEnabled = isEnabled,
                                result = Result.success(Pair(enable, enable == isEnabled)))
                        }
                    }
                }
        }
    }

    private fun handleCancellation(error: Throwable) {
        // Errors of any other type are left without handling here.
        when(error){
            is ConnectionException -> {
                handleError(error)
            }

            is TimeoutException -> {
                handleError(error)
            }

            else -> {

            }
        }
    }

    companion object
}
