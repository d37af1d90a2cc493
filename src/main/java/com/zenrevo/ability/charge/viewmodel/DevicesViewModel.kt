/*
 * Collects device, Bluetooth, network, port, timeout and charging-configuration streams from the
 * repositories in `init` and republishes each one as a read-only StateFlow for the UI. User
 * actions such as connecting over Bluetooth, starting a charge and refreshing a device run in
 * `viewModelScope` and post their outcome into nullable event flows. The UI resets each event to
 * null through the matching `...Shown` method so it is handled only once.
 * `connectDeviceViaBluetooth` reads the latest Bluetooth state collected in `init`, and the port
 * selection starts at the -1 sentinel until a device list or the UI sets it.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateOCPPStatus
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.data.model.AbbDevicePortState
import com.zenrevo.ability.charge.data.model.AbbDevicePortStateInfo
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData
import logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timer.GlobalTimer
import preferences.PreferencesManager
import chargingconfig.DeviceChargingConfigurationRepository
import devicecontrol.DeviceControlRepository
import firmwareupdate.FirmwareUpdateRepository
import devicemanager.DeviceManagerRepository
import devicestatus.DeviceStatusRepository
import exceptions.ApiException
import exceptions.NetworkException
import exceptions.ParseException

/**
 * Takes every data source through the constructor, so each stream and action here can be driven
 * from outside; `globalTimer` is only configured, never read.
 */
