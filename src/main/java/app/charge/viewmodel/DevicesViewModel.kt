/*
 * Presents the device screen's state as read-only state flows, fed both by repository streams and
 * by actions the screen calls. The init block collects the device list, BLE connection, network,
 * try-state timeout, port and charging configuration streams, then triggers a list refresh; each
 * collector writes the latest value into its own private mutable flow. Actions such as
 * startCharge, connectDeviceViaBluetooth and refreshDeviceInfo run in viewModelScope and publish
 * one-shot results as Pairs keyed by device. The screen clears those results with the matching
 * ...Shown or clear... method once it has handled them. The selected index starts at -1 and moves
 * to 0 when the first non-empty list arrives.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.R
import app.charge.configuration.ChargingScheduleService as DeviceChargingConfigurationRepository
import app.charge.control.DeviceControlRepository
import app.charge.exception.ApiException
import app.charge.exception.ConnectionException
import app.charge.exception.TimeoutException
import app.util.Logger
import app.charge.pref.PreferencesManager
import app.charge.status.DeviceStatusRepository
import app.charge.system.DeviceManagerRepository
import app.device.firmware.FirmwareUpdateRepository
import app.timer.GlobalTimer
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateOCPPStatus
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.data.model.AbbDevicePortState
import com.zenrevo.ability.charge.data.model.AbbDevicePortStateInfo
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every repository is injected. BaseErrorViewModel supplies handleError, which the list collector
 * and the port collector use to report failures.
 */
