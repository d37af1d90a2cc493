/*
 * Exposes the device list screen's state as a read-only StateFlow, filled by collecting the
 * repository's deviceListFlow for the lifetime of viewModelScope. Refresh and unbind actions each
 * run in their own coroutine and set isLoading around their repository calls. They never write the
 * list directly, so the list changes only when the repository emits. After a successful unbind, a
 * refresh runs that first checks the removed device against the current BLE connection.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.charge.configuration.ChargingScheduleService
import app.charge.configuration.ChargingScheduleService.TransportMode.AUTO
import app.charge.status.DeviceStatusRepository
import app.charge.system.DeviceManagerRepository
import app.nearby.NearbyAuthApi
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeviceListViewModel(
    private val deviceManagerRepository: DeviceManagerRepository,
    private val deviceChargingConfigurationRepository: ChargingScheduleService,
    private val deviceStatusRepository: DeviceStatusRepository,
    private val deviceNearbyAuthRepository: NearbyAuthApi,
) : BaseViewModel() {
    /**
     * Only this class writes the state; uiStateFlow gives collectors a view they cannot change.
     */
    private val uiState = MutableStateFlow(DeviceListUiState())
    val uiStateFlow: StateFlow<DeviceListUiState> = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Null emissions are skipped, so deviceList stays null until the repository first
            // emits a result.
            deviceManagerRepository.deviceListFlow.collect { result ->
                if (result != null) {
                    try {
                        // getOrThrow rethrows the exception held by a failed Result, which sends
                        // it to the catch below.
                        val deviceList = result.getOrThrow()
                        uiState.update { it.copy(deviceList = Result.success(deviceList)) }
                    } catch (error: Exception) {
                        handleError(error)
                        // The failure is kept in deviceList as well as passed to handleError, so
                        // the UI state still shows the error.
                        uiState.update {
                            it.copy(deviceList = Result.failure(error))
                        }
                    }
                }
            }
        }
        // Runs after the collector is launched. The refreshed list reaches the state through
        // deviceListFlow, not through this call.
        refreshDeviceList()
    }

    /**
     * update applies the copy atomically, so changing isLoading does not overwrite a deviceList
     * written at the same moment.
     */
    private fun hideLoading() = uiState.update { it.copy(isLoading = false) }

    private fun showLoading() = uiState.update { it.copy(isLoading = true) }

    /**
     * Sets the can_not_unbind_device string resource and ends loading.
     */
    private fun showUnbindError(code: Int, message: String) {
        setErrorCode(R.string.can_not_unbind_device)
        hideLoading()
    }

    /**
     * Loading is not hidden here, because refreshDeviceList shows it and then hides it again when
     * its own work ends.
     */
    private fun showUnbindSuccess(device: AbbDevice) {
        setErrorCode(R.string.device_removed)
        refreshDeviceList(device)
    }

    /**
     * Clears the nearby whitelist when the given device is the one currently connected over BLE
     */
    private suspend fun deleteAllWhiteList(device: AbbDevice) {
        // Takes only the first emitted pair of device number and connection state, and returns if
        // the flow ends without emitting.
        val currentConnectionDeviceState = deviceStatusRepository.observeBleConnectionState().firstOrNull() ?: return
        if (currentConnectionDeviceState.first != device.deviceNumber) return
        if (currentConnectionDeviceState.second != AbbDeviceBleConnectionState.CONNECTED) return
        deviceNearbyAuthRepository.readStatus()
        // isBonded is compared with true, so a null result counts as not bonded.
        if (deviceNearbyAuthRepository.isBonded() == true) {
            deviceNearbyAuthRepository.isSupported()
        }
    }

    /**
     * Update the list of devices, which will be observed by the flow
     */
    fun refreshDeviceList(device: AbbDevice? = null) {
        viewModelScope.launch {
            showLoading()
            // Runs before refreshDeviceList in the same coroutine, so loading stays shown until both
            // finish.
            device?.let { deleteAllWhiteList(it) }
            deviceManagerRepository.refreshDeviceList()
            hideLoading()
        }
    }

    /**
     * Remove the charging schedules of the device, then unbind it
     */
    fun unbindDevice(device: AbbDevice) {
        viewModelScope.launch {
            showLoading()
            // The flow is cold, so the three schedule removals run in order only once collect
            // starts, and then the single unbind response is emitted.
            flow {
                deviceChargingConfigurationRepository.removeChargingSchedule(
                    device,
                    0,
                    1,
                    AUTO,
                )
                deviceChargingConfigurationRepository.removeChargingScheduleV2(
                    device,
                    0,
                    AbbChargingScheduleV2.RepeatMode.ONE_TIME,
                    1,
                    AUTO,
                )
                deviceChargingConfigurationRepository.removeChargingScheduleV2(
                    device,
                    0,
                    AbbChargingScheduleV2.RepeatMode.REPEAT,
                    1,
                    AUTO,
                )
                emit(deviceManagerRepository.unbindDevice(device.deviceNumber, false))
            }.collect { response ->
                when (response) {
                    is AbbApiResponse.Success -> showUnbindSuccess(device)

                    is AbbApiResponse.BizError -> showUnbindError(response.code, response.msg.orEmpty())

                    is AbbApiResponse.ExceptionResponse -> {
                        // An exception response is passed to handleError, and loading is hidden
                        // here because no refresh follows.
                        handleError(response.throwable)
                        hideLoading()
                    }
                }
            }
        }
    }
}