class DevicesViewModel(
    private val preferencesManager: PreferencesManager,
    private val deviceManagerRepository: DeviceManagerRepository,
    private val deviceStatusRepository: DeviceStatusRepository,
    private val deviceChargingConfigurationRepository: DeviceChargingConfigurationRepository,
    private val deviceControlRepository: DeviceControlRepository,
    private val firmwareUpdateRepository: FirmwareUpdateRepository,
    private val globalTimer: GlobalTimer
) : BaseViewModel() {

    companion object

    private val _sdkPermissionsPopupState = MutableStateFlow<Boolean?>(null)
    val sdkPermissionsPopupState: StateFlow<Boolean?> = _sdkPermissionsPopupState.asStateFlow()

    private val _anyEventFlow = MutableStateFlow<Any?>(null)
    val anyEventFlow: StateFlow<Any?> = _anyEventFlow.asStateFlow()

    /**
     * One-shot result of `startCharge`: the code is 0 on success, otherwise the `ApiException`
     * code or -1. `resultStartChargeShown` resets it to null.
     */
    private val _deviceWithPortFlow = MutableStateFlow<Pair<AbbDevice, Int>?>(null)
    val deviceWithPortFlow: StateFlow<Pair<AbbDevice, Int>?> = _deviceWithPortFlow.asStateFlow()

    private val _selectedDeviceFlow = MutableStateFlow<AbbDevice?>(null)
    val selectedDeviceFlow: StateFlow<AbbDevice?> = _selectedDeviceFlow.asStateFlow()

    /**
     * One-shot result of a Bluetooth connect attempt, true when connected;
     * `resultRefreshBluetoothConnectionShown` resets it to null.
     */
    private val _deviceBoolFlow = MutableStateFlow<Pair<AbbDevice, Boolean>?>(null)
    val deviceBoolFlow: StateFlow<Pair<AbbDevice, Boolean>?> = _deviceBoolFlow.asStateFlow()

    private val _devicesList = MutableStateFlow<List<AbbDevice>>(emptyList())
    val devicesList: StateFlow<List<AbbDevice>> = _devicesList.asStateFlow()

    /**
     * -1 means no port chosen yet. `init` moves it to 0 once a non-empty list arrives, and
     * `setPortNumber` refuses to put -1 back.
     */
    private val _portNumberState = MutableStateFlow(-1)
    val portNumberState: StateFlow<Int> = _portNumberState.asStateFlow()

    /**
     * The String is compared with `device.deviceNumber` in `connectDeviceViaBluetooth` to decide
     * whether that device is already connected.
     */
    private val _bleStateFlow = MutableStateFlow<Pair<String, AbbDeviceBleConnectionState>?>(null)
    val bleStateFlow: StateFlow<Pair<String, AbbDeviceBleConnectionState>?> = _bleStateFlow.asStateFlow()

    private val _netStateFlow = MutableStateFlow<Pair<AbbDevice, AbbDeviceNetState>?>(null)
    val netStateFlow: StateFlow<Pair<AbbDevice, AbbDeviceNetState>?> = _netStateFlow.asStateFlow()

    /**
     * Port states keyed by port number as a String; a bare port-state event is stored under key
     * "1" with no info.
     */
    private val _portStateInfoFlow = MutableStateFlow<Pair<AbbDevice, Map<String, Pair<AbbDevicePortState, AbbDevicePortStateInfo?>>>?>(null)
    val portStateInfoFlow: StateFlow<Pair<AbbDevice, Map<String, Pair<AbbDevicePortState, AbbDevicePortStateInfo?>>>?> = _portStateInfoFlow.asStateFlow()

    private val _chargingConfigFlow = MutableStateFlow<Pair<AbbDevice, AbbDeviceChargingConfiguration>?>(null)
    val chargingConfigFlow: StateFlow<Pair<AbbDevice, AbbDeviceChargingConfiguration>?> = _chargingConfigFlow.asStateFlow()

    private val _portStateFlow = MutableStateFlow<Pair<AbbDevice, AbbDevicePortState>?>(null)
    val portStateFlow: StateFlow<Pair<AbbDevice, AbbDevicePortState>?> = _portStateFlow.asStateFlow()

    private val _connectingState = MutableStateFlow<Pair<AbbDevice, Boolean>?>(null)
    val connectingState: StateFlow<Pair<AbbDevice, Boolean>?> = _connectingState.asStateFlow()

    /**
     * Holds the device whose network state is NET_NONE while its firmware update is still in
     * progress; any other net event sets it back to null.
     */
    private val _tryStateFlowState = MutableStateFlow<AbbDevice?>(null)
    val tryStateFlowState: StateFlow<AbbDevice?> = _tryStateFlowState.asStateFlow()

    private val _updatingFlow = MutableStateFlow<Pair<AbbDevice, Boolean>?>(null)
    val updatingFlow: StateFlow<Pair<AbbDevice, Boolean>?> = _updatingFlow.asStateFlow()

    /**
     * Only one connect coroutine runs at a time, because each new connect cancels the previous
     * one.
     */
    private var connectJob: Job? = null
    var lastSelectedIndex: Int? = null

    init {
        viewModelScope.launch {
            deviceManagerRepository.devicesFlow().collect { result ->
                if (result != null) {
                    try {
                        val list = result.getOrThrow()
                        _devicesList.value = list
                        // Only the first non-empty list picks a default port. If the user later
                        // picks port 2, further list emissions leave it at 2.
                        if (_portNumberState.value == -1 && list.isNotEmpty()) {
                            _portNumberState.value = 0
                        }
                    } catch (e: Exception) {
                        // On failure `_devicesList` keeps its last good value, and the error goes
                        // to `handleError`.
                        e.printStackTrace()
                        handleError(e)
                    }
                }
            }
        }

        viewModelScope.launch {
            deviceStatusRepository.bleStateFlow()
                .collect { result ->
                    Logger.d("observeDeviceBleState: result=$result")
                    _bleStateFlow.value = result
                }
        }

        viewModelScope.launch {
            deviceStatusRepository.netStateFlow()
                .collect { result ->
                    Logger.d("observeDeviceNetState: result=$result")
                    // The `let` block updates `_tryStateFlowState` as a side effect, then
                    // `getOrThrow` supplies the value, and a failed result becomes null. A failed
                    // or null result still clears the try state, because `v` is null there and the
                    // else branch runs.
                    _netStateFlow.value = try {
                        result?.getOrNull().let { v ->
                            val device = v?.first
                            // `checkDeviceIsUpdating` suspends on a network call, so this
                            // collector does not publish the net state until that call returns.
                            if (v?.second == AbbDeviceNetState.NET_NONE) {
                                device?.let {
                                    _tryStateFlowState.value = if (checkDeviceIsUpdating(it)) it else null
                                }
                            } else {
                                _tryStateFlowState.value = null
                            }
                        }
                        result?.getOrThrow()
                    } catch (e: Exception) {
                        null
                    }
                }
        }

        viewModelScope.launch {
            deviceStatusRepository.tryStateTimeoutFlow()
                .collect { result ->
                    Logger.d("observeDeviceTryStateTimeoutEvent: result=$result")
                    _portStateFlow.value = result
                }
        }

        // A plain local captured by the collector lambda below; it is written only from that
        // single collector coroutine.
        var portStateInfoStarted = false
        viewModelScope.launch {
            deviceStatusRepository.portStateFlow()
                .combine(deviceStatusRepository.portStateInfoMapFlow()) { portState, info ->
                    portState to info
                }
                .collect { result ->
                    Logger.d("observeDevicePortStateInfo: result=$result")
                    // The first combined emission is only logged, not applied
                    if (!portStateInfoStarted) {
                        portStateInfoStarted = true
                        return@collect
                    }
                    val (portState, info) = result
                    _portStateInfoFlow.value = try {
                        when {
                            // A port-state event takes priority over the info map. For example,
                            // (device, CHARGING) becomes (device, {"1" to (CHARGING, null)}).
                            portState != null -> portState.first to mapOf("1" to (portState.second to null))
                            info != null -> info.getOrThrow()
                            else -> null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Only network and parse failures reach `handleError`; any other exception
                        // just clears the flow.
                        if (e is NetworkException || e is ParseException) handleError(e)
                        null
                    }

                }
        }

        viewModelScope.launch {
            deviceChargingConfigurationRepository.chargingConfigFlow()
                .collect { result ->
                    Logger.d("observeDeviceChargingConfiguration: result=$result")
                    // A failed result publishes null instead of keeping the previous
                    // configuration.
                    _chargingConfigFlow.value = result?.getOrNull()
                }
        }

        viewModelScope.launch {
            // Launched after the collectors above, so the refreshed list comes back through
            // `devicesFlow`.
            deviceManagerRepository.refreshDevices()
        }
    }

    /**
     * Returns true only for DOWNLOADING, DOWNLOADED and INSTALLING. A non-success response, null
     * data or any other status gives false. The cast assumes a successful response carries
     * `UpdateStatus` data.
     */
    private suspend fun checkDeviceIsUpdating(device: AbbDevice): Boolean {
        return firmwareUpdateRepository.updateStatus(device).let {
            if (it is AbbApiResponse.Success && it.data != null) {
                when ((it.data as AbbApiResponseData.UpdateStatus).status) {
                    AbbDeviceFirmwareUpdateOCPPStatus.UNKNOWN.value -> false
                    AbbDeviceFirmwareUpdateOCPPStatus.DOWNLOADING.value,
                    AbbDeviceFirmwareUpdateOCPPStatus.DOWNLOADED.value -> true
                    AbbDeviceFirmwareUpdateOCPPStatus.DOWNLOAD_FAILED.value -> false
                    AbbDeviceFirmwareUpdateOCPPStatus.INSTALLING.value -> true
                    AbbDeviceFirmwareUpdateOCPPStatus.INSTALLED.value,
                    AbbDeviceFirmwareUpdateOCPPStatus.INSTALL_FAILED.value -> false
                    else -> false
                }
            } else {
                false
            }
        }
    }

    fun clearSelectedDevice() {
        _selectedDeviceFlow.value = null
    }

    fun connectDeviceViaBluetooth(device: AbbDevice, force: Boolean = false) {
        Logger.d("connectDeviceViaBluetooth: device=$device force=$force")
        // Set before the job starts so the UI shows progress at once. The matching false is
        // written only when the job body reaches its end.
        _connectingState.value = device to true

        // Cancelling an earlier attempt means it never posts its result or its connecting=false;
        // the new attempt has already set true.
        connectJob?.cancel()
        connectJob =viewModelScope.launch {
            if (!deviceControlRepository.isBluetoothOn()) {
                showMessage(R.string.device_list_toast_open_bluetooth)
            } else {
                // Skips reconnecting when the latest Bluetooth state already reports this device
                // number as CONNECTED, unless `force` is set.
                if (!force && _bleStateFlow.value != null && _bleStateFlow.value!!.first == device.deviceNumber && _bleStateFlow.value!!.second == AbbDeviceBleConnectionState.CONNECTED) {
                    _deviceBoolFlow.value = device to true
                } else {
                    deviceControlRepository.prepareBluetooth()
                    // A fixed one-second wait between preparing Bluetooth and connecting;
                    // cancellation during it ends the attempt without a result.
                    delay(1000L)
                    _deviceBoolFlow.value = device to deviceControlRepository.connectDevice(device)
                }
            }
            _connectingState.value = device to false
        }
    }

    fun eventTryStateTimeoutShown(device: AbbDevice) {
        viewModelScope.launch {
            // Clears the timeout event first, so the UI does not show it again while the
            // repository records it.
            _portStateFlow.value = null
            deviceStatusRepository.tryStateTimeoutShown(device)
        }
    }


    fun refreshDeviceInfo(device: AbbDevice) {
        Logger.d("refreshDeviceInfo: device=$device")
        viewModelScope.launch {
            deviceManagerRepository.refreshDevice(device)
            // Runs after `refreshDevice` completes. The result is true when any available package
            // has status 1; a failed call or missing data gives false.
            _updatingFlow.value = device to when (val result = firmwareUpdateRepository.availablePackages(device)) {
                    is AbbApiResponse.Success ->
                        (result.data as AbbApiResponseData.AvailablePackages?)?.packages?.any { it.status == 1 } ?: false
                    else -> false
                }
        }
    }

    fun refreshDeviceList() {
        viewModelScope.launch {
            deviceManagerRepository.refreshDevices()
        }
    }

    fun resultRefreshBluetoothConnectionShown() {
        viewModelScope.launch {
            _deviceBoolFlow.value = null
        }
    }

    fun resultStartChargeShown() {
        viewModelScope.launch {
            _deviceWithPortFlow.value = null
        }
    }

    fun runLocationPermissionChecker() {
        viewModelScope.launch {
            // Reads only the current stored value, once; later changes to the preference are not
            // followed.
            _sdkPermissionsPopupState.value = preferencesManager.sdkPermissionsPopupFlow().first()
        }
    }

    fun resetSdkPermissionsPopupFlag() {
        // Back to null so an already handled popup decision is not acted on again.
        _sdkPermissionsPopupState.value = null
    }

    fun setSdkPermissionsPopupFlag(flag: Boolean) {
        // Only persists the flag; `sdkPermissionsPopupState` changes on the next
        // `runLocationPermissionChecker` call.
        viewModelScope.launch {
            preferencesManager.saveSdkPermissionsPopupFlag(flag)
        }
    }

    fun setPortNumber(port: Int) {
        // -1 is the "none chosen" sentinel and is ignored here.
        if (port == -1) {
            return
        }
        _portNumberState.value = port
    }

    fun startCharge(device: AbbDevice, port: Int = 1) {
        viewModelScope.launch {
            val result = deviceControlRepository.startCharge(device, port)
            val code = if (result.isSuccess) {
                // The device becomes selected only when the charge starts successfully.
                _selectedDeviceFlow.value = device
                0
            } else {
                (result.exceptionOrNull() as? ApiException)?.code ?: -1
            }

            _deviceWithPortFlow.value = device to code
        }
    }

    fun startRefreshIntervalTask( device: AbbDevice, port: Int = 1) {
        Logger.d("startRefreshIntervalTask: hashCode=${hashCode()} device=$device port=$port")
        // Stop, configure, reset, then start, so the timer never runs with a half-updated device
        // and port, and it counts from a fresh state.
        globalTimer.stop()
        globalTimer.setDevice(device)
        globalTimer.setPort(port)
        globalTimer.reset()
        globalTimer.start()

    }

    override fun onCleared() {
        // Stops any pending connect attempt before base cleanup.
        connectJob?.cancel()
        super.onCleared()
    }
}