class DevicesViewModel(
    private val preferencesManager: PreferencesManager,
    private val deviceManagerRepository: DeviceManagerRepository,
    private val deviceStatusRepository: DeviceStatusRepository,
    private val deviceChargingConfigurationRepository: DeviceChargingConfigurationRepository,
    private val deviceControlRepository: DeviceControlRepository,
    private val firmwareUpdateRepository: FirmwareUpdateRepository,
    private val globalTimer: GlobalTimer,
) : BaseErrorViewModel() {

    /**
     * Stays null until runLocationPermissionChecker loads the stored "popup ignored" flag.
     * clearSdkPermissionsFlag sets it back to null, so the screen can observe the same stored
     * value again on the next check.
     */
    private val _sdkPermissionsStateFlow = MutableStateFlow<Boolean?>(null)
    val sdkPermissionsStateFlow = _sdkPermissionsStateFlow.asStateFlow()

    private val _eventStateFlow = MutableStateFlow<Any?>(null)
    val eventStateFlow = _eventStateFlow.asStateFlow()

    /**
     * Holds the startCharge outcome: the device with 0 on success, the ApiException code, or -1.
     * It returns to null when resultStartChargeShown runs.
     */
    private val _deviceIndexStateFlow = MutableStateFlow<Pair<AbbDevice, Int>?>(null)
    val deviceIndexStateFlow = _deviceIndexStateFlow.asStateFlow()

    /**
     * Set only when startCharge succeeds, and cleared only by clearSelectedDevice.
     */
    private val _selectedDeviceStateFlow = MutableStateFlow<AbbDevice?>(null)
    val selectedDeviceStateFlow = _selectedDeviceStateFlow.asStateFlow()

    /**
     * Holds the connectDeviceViaBluetooth outcome. It is true when the device was already
     * connected, otherwise it is whatever connect returned.
     */
    private val _deviceUpdatingStateFlow = MutableStateFlow<Pair<AbbDevice, Boolean>?>(null)
    val deviceUpdatingStateFlow = _deviceUpdatingStateFlow.asStateFlow()

    /**
     * Starts empty and is replaced whole on each successful emission. A failed emission leaves the
     * previous list in place.
     */
    private val _deviceListStateFlow = MutableStateFlow<List<AbbDevice>>(listOf())
    val deviceListStateFlow = _deviceListStateFlow.asStateFlow()

    /**
     * -1 means nothing is chosen. setSelectedIndex ignores -1, so once an index is set this class
     * never returns it to -1. The index is not checked against the list size.
     */
    private val _selectedIndexStateFlow = MutableStateFlow(NO_SELECTED_INDEX)
    val selectedIndexStateFlow = _selectedIndexStateFlow.asStateFlow()

    /**
     * Pairs a device number string with its BLE state. connectDeviceViaBluetooth compares the
     * first element with device.deviceNumber.
     */
    private val _bleConnectionStateFlow = MutableStateFlow<Pair<String, AbbDeviceBleConnectionState>?>(null)
    val bleConnectionStateFlow = _bleConnectionStateFlow.asStateFlow()

    /**
     * Holds the last successful net state. It is null after a null emission or a failed one.
     */
    private val _netStateFlow = MutableStateFlow<Pair<AbbDevice, AbbDeviceNetState>?>(null)
    val netStateFlow = _netStateFlow.asStateFlow()

    /**
     * Keyed by a port id string. The info half is null when the entry was built from a raw
     * port-state change rather than from the info stream.
     */
    private val _portStateInfoStateFlow =
        MutableStateFlow<Pair<AbbDevice, Map<String, Pair<AbbDevicePortState, AbbDevicePortStateInfo?>>>?>(null)
    val portStateInfoStateFlow = _portStateInfoStateFlow.asStateFlow()

    private val _chargingConfigStateFlow = MutableStateFlow<Pair<AbbDevice, AbbDeviceChargingConfiguration>?>(null)
    val chargingConfigStateFlow = _chargingConfigStateFlow.asStateFlow()

    /**
     * Set by the try-state timeout stream and cleared by eventTryStateTimeoutShown.
     */
    private val _portStateFlow = MutableStateFlow<Pair<AbbDevice, AbbDevicePortState>?>(null)
    val portStateFlow = _portStateFlow.asStateFlow()

    /**
     * Becomes true when a connect attempt starts and false when its job finishes. A job cancelled
     * by a newer call never writes its own false.
     */
    private val _bluetoothConnectingStateFlow = MutableStateFlow<Pair<AbbDevice, Boolean>?>(null)
    val bluetoothConnectingStateFlow = _bluetoothConnectingStateFlow.asStateFlow()

    /**
     * Holds a string resource id (R.string.ble_off) when the Bluetooth check fails, or any value
     * passed to setErrorCode, which is the only way to change it from outside.
     */
    var errorCode2: Int? = null
        private set

    // Firmware update in progress devices
    private val refreshingDevice = MutableStateFlow<AbbDevice?>(null)
    /**
     * Holds the device whose net state is NET_NONE while its firmware status is downloading,
     * downloaded or installing. Any other net state resets it to null.
     */
    val refreshingDeviceFlow = refreshingDevice.asStateFlow()

    // Whether there are available versions
    private val _packageAvailableStateFlow = MutableStateFlow<Pair<AbbDevice, Boolean>?>(null)
    /**
     * Published by refreshDeviceInfo for the device it was asked about.
     */
    val packageAvailableStateFlow = _packageAvailableStateFlow.asStateFlow()

    /**
     * Only the newest connect attempt keeps running: each call cancels the previous job, and
     * onCleared cancels the last one.
     */
    private var bluetoothConnectJob: Job? = null

    companion object {
        private const val NO_SELECTED_INDEX = -1
    }

    init {
        viewModelScope.launch {
            // 监听设备列表的变化
            deviceManagerRepository.deviceListFlow.collect { abbDeviceResult ->
                if (abbDeviceResult != null) {
                    try {
                        // getOrThrow rethrows a failed result, so the failure reaches handleError
                        // instead of emptying the list.
                        val deviceList = abbDeviceResult.getOrThrow()
                        _deviceListStateFlow.value = deviceList
                        // Example: with the index at -1, a first list of 3 devices sets the index
                        // to 0. Later lists keep the current index, even if they are shorter.
                        if (_selectedIndexStateFlow.value == NO_SELECTED_INDEX && deviceList.isNotEmpty()) {
                            _selectedIndexStateFlow.value = 0
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        handleError(e)
                    }
                }
            }
        }

        viewModelScope.launch {
            // 设备蓝牙状态变化监听
            deviceStatusRepository.observeBleConnectionState().collect {
                Logger.debug("observeDeviceBleState: result=$it")
                _bleConnectionStateFlow.value = it
                // Each CONNECTED event copies the legacy charging schedule of the reported device
                // number to the server.
                if (it != null && it.second == AbbDeviceBleConnectionState.CONNECTED) {
                    deviceChargingConfigurationRepository.syncChargingScheduleLegacy(it.first)
                }
            }
        }

        viewModelScope.launch {
            // 设备网络状态变化监听
            deviceStatusRepository.observeNetState().collect { result ->
                Logger.debug("observeDeviceNetState: result=$result")
                // The value returned by this lambda becomes the new state: the pair from a
                // successful result, or null for a null or failed result.
                _netStateFlow.update {
                    try {
                        // A NET_NONE state triggers a firmware status query before the state is
                        // stored.
                        if (result?.getOrNull()?.second == AbbDeviceNetState.NET_NONE) {
                            val device = result?.getOrNull()?.first
                            if (device != null) {
                                // Fault mode, may be updating, check
                                val isUpdating = checkDeviceIsUpdating(device)
                                refreshingDevice.value = if (isUpdating) device else null
                            }
                        } else {
                            // Any state other than NET_NONE clears the refreshing mark, and so
                            // does a null or failed result, since neither can equal NET_NONE.
                            refreshingDevice.value = null
                        }
                        result?.getOrThrow()
                    } catch (e: Exception) {
                        // Any exception, including one thrown by the status query, leaves the net
                        // state null.
                        null
                    }
                }
            }
        }

        viewModelScope.launch {
            // 端口尝试状态超时事件监听
            deviceStatusRepository.observeTryStateTimeout().collect {
                Logger.debug("observeDeviceTryStateTimeoutEvent: result=$it")
                // Stored as is, so a null emission also clears any pending timeout.
                _portStateFlow.value = it
            }
        }

        // combine waits until both streams have emitted once, then emits the latest pair whenever
        // either one changes.
        viewModelScope.launch {
            // 设备端口状态变化监听
            deviceStatusRepository.observePortState()
                .combine(deviceStatusRepository.observePortStateInfo()
                ) { portState, portStateInfo ->
                    Pair(portState, portStateInfo)
                }.collect {
                    Logger.debug("observeDevicePortStateInfo: result=$it")
                    _portStateInfoStateFlow.value = try {
                        // A raw port state takes priority over info. For example, (dev, S) becomes
                        // (dev, {"1" to (S, null)}). The info result is unwrapped only when the
                        // port state is null.
                        if (it.first != null) {
                            // 有变化的时候，更新详细信息为null
                            Pair(it.first!!.first, mapOf("1" to (it.first!!.second to null)))
                        } else if (it.second != null) {
                            it.second!!.getOrThrow()
                        } else {
                            null
                        }
                    } catch (throwable: Exception) {
                        throwable.printStackTrace()
                        // Only connection and timeout failures reach handleError. Other failures
                        // just clear the value.
                        if (throwable is ConnectionException || throwable is TimeoutException) {
                            handleError(throwable)
                        }
                        null
                    }
                }
        }

        viewModelScope.launch {
            // 监听充电配置的变化
            deviceChargingConfigurationRepository.observeDeviceConfigurations().collect {
                Logger.debug("observeDeviceChargingConfiguration: result=$it")
                // A failed result stores null, the same as a null emission.
                _chargingConfigStateFlow.value = it?.getOrNull()
            }
        }

        viewModelScope.launch {
            // 刷新设备列表
            deviceManagerRepository.refreshDeviceList()
        }
    }

    /**
     * Check if the device is updating
     */
    private suspend fun checkDeviceIsUpdating(device: AbbDevice): Boolean {
        val response = firmwareUpdateRepository.getUpdateStatus(device)
        if (response is AbbApiResponse.Success) {
            val updateStatus = response.data
            if (updateStatus != null) {
                // Returns true only for DOWNLOADING, DOWNLOADED or INSTALLING status values. A
                // non-Success response, null data, or any other status gives false.
                return when (updateStatus.status) {
                    AbbDeviceFirmwareUpdateOCPPStatus.UNKNOWN.value -> false
                    AbbDeviceFirmwareUpdateOCPPStatus.DOWNLOADING.value -> true
                    AbbDeviceFirmwareUpdateOCPPStatus.DOWNLOADED.value -> true
                    AbbDeviceFirmwareUpdateOCPPStatus.DOWNLOAD_FAILED.value -> false
                    AbbDeviceFirmwareUpdateOCPPStatus.INSTALLING.value -> true
                    AbbDeviceFirmwareUpdateOCPPStatus.INSTALLED.value -> false
                    AbbDeviceFirmwareUpdateOCPPStatus.INSTALL_FAILED.value -> false
                    else -> false
                }
            }
        }
        return false
    }

    override fun onCleared() {
        // viewModelScope is cancelled during clearing as well, so this cancels the connect job
        // explicitly before super runs.
        bluetoothConnectJob?.cancel()
        super.onCleared()
    }

    fun refreshDeviceList() {
        // The refreshed list is not returned. It reaches the screen through the deviceListFlow
        // collector in init.
        viewModelScope.launch {
            deviceManagerRepository.refreshDeviceList()
        }
    }

    fun setSelectedIndex(index: Int) {
        // -1 is reserved for "nothing chosen" and is never accepted from callers.
        if (index == NO_SELECTED_INDEX) {
            return
        }
        _selectedIndexStateFlow.value = index
    }

    fun setSdkPermissionsPopupFlag(isIgnored: Boolean) {
        viewModelScope.launch {
            preferencesManager.setSdkPermissionPopupHasIgnored(isIgnored)
        }
    }

    fun runLocationPermissionChecker() {
        viewModelScope.launch {
            // Reads only the current stored flag; later changes to the preference are not
            // followed.
            _sdkPermissionsStateFlow.update { preferencesManager.sdkPermissionPopupHasIgnored.first() }
        }
    }

    fun setErrorCode(errorCode: Int?) {
        errorCode2 = errorCode
    }

    fun clearSdkPermissionsFlag() {
        _sdkPermissionsStateFlow.value = null
    }

    fun clearSelectedDevice() {
        _selectedDeviceStateFlow.value = null
    }

    fun eventTryStateTimeoutShown(device: AbbDevice) {
        viewModelScope.launch {
            // The timeout event is cleared before the repository resets the device's try state.
            _portStateFlow.value = null
            deviceStatusRepository.resetTryState(device)
        }
    }

    fun startCharge(device: AbbDevice, port: Int = 1) {
        viewModelScope.launch {
            val result = deviceControlRepository.startCharge(device, port)
            // Example: a failure carrying ApiException code 5 publishes (device, 5); any other
            // exception publishes (device, -1). Only success also sets the selected device.
            val errorCode = if (result.isSuccess) {
                _selectedDeviceStateFlow.value = device
                0
            } else {
                (result.exceptionOrNull() as? ApiException)?.code ?: -1
            }
            while (true) {
                val old = _deviceIndexStateFlow.value
                // Compare-and-set loop; if another writer changed the flow after it was read, only
                // the write is retried, not the start. Success is reported as 0, a non-ApiException
                // failure as -1.
                if (_deviceIndexStateFlow.compareAndSet(
                        old, Pair(
                            device,
                            errorCode
                        )
                    )
                ) break
            }
        }
    }

    fun connectDeviceViaBluetooth(device: AbbDevice, force: Boolean = false) {
        Logger.debug("connectDeviceViaBluetooth: device=$device force=$force")
        // The connecting flag goes true before the previous job is cancelled and a new one
        // launched.
        _bluetoothConnectingStateFlow.value = Pair(device, true)
        bluetoothConnectJob?.cancel()
        bluetoothConnectJob = viewModelScope.launch {
            // When isConnected returns false, only the ble_off error code is recorded. No result
            // goes to _deviceUpdatingStateFlow, so the screen sees only the connecting flag drop.
            if (!deviceControlRepository.isConnected()) {
                setErrorCode(R.string.ble_off)
            } else {
                // Unless forced, a device already reported CONNECTED under the same number counts
                // as success without reconnecting.
                if (!force &&
                    _bleConnectionStateFlow.value?.first == device.deviceNumber &&
                    _bleConnectionStateFlow.value?.second == AbbDeviceBleConnectionState.CONNECTED
                ) {
                    while (true) {
                        val old = _deviceUpdatingStateFlow.value
                        if (_deviceUpdatingStateFlow.compareAndSet(
                                old,
                                Pair(device, true)
                            )
                        ) break
                    }
                } else {
                    // Otherwise the current link is dropped and, after a one-second wait, connect
                    // is tried for this device.
                    deviceControlRepository.disconnect()
                    delay(1000)
                    // A failed compare repeats only the write, not connect.
                    val isConnectSuccess = deviceControlRepository.connect(device)
                    while (true) {
                        val old = _deviceUpdatingStateFlow.value
                        if (_deviceUpdatingStateFlow.compareAndSet(
                                old,
                                Pair(device, isConnectSuccess)
                            )
                        ) break
                    }

                }
            }
            // Reached on every path of a job that was not cancelled, including the Bluetooth-off
            // path.
            _bluetoothConnectingStateFlow.value = Pair(device, false)
        }
    }

    fun resultStartChargeShown() {
        viewModelScope.launch {
            // Clearing the result lets the next startCharge outcome show, even if it is equal to
            // the last one.
            _deviceIndexStateFlow.value = null
        }
    }

    fun resultRefreshBluetoothConnectionShown() {
        viewModelScope.launch {
            _deviceUpdatingStateFlow.value = null
        }
    }

    fun refreshDeviceInfo(device: AbbDevice) {
        Logger.debug("refreshDeviceInfo: device=$device")
        viewModelScope.launch {
            // Runs before the package query and finishes first, since both calls are in the same
            // coroutine. Its result is not read here.
            deviceManagerRepository.refreshDeviceInfo(device)

            val response = firmwareUpdateRepository.getAvailablePackages(device)
            val packageAvailable = if (response is AbbApiResponse.Success) {
                // True only when at least one package is an upgrade package (isUpgradePackage 1). A
                // non-Success response or missing data gives false.
                response.data?.packages?.any { it.isUpgradePackage == 1 } == true
            } else {
                // Any non-Success response publishes false rather than leaving the previous value.
                false
            }

            _packageAvailableStateFlow.value = Pair(device, packageAvailable)
        }
    }

    fun startRefreshIntervalTask(device: AbbDevice, port: Int = 1) {
        Logger.debug("startRefreshIntervalTask: hashCode=${hashCode()} device=$device port=$port")
        // 先停止之前的所有定时器
        globalTimer.stopAll()
        // 设置定时器需要轮询的设备
        globalTimer.setDevice(device)
        // 设置定时器需要轮询的端口
        globalTimer.setChargeLimit(port)
        // 启动充电状态定时器
        globalTimer.startStatusTimer()
        // 启动充电参数定时器
        globalTimer.startConfigurationTimer()
    }
}
