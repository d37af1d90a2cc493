/*
 * Holds the device-list screen state as a StateFlow and drives it from the device manager
 * repository. Construction starts collecting the observed device list into the state's devices
 * field and then requests a refresh, so list data reaches the state only through that observer,
 * not from refresh calls. Unbinding writes the device's charging configuration and both schedule
 * modes before asking the repository to unbind, then reports the outcome through toasts or
 * exception handling. The loading flag is shared by refresh and unbind and is changed only through
 * two private helpers.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.viewModelScope
import chargingconfig.DeviceChargingConfigurationRepository
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import devicemanager.DeviceManagerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.DeviceListState

class DeviceListViewModel(
    private val deviceManagerRepository: DeviceManagerRepository,
    private val deviceChargingConfigurationRepository: DeviceChargingConfigurationRepository,
) : BaseViewModel() {

    private val mutableState = MutableStateFlow(DeviceListState())
    private val state = mutableState.asStateFlow()

    val stateFlow: StateFlow<DeviceListState>
        get() = state

    /**
     * Loading is cleared once the repository refresh returns; the new list itself arrives through
     * the collector started in init.
     */
    fun refreshDeviceList() {
        viewModelScope.launch {
            showLoading()

            deviceManagerRepository.refreshDeviceList()

            hideLoading()
        }
    }

    fun unbindDevice(device: AbbDevice) {
        viewModelScope.launch {
            showLoading()

            // The three charging writes run in order before the unbind request, and only the
            // unbind response is emitted, so which branch below runs depends on that response
            // alone.
            flow {
                deviceChargingConfigurationRepository.updateChargingConfig(device, 0, 1)

                deviceChargingConfigurationRepository.updateChargingSchedule(
                    device,
                    0,
                    AbbChargingScheduleV2.RepeatMode.ONE_TIME,
                    1
                )
                deviceChargingConfigurationRepository.updateChargingSchedule(
                    device,
                    0,
                    AbbChargingScheduleV2.RepeatMode.REPEAT,
                    1
                )

                emit(deviceManagerRepository.unbindDevice(device.deviceNumber))
            }.collect { response ->
                when (response) {
                    is AbbApiResponse.Success -> onUnbindSuccess()
                    is AbbApiResponse.BizError -> {
                        hideLoading()
                        showBizError(response.code, response.message ?: "")
                    }
                    is AbbApiResponse.Failure -> {
                        hideLoading()
                        handleException(response.throwable)
                    }
                }
            }
        }
    }

    private fun showLoading() {
        mutableState.update { it.copy(loading = true) }
    }

    private fun hideLoading() {
        mutableState.update { it.copy(loading = false) }
    }

    /**
     * Loading is left on here; the refresh it starts sets it again and clears it when done, so the
     * indicator stays on from unbind through the list reload.
     */
    private fun onUnbindSuccess() {
        showToast(R.string.toast_unbind_success)
        refreshDeviceList()
    }

    private fun showBizError(code: Int, message: String) {
        showToast(R.string.toast_error_default)
    }

    init {
        viewModelScope.launch {
            deviceManagerRepository.observeDeviceList().collect { resp ->
                if (resp != null) {
                    try {
                        val list = resp.getOrThrow()
                        mutableState.update { it.copy(devices = Result.success(list)) }
                    } catch (e: Exception) {
                        handleException(e)
                        mutableState.update { it.copy(devices = Result.failure(e)) }
                    }
                }
            }
        }

        // Requests the first load after the observer above is launched.
        refreshDeviceList()
    }
}
