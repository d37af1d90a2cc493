/*
 * Drives the screen that switches a charging device between Wi-Fi, cellular and LAN networking,
 * publishing everything the UI shows through a single StateFlow of DeviceNetworkModeUiState. The
 * setters record the user's choices, and submit() runs one coroutine through submitI(). submitI()
 * checks the BLE link and the device's status report, reads the current network mode, calls
 * setCE() when the mode must change, binds Wi-Fi credentials when Wi-Fi is the target, and then
 * polls checkD3() until it succeeds, fails or times out. The timer fields are shared by submitI(),
 * setCE() and the polling loops, so startTimer() must run first in every submit. Each outcome is a
 * separate boolean flag in the state, which the UI clears through the matching clear functions.
 */
package app.charge.viewmodel

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.charge.control.DeviceControlRepository
import app.charge.system.DeviceManagerRepository
import app.charge.configuration.DeviceConfigService
import app.charge.configuration.DeviceConfigurationDataSource
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceConfigureDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceNetworkStatus
import app.charge.status.DeviceStatusRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class DeviceNetworkModeViewModel(
    private val deviceManagerRepository: DeviceManagerRepository,
    private val deviceControlRepository: DeviceControlRepository,
    private val deviceStatusRepository: DeviceStatusRepository,
    private val deviceConfigurationRepository: DeviceConfigService,
    state: SavedStateHandle,
) :
    BaseViewModel() {

    /**
     * Must be assigned before submit() or any BLE check runs, since checkDeviceBLEConnected() and
     * submitI() read its deviceNumber.
     */
    lateinit var device: AbbDevice
    /**
     * Overall budget for one submit, measured from startTimer(); waitTimeMs starts from it.
     */
    private val networkModeTimeoutMs = 100 * 1000L
    /**
     * The single mutable source of UI state. Every change goes through update with copy, so fields
     * that are not touched keep their values.
     */
    private val _state = MutableStateFlow(DeviceNetworkModeUiState())
    /**
     * The Wi-Fi credentials are kept here rather than in the UI state. They are read only by
     * updateCanSubmit() and by bindDevice().
     */
    private var ssid = ""
    private var password = ""

    /**
     * The budget that isD3Timeout() checks. Reset to networkModeTimeoutMs by startTimer();
     * getWaitTime() can grow it past that value.
     */
    private var waitTimeMs: Long = 100 * 1000L
    /**
     * The smallest remaining budget that getWaitTime() will allow before the Wi-Fi bind and the
     * final polling loop.
     */
    private val minWaitMs = 30 * 1000L

    /**
     * Taken from elapsedRealtime, so the measured time keeps running through device sleep and is
     * not affected by wall-clock changes.
     */
    private var lastTimerStartMs: Long = 0

    val state: StateFlow<DeviceNetworkModeUiState> = _state.asStateFlow()


    /**
     * Returns null when the connection-state flow finishes without a value. It returns false when
     * the reported pair belongs to a different device or is not CONNECTED. setCE() treats false,
     * but not null, as proof that the device dropped the link.
     */
    private suspend fun checkDeviceBLEConnected(): Boolean? {
        val bleState = deviceStatusRepository.observeBleConnectionState().firstOrNull() ?: return null
        Timber.tag(TAG).d("check bleState $bleState")
        if (bleState.first != device.deviceNumber) {
            Timber.tag(TAG).d("check bleState deviceNumber wrong invoke connect")
            return false
        }

        if (bleState.second != AbbDeviceBleConnectionState.CONNECTED) {
            Timber.tag(TAG).d("check bleState wrong:${bleState.second} invoke connect")
            return false
        }
        return true
    }

    /**
     * Returns FAILED if the query fails or the device reports a mode that is neither NO_NETWORK
     * nor targetMode (any cellular generation counts as FOUR_G). It returns CONTINUE while the
     * device reports NO_NETWORK, or, with enableCE,
     * until connectNetworkResult is SUCCESS.
     */
    private suspend fun checkD3(
        targetMode: AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode,
        enableCE: Boolean
    ): StepResult {
        // A failed fetch or a null status ends the check as FAILED immediately, so callers stop
        // polling rather than retry.
        val (result, networkStatus) = deviceConfigurationRepository.fetchNetworkStatus()
        Timber.tag(TAG).d("checkD3 queryNetworkStatus: $result $networkStatus")
        if (result != DeviceConfigurationDataSource.Status.SUCCESS || networkStatus == null) {
            return StepResult.FAILED
        }
        if (networkStatus.networkMode == AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.NO_NETWORK) {
            return StepResult.CONTINUE
        }
        val cellularModes = listOf(
            AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.SIX_G,
            AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.FIVE_G,
            AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.TWO_OR_THREE_G,
            AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.SEVEN_G,
        )
        // A cellular target accepts any cellular generation. For example, if the target is FOUR_G
        // and the device reports FIVE_G, this counts as a match, and with enableCE the result then
        // depends only on connectNetworkResult.
        if (networkStatus.networkMode == targetMode ||
            (targetMode == AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.FOUR_G &&
                networkStatus.networkMode in cellularModes)
        ) {
            if (enableCE) {
                return if (networkStatus.connectNetworkResult == AbbDeviceNetworkStatus.AbbDeviceNetworkConnectNetworkResult.SUCCESS) {
                    StepResult.SUCCESS
                } else StepResult.CONTINUE

            }
            return StepResult.SUCCESS
        }
        Timber.tag(TAG).d("checkD3 failed wrong mode:${networkStatus.networkMode}")
        return StepResult.FAILED
    }

    private fun updateCanSubmit() {
        // Submit is enabled only with a non-empty SSID and a password of at least 8 characters.
        // For example, "abc" with "1234567" stays disabled.
        val canSubmit: Boolean = if (ssid.isNotEmpty() && password.length >= 8) {
            true
        } else {
            false
        }
        _state.update {
            it.copy(submitEnabled = canSubmit)
        }
    }

    /**
     * Reports true once more than waitTimeMs has passed since startTimer(). Because getWaitTime()
     * can raise waitTimeMs, the deadline may move later during a submit.
     */
    private fun isD3Timeout(): Boolean {
        return SystemClock.elapsedRealtime() - lastTimerStartMs > waitTimeMs
    }

    fun updateNetworkReady() {
        _state.update {
            it.copy(wifiPasswordHidden = !_state.value.wifiPasswordHidden)
        }
    }

    fun clearWifiError() {
        _state.update { it.copy(resultSubmitBLENotConnected = false) }
    }

    fun clearConfigError() {
        _state.update { it.copy(resultSubmitFailed = false) }
    }

    fun clearErrors() {
        _state.update { it.copy(submitLoading = false) }
    }

    fun clearTimeout() {
        _state.update { it.copy(resultSubmitTimeout = false) }
    }

    fun clearDeviceFlags() {
        _state.update { it.copy(resultSubmitDeviceNotAvailable = false) }
    }

    fun clearSubmitFlags() {
        _state.update { it.copy(resultSubmitSuccess = false) }
    }

    fun setPassword(password: String) {
        this.password = password
        updateCanSubmit()
    }

    fun setSsid(ssid: String) {
        this.ssid = ssid
        updateCanSubmit()
    }


    /**
     * Cellular and LAN can be submitted at once. Wi-Fi starts disabled, and
     * setSsid()/setPassword() enable it later through updateCanSubmit().
     */
    fun setMode(mode: NetworkType) {
        val enabled = when (mode) {
            NetworkType.NOT_SELECTED -> false
            NetworkType.FOUR_G -> true
            NetworkType.WIFI -> false
            NetworkType.LAN -> true
        }
        _state.update {
            it.copy(selectedMode = mode, submitEnabled = enabled)
        }
    }

    /**
     * Both fields must be reset together at the start of each submit. Otherwise isD3Timeout()
     * would measure from a previous run's start or budget.
     */
    private fun startTimer() {
        waitTimeMs = networkModeTimeoutMs
        lastTimerStartMs = SystemClock.elapsedRealtime()
    }

    // Extends the wait budget so that at least minWaitMs remain
    private fun getWaitTime(): Long {
        // Example: with a budget of 100000 and 80000 ms elapsed, 20000 ms remain. That is below
        // minWaitMs, so the budget grows by 10000 to 110000 and the method returns 30000. With
        // 40000 ms elapsed it returns 60000 and leaves the budget unchanged.
        val elapsed: Long = SystemClock.elapsedRealtime() - lastTimerStartMs
        val timeLeft = waitTimeMs - elapsed
        if (timeLeft < minWaitMs) {
            val gap = minWaitMs - timeLeft
            waitTimeMs += gap
        }
        return waitTimeMs - elapsed
    }

    fun submit() {
        // The loading flag wraps the whole run. It is set before submitI() and cleared after every
        // return path, and loadingStartTime is refreshed both times.
        viewModelScope.launch {
            setTimerFlag(true)
            submitI()
            setTimerFlag(false)
        }
    }

    private suspend fun submitI() {
        startTimer()
        Timber.tag(TAG).d("submitI")
        Timber.tag(TAG).d("submitI check ble connected")
        // Both null and false abort here, because only a confirmed CONNECTED state for this device
        // allows the submit to go on.
        if (checkDeviceBLEConnected() != true) {
            Timber.tag(TAG).d("submitI failed ble not connected")
            setBleNotConnected(true)
            return
        }

        Timber.tag(TAG).d("submitI check device available")
        // If getOrNull gives null, the deviceNumber comparison below fails and the device is
        // reported unavailable.
        val report = deviceStatusRepository.refreshStatus(device).getOrNull()
        if (report?.first?.deviceNumber != device.deviceNumber) {
            Timber.tag(TAG).d("submitI check device available failed deviceNumber wrong")
            setDeviceUnavailable(true)
            return
        }

        // A missing entry for key "1" or a missing port state does not block the submit. Only an
        // explicit isPluggedIn of true stops it.
        val port = report?.second?.get("1")
        val devicePortState = port?.first

        Timber.tag(TAG)
            .d("submitI check device available devicePortState $devicePortState")

        if (devicePortState?.isPluggedIn == true) {
            setDeviceUnavailable(true)
            return
        }

        Timber.tag(TAG).d("submitI check current mode")
        val selectedMode = _state.value.selectedMode
        // NOT_SELECTED falls into the else branch, which sets the failure flag and returns from
        // submitI() itself, not only from the when.
        val configureParam: AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode =
            when (selectedMode) {
                NetworkType.WIFI -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.WIFI
                NetworkType.FOUR_G -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.FOUR_G
                NetworkType.LAN -> AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.LAN
                else -> {
                    Timber.tag(TAG).d("submitI unknown configureParam")
                    setConfigFailed(true);return
                }
            }

        Timber.tag(TAG).d("submitI targetMode:targetMode configureParam:$configureParam")

        Timber.tag(TAG).d("submitI queryNetworkStatus")
        val (result, status) = deviceConfigurationRepository.fetchNetworkStatus()

        Timber.tag(TAG).d("submitI queryNetworkStatus $result $status")

        if (result != DeviceConfigurationDataSource.Status.SUCCESS || status == null) {
            setConfigFailed(true)
            return
        }

        // The when has no else, so it must list every network mode, and a new enum constant would
        // require a new branch here. NO_NETWORK always forces reconfiguration, and any cellular
        // mode counts as already on FOUR_G.
        val needReconnectD3 = when (status.networkMode) {
            AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.WIFI -> configureParam != AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.WIFI
            AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.NO_NETWORK -> true
            AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.LAN -> configureParam != AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.LAN
            AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.SIX_G,
            AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.FIVE_G,
            AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.TWO_OR_THREE_G,
            AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.SEVEN_G,
            AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.FOUR_G -> configureParam != AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.FOUR_G
        }

        // Wi-Fi is always reconfigured, even when the device already reports WIFI. For example, a
        // device on WIFI with Wi-Fi selected still goes through setCE() and a new bind.
        val needConfigureMode =
            if (selectedMode == NetworkType.WIFI) true else needReconnectD3

        if (needConfigureMode) {
            // setCE() sets its own error or timeout flag before returning false, so submitI() only
            // needs to stop here.
            if (!setCE(selectedMode, configureParam)) return
        }

        if (configureParam == AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.WIFI) {
            // The remaining budget, raised to at least minWaitMs, is passed to bindDevice. Each of
            // its three statuses maps to success, the failure flag or the timeout flag.
            val waitTimeMs = getWaitTime()

            Timber.tag(TAG).d("submitI configureWifi")
            val bindResult = deviceConfigurationRepository.bindDevice(waitTimeMs, ssid, password)

            Timber.tag(TAG).d("submitI configureWifi $bindResult")

            when (bindResult) {
                DeviceConfigurationDataSource.Status.SUCCESS -> {}
                DeviceConfigurationDataSource.Status.FAILED -> {
                    setConfigFailed(true)
                    return
                }

                DeviceConfigurationDataSource.Status.TIMEOUT -> {
                    setTimeout(true)
                    return
                }
            }

        } else {
            // Called only for its side effect, which extends the budget so the polling loop below
            // still gets at least minWaitMs.
            getWaitTime()
        }

        delay(1000)

        // Polls about once a second. enableCE is true, so the loop keeps going until the device
        // reports connectNetworkResult SUCCESS in the target mode, not just the mode itself.
        while (true) {
            Timber.tag(TAG).d("submitI check d3")
            if (isD3Timeout()) {
                Timber.tag(TAG).d("submitI check d3 timeout")
                setTimeout(true)
                return
            }
            when (checkD3(configureParam, true)) {
                StepResult.CONTINUE -> {}
                StepResult.SUCCESS -> {
                    setSuccess(true)
                    return
                }

                StepResult.FAILED -> {
                    setConfigFailed(true)
                    return
                }
            }
            delay(1000)
        }
    }

    private fun setTimeout(value: Boolean) {
        _state.update { it.copy(resultSubmitTimeout = value) }
    }

    private fun setSuccess(value: Boolean) {
        _state.update { it.copy(resultSubmitSuccess = value) }
    }

    private fun setTimerFlag(value: Boolean) {
        _state.update {
            it.copy(
                submitLoading = value,
                loadingStartTime = SystemClock.elapsedRealtime()
            )
        }
    }

    private fun setConfigFailed(value: Boolean) {
        _state.update { it.copy(resultSubmitFailed = value) }
    }

    private fun setDeviceUnavailable(value: Boolean) {
        _state.update { it.copy(resultSubmitDeviceNotAvailable = value) }
    }

    private fun setBleNotConnected(value: Boolean) {
        _state.update { it.copy(resultSubmitBLENotConnected = value) }
    }

    /**
     * Returns true only when checkD3 succeeds after reconfiguring. Every false return first sets
     * one result flag.
     */
    private suspend fun setCE(
        selectedMode: NetworkType,
        configureParam: AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode
    ): Boolean {
        if (selectedMode == NetworkType.NOT_SELECTED) {
            Timber.tag(TAG).d("submitI setCE targetMode wrong $selectedMode")
            setConfigFailed(true);return false
        }
        Timber.tag(TAG).d("submitI setCE configureDevice")
        // NFC stays enabled and the fault light and loop self-check stay off. Exactly one of 4G,
        // Wi-Fi or LAN is enabled, matching selectedMode.
        val config = AbbDeviceConfigureDevice(
            enable4G = selectedMode == NetworkType.FOUR_G,
            enableWifi = selectedMode == NetworkType.WIFI,
            enableNFC = true,
            enableLAN = selectedMode == NetworkType.LAN,
            enableFaultLight = false,
            enableLoopSelfCheck = false,
        )

        val d3Sta = deviceConfigurationRepository.configureDevice(config)
        Timber.tag(TAG).d("submitI setCE configureDevice result: ${d3Sta}")
        if (d3Sta != DeviceConfigurationDataSource.Status.SUCCESS) {
            setConfigFailed(true); return false
        }
        // Once a false BLE check is seen, this flag stays true for the rest of the loop. It then
        // controls the reconnect step.
        var deviceHasReboot = false
        val startDisconnectCheckTime = SystemClock.elapsedRealtime()

        // Wait for the device to drop the BLE link after reconfiguring, reconnect, then poll D3
        while (true) {
            if (isD3Timeout()) {
                Timber.tag(TAG).d("submitI setCE check ble reconnected and d3 timeout")
                setTimeout(true)
                return false
            }

            delay(1000)

            // A lost overall connection ends setCE at once. It is reported as BLE not connected
            // rather than as a reboot.
            if (!deviceControlRepository.isConnected()) {
                Timber.tag(TAG).d("submitI setCE isBleEnable false")
                setBleNotConnected(true)
                return false
            }

            Timber.tag(TAG).d("submitI setCE checkDeviceBLEConnected")
            val connected = checkDeviceBLEConnected()
            Timber.tag(TAG).d("submitI setCE checkDeviceBLEConnected $connected")

            if (connected == false) {
                deviceHasReboot = true
                Timber.tag(TAG).d("submitI setCE deviceHasReboot set to true")
            }

            if (!deviceHasReboot) {
                // Waits up to 30 s after configureDevice for the device to drop the link. If no
                // drop is seen in that time, the wait is skipped and the loop goes on to checkD3.
                if (SystemClock.elapsedRealtime() - startDisconnectCheckTime <= 1000 * 30) {
                    Timber.tag(TAG).d("submitI setCE waiting disconnected")
                    continue
                }
                Timber.tag(TAG).d("submitI setCE waiting disconnected timeout skip wait")
            }

            // Reconnects only after a drop has been seen and the link is not confirmed. A failed
            // connect retries on the next pass, still bounded by isD3Timeout().
            if (deviceHasReboot && connected != true) {
                Timber.tag(TAG).d("submitI setCE invoke connect")
                val connectResult =
                    deviceControlRepository.connect(device)
                Timber.tag(TAG).d("submitI setCE connect result:$connectResult")
                if (!connectResult) {
                    continue
                }
            }

            Timber.tag(TAG).d("submitI setCE checkD3")
            // For Wi-Fi only the mode switch is checked here, because credentials are not bound
            // yet. For cellular and LAN the network connection result must also be SUCCESS.
            when (checkD3(
                configureParam,
                configureParam != AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.WIFI
            )) {
                StepResult.CONTINUE -> {}
                StepResult.SUCCESS -> {
                    return true
                }

                StepResult.FAILED -> {
                    setConfigFailed(true); return false
                }
            }
        }
    }

    companion object {
        private val TAG: String = DeviceNetworkModeViewModel::class.java.simpleName
    }
}
