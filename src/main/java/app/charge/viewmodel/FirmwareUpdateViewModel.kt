/*
 * Runs a firmware update for one device, using either OCPP or Bluetooth delivery, and publishes
 * each step as a FirmwareUpdateUiState through uiState. loadInitialState first resolves the type
 * and stores it, then fetches the packages; that order matters because package filtering reads the
 * stored type. For OCPP, submit asks the repository to start the update, and a one-second Timer
 * polls its status. pollGeneration discards replies from superseded timers, and handleOcppStatus
 * uses the current SearchState to decide whether polling continues. For Bluetooth, submit is
 * called twice: the first call downloads or reuses the package file, and the second installs it
 * over BLE while watching the connection.
 */
package app.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.charge.control.DeviceControlRepository
import app.charge.pref.PreferencesManager
import app.charge.system.DeviceManagerRepository
import app.device.firmware.FirmwareUpdateRepository
import app.charge.status.DeviceStatusRepository
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateInstallResult
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateOCPPStatus
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdatePackage
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdatePackageType
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateState
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateType
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData
import java.io.File
import java.util.Timer
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.timer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class FirmwareUpdateViewModel(
    private val preferencesManager: PreferencesManager,
    private val deviceControlRepository: DeviceControlRepository,
    private val firmwareUpdateRepository: FirmwareUpdateRepository,
    private val deviceStatusRepository: DeviceStatusRepository,
    private val deviceManagerRepository: DeviceManagerRepository,
    state: SavedStateHandle
) : BaseViewModel() {

    /**
     * At most one polling timer is kept here; starting a new one or stopping polling cancels the
     * previous one.
     */
    private var updateTimer: Timer? = null
    /**
     * Latched to true the first time an OCPP status maps to INSTALLED, so later polls no longer
     * report SUCCESS.
     */
    private var installed = false
    /**
     * Each polling start takes a new value, and each stop increments it. A tick whose captured
     * value no longer matches drops its reply, even if its request was already in flight.
     */
    private var pollGeneration = 0
    /**
     * The non-null assertion makes construction throw if the saved state has no "device" entry.
     */
    private val device: AbbDevice = state["device"]!!

    private val _uiState: MutableStateFlow<FirmwareUpdateUiState> =
        MutableStateFlow(FirmwareUpdateUiState(device = device))
    val uiState: StateFlow<FirmwareUpdateUiState> = _uiState.asStateFlow()

    /**
     * MutableStateFlow.update retries the transform until its compare-and-set succeeds, so a
     * transform may run more than once and must not have side effects beyond building the copy.
     */
    private fun updateState(transform: (FirmwareUpdateUiState) -> FirmwareUpdateUiState) {
        _uiState.update(transform)
    }

    /**
     * Only clears the repository's local cache. It neither cancels a running install nor changes
     * uiState.
     */
    fun cancelBluetoothInstall() {
        viewModelScope.launch {
            firmwareUpdateRepository.clearLocalCache()
        }
    }

    init {
        // Timber.tag applies only to the next log call made on the same thread, not to every later
        // one.
        Timber.tag(TAG)
        loadInitialState()
    }

    fun resetState() {
        // Only changeVersion is cleared; every other field keeps its value.
        updateState { it.copy(changeVersion = null) }

    }

    fun clearDeviceState() {
        // Clears the last install result so that a result already shown is not reported again.
        updateState { it.copy(resultInstall = null) }

    }

    fun loadInitialState() {
        // Each call restarts the whole sequence: it sets SEARCHING with an empty list, resolves
        // the type, loads the packages, and for OCPP starts polling. Calling it again while
        // polling runs replaces the timer, because startGetUpdateStatusIntervalTask cancels the
        // old one.
        viewModelScope.launch {

            updateState {
                it.copy(
                    state = FirmwareUpdateUiState.SearchState.SEARCHING, updatePackages = emptyList()
                )
            }

            // 1. 确定固件更新类型
            val type = resolveFirmwareUpdateType()
            // The when is exhaustive over the two update types and is used only for the log line.
            val typeName = when (type) {
                AbbDeviceFirmwareUpdateType.OCPP -> "OCPP"
                AbbDeviceFirmwareUpdateType.BLUETOOTH -> "BLE"
            }
            Timber.d("firmwareUpdateType: $typeName")

            // The type must be stored before the packages are fetched, because
            // handleUpdateInfoResponse calls currentDeviceType, which asserts that the type is
            // non-null.
            updateState { it.copy(type = type) }


            // 2. 获取固件更新信息
            val response = fetchAvailablePackages()
            // A false result means the state is already ERROR, so neither polling nor anything
            // else follows.
            if (!handleUpdateInfoResponse(response)) {
                return@launch
            }


            // 3. 如果固件更新类型是 OCPP，则开始获取固件更新状态
            if (_uiState.value.type == AbbDeviceFirmwareUpdateType.OCPP) {
                startGetUpdateStatusIntervalTask()
            }
        }
    }

    /**
     * OCPP is chosen when the server reports a package status other than DOWNLOAD_FAILED,
     * INSTALLED or INSTALL_FAILED. It is also chosen when the status read succeeded with a network
     * state of this device other than NET_NONE. Otherwise BLUETOOTH is used.
     */
    private suspend fun resolveFirmwareUpdateType(): AbbDeviceFirmwareUpdateType {
        // The first value of the net-state flow is read before refreshStatus runs, so the decision
        // uses whatever that flow already holds.
        val deviceStatusResult = deviceStatusRepository.observeNetState().first()
        val netState = deviceStatusResult?.getOrNull()?.second
        deviceStatusRepository.refreshStatus(device)

        // 获取固件更新状态
        val response = firmwareUpdateRepository.getUpdateStatus(device)

        Timber.d("getFirmwareUpdateType netState:${netState} updateStatus:${response}")

        // Any non-Success response yields a null status, so the choice falls through to the
        // network-state check below.
        val status = (response as? AbbApiResponse.Success)?.data
        if (status != null && status.status != AbbDeviceFirmwareUpdateOCPPStatus.DOWNLOAD_FAILED.value && status.status != AbbDeviceFirmwareUpdateOCPPStatus.INSTALLED.value && status.status != AbbDeviceFirmwareUpdateOCPPStatus.INSTALL_FAILED.value) {
            return AbbDeviceFirmwareUpdateType.OCPP
        }

        return if (deviceStatusResult != null && deviceStatusResult.isSuccess && netState != null &&
            deviceStatusResult.getOrNull()?.first?.deviceNumber == device.deviceNumber &&
            netState != AbbDeviceNetState.NET_NONE
        ) {
            AbbDeviceFirmwareUpdateType.OCPP
        } else AbbDeviceFirmwareUpdateType.BLUETOOTH

    }

    private suspend fun fetchAvailablePackages(): AbbApiResponse<AbbApiResponseData.AvailablePackages> {
        return firmwareUpdateRepository.getAvailablePackages(device)

    }

    /**
     * Returns true only for Success. Both error kinds clear the version and the list, set ERROR
     * and return false; only ExceptionResponse also passes its throwable to handleError.
     */
    private fun handleUpdateInfoResponse(response: AbbApiResponse<AbbApiResponseData.AvailablePackages>): Boolean {
        Timber.d("getUpdateInfoResultHandler: $response")
        when (response) {
            is AbbApiResponse.Success -> {

                // A missing version becomes an empty string rather than null.
                val currentVersion: String = response.data?.currentVersion ?: ""
                val availablePackages: List<AbbDeviceFirmwareUpdatePackage> =
                    response.data?.packages?.map {
                        // Only URLs whose upgradeType (1 OCPP, 2 Bluetooth) equals the update type's
                        // value apply, and the first match wins.
                        val upgradeUrl =
                            it.upgradeUrls?.firstOrNull { url -> url.upgradeType == currentDeviceType() }

                        // Upgrade and downgrade packages need a matching URL, whose release time they
                        // show; without it the package is skipped
                        val packageSize = if (it.isUpgradePackage == 1 || it.backable == 1) {
                            upgradeUrl?.releaseTime ?: return@map null
                        } else it.releaseTime

                        // Without a matching URL the package keeps its own release time but gets an
                        // empty url and checksum and id 0. isUpgradePackage is 1 only when the
                        // package is flagged and has at least one URL of any type.
                        AbbDeviceFirmwareUpdatePackage(
                            upgradeUrl?.upgradeUrl ?: "",
                            upgradeUrl?.packageId ?: 0,
                            it.packageVersion ?: "",
                            upgradeUrl?.checkSum ?: "",
                            AbbDeviceFirmwareUpdatePackageType.getByValue(
                                upgradeUrl?.packageType
                            ),
                            packageSize,
                            it.upgradeTime,
                            backable = it.backable ?: 0,
                            isUpgradePackage = if (it.isUpgradePackage == 1 && !it.upgradeUrls.isNullOrEmpty()) 1 else 0,
                        )
                    }?.filterNotNull() ?: emptyList()

                // For OCPP the state stays SEARCHING, so the first poll reply goes through the
                // SEARCHING branch of handleOcppStatus and decides between IDLE and UPDATING. For
                // Bluetooth the screen goes straight to IDLE.
                updateState {

                    it.copy(
                        state = if (_uiState.value.type == AbbDeviceFirmwareUpdateType.OCPP) FirmwareUpdateUiState.SearchState.SEARCHING else FirmwareUpdateUiState.SearchState.IDLE,
                        currentVersion = currentVersion,
                        updatePackages = availablePackages,
                        upgradePosition = availablePackages.indexOf(availablePackages.lastOrNull { it.isUpgradePackage == 1 }),
                        downgradePosition = availablePackages.indexOf(availablePackages.lastOrNull { it.backable == 1 }),
                    )

                }
                return true
            }

            is AbbApiResponse.ExceptionResponse -> {
                handleError(response.throwable)
                updateState {

                    it.copy(
                        currentVersion = "",
                        state = FirmwareUpdateUiState.SearchState.ERROR,
                        updatePackages = emptyList()
                    )
                }
                return false
            }

            is AbbApiResponse.BizError -> {

                updateState {

                    it.copy(
                        currentVersion = "",
                        state = FirmwareUpdateUiState.SearchState.ERROR,
                        updatePackages = emptyList()
                    )
                }
                return false
            }
        }

    }

    private fun currentDeviceType(): Int {
        // Throws if the type has not been stored yet; the value is compared with each URL's
        // upgradeType.
        return _uiState.value.type!!.value.toInt()
    }

    /**
     * Polling stops when handleOcppStatus returns false: the timer is cancelled and pollGeneration
     * is bumped, so replies already in flight are ignored. An ExceptionResponse changes nothing,
     * and polling goes on.
     */
    private fun handleUpdateStatusResponse(response: AbbApiResponse<AbbApiResponseData.UpdateStatus>) {
        Timber.d("getUpdateStatusResponseHandler: $response")
        when (response) {
            is AbbApiResponse.Success -> {
                if (!handleOcppStatus(
                        code = null,
                        success = true,
                        status = response.data,
                        searchState = _uiState.value.state
                    )
                ) {
                    updateTimer?.cancel()
                    pollGeneration++
                }
            }

            is AbbApiResponse.BizError -> {
                if (!handleOcppStatus(
                        code = response.code,
                        success = false,
                        status = null,
                        searchState = _uiState.value.state
                    )
                ) {
                    updateTimer?.cancel()
                    pollGeneration++
                }
            }

            is AbbApiResponse.ExceptionResponse -> return
        }

    }

    /**
     * Returns false, meaning stop polling, when an install is tracked (updatingPosition is not -1)
     * and the status is INSTALL_FAILED or DOWNLOAD_FAILED. Either status yields resultInstall
     * INSTALL_FAILED, and the screen returns to IDLE. Otherwise it returns true.
     */
    private fun handleOcppFailure(status: AbbApiResponseData.UpdateStatus): Boolean {
        return if (_uiState.value.updatingPosition != -1 && (status.status == AbbDeviceFirmwareUpdateOCPPStatus.INSTALL_FAILED.value || status.status == AbbDeviceFirmwareUpdateOCPPStatus.DOWNLOAD_FAILED.value)) {
            Timber.d("ocppFailedHandler invoke: $status")
            updateState {
                it.copy(
                    state = FirmwareUpdateUiState.SearchState.IDLE,
                    updatingPosition = -1,
                    progress = Pair(0f, AbbDeviceFirmwareUpdateState.IDLE),
                    resultInstall = AbbDeviceFirmwareUpdateInstallResult.INSTALL_FAILED
                )
            }
            false
        } else true
    }

    /**
     * Returns whether polling should continue. The outcome depends on the SearchState at the
     * moment the reply is handled. For ERROR or a null state nothing changes and polling
     * continues.
     */
    private fun handleOcppStatus(
        code: Int?,
        success: Boolean,
        status: AbbApiResponseData.UpdateStatus?,
        searchState: FirmwareUpdateUiState.SearchState?
    ): Boolean {
        Timber.d("ocppStatusHandler: $code $success $status $searchState")

            when (searchState) {
                // In SEARCHING only an in-progress status, meaning one that is not UNKNOWN,
                // INSTALLED or a failure, turns the screen to UPDATING and keeps polling. Every
                // other reply, including a BizError or an empty body, settles on IDLE and stops.
                FirmwareUpdateUiState.SearchState.SEARCHING -> if (success) {
                    if (status == null) {
                        updateState {
                            it.copy(
                                state = FirmwareUpdateUiState.SearchState.IDLE,
                                progress = Pair(0f, AbbDeviceFirmwareUpdateState.IDLE)
                            )
                        }
                        return false
                    }
                    val s = AbbDeviceFirmwareUpdateOCPPStatus.getByValue(status.status)
                    return if (s != AbbDeviceFirmwareUpdateOCPPStatus.UNKNOWN && s != AbbDeviceFirmwareUpdateOCPPStatus.INSTALLED && s != AbbDeviceFirmwareUpdateOCPPStatus.INSTALL_FAILED && s != AbbDeviceFirmwareUpdateOCPPStatus.DOWNLOAD_FAILED
                    ) {
                        refreshOcppStatus(status)
                        true
                    } else {
                        updateState {
                            it.copy(
                                state = FirmwareUpdateUiState.SearchState.IDLE,
                                progress = Pair(0f, AbbDeviceFirmwareUpdateState.IDLE)
                            )
                        }
                        false
                    }
                } else {
                    updateState {
                        it.copy(
                            state = FirmwareUpdateUiState.SearchState.IDLE,
                            progress = Pair(0f, AbbDeviceFirmwareUpdateState.IDLE)
                        )
                    }
                    return false
                }
                FirmwareUpdateUiState.SearchState.IDLE -> {
                    // While IDLE, any reported status is shown and polling always continues. A
                    // refresh here moves the screen into UPDATING.
                    if (status != null) {
                        refreshOcppStatus(status)
                    }
                    return true
                }
                FirmwareUpdateUiState.SearchState.UPDATING -> {
                    // Codes 5002 and 5003 end the update as INSTALL_FAILED. Any other BizError
                    // without a status keeps polling without changing the state.
                    if (code == 5002 || code == 5003) {
                        resetToIdle()
                        return false
                    } else if (status != null) {

                        // The failure check runs first so that a failed status stops polling
                        // instead of being shown as progress.
                        if (!handleOcppFailure(status)) return false
                        refreshOcppStatus(status)
                    }
                }
                else -> {}
            }

        return true
    }

    /**
     * Ends an update as failed: the state returns to IDLE, no package is tracked (-1) and the
     * progress phase goes back to IDLE.
     */
    private fun resetToIdle() {
        updateState {
            it.copy(
                state = FirmwareUpdateUiState.SearchState.IDLE,
                updatingPosition = -1,
                progress = Pair(0f, AbbDeviceFirmwareUpdateState.IDLE),
                resultInstall = AbbDeviceFirmwareUpdateInstallResult.INSTALL_FAILED
            )
        }
    }

    /**
     * The package is located by comparing each id, converted to a string, with status.packageId.
     * If it is found and differs from the tracked position, the tracked position moves to it;
     * otherwise only the phase changes. The progress fraction is always 0 here.
     */
    private fun refreshOcppStatus(status: AbbApiResponseData.UpdateStatus) {
        val progressState =
            AbbDeviceFirmwareUpdateOCPPStatus.getByValue(status.status).toProgressState()
        Timber.d("refreshOCPPStatus $progressState")
        val position = _uiState.value.updatePackages.orEmpty().indexOfFirst { pkg ->
            pkg.id.toString() == status.packageId
        }

        if (position != -1 && _uiState.value.updatingPosition != position) {
            updateState {
                it.copy(
                    state = FirmwareUpdateUiState.SearchState.UPDATING,
                    updatingPosition = position,
                    progress = Pair(0f, progressState),
                    resultInstall = if (markInstalled(progressState)) AbbDeviceFirmwareUpdateInstallResult.SUCCESS else null
                )
            }
        } else updateState {
            it.copy(
                state = FirmwareUpdateUiState.SearchState.UPDATING,
                progress = Pair(0f, progressState),
                resultInstall = if (markInstalled(progressState)) AbbDeviceFirmwareUpdateInstallResult.SUCCESS else null
            )
        }

    }

    /**
     * Returns true exactly once for this ViewModel, on the first INSTALLED phase. After that it
     * always returns false.
     */
    private fun markInstalled(progressState: AbbDeviceFirmwareUpdateState): Boolean {
        if (installed) return false
        if (progressState == AbbDeviceFirmwareUpdateState.INSTALLED) {
            installed = true
            return true
        }
        return false
    }


    /**
     * The cached progress is cleared before the new timer starts. The timer fires immediately and
     * then every 1000 ms on its own thread, and each tick launches a request in viewModelScope.
     * Ticks are not serialized, so a slow request can overlap the next one.
     */
    private suspend fun startGetUpdateStatusIntervalTask() {
        firmwareUpdateRepository.clearCachedProgress()
        updateTimer?.cancel()
        val generation = ++pollGeneration
        updateTimer = timer(period = 1000) {
            viewModelScope.launch {
                val status = firmwareUpdateRepository.getUpdateStatus(device)
                // Replies from a timer that has since been replaced or stopped are dropped here,
                // after the request returns.
                if (generation != pollGeneration) return@launch
                handleUpdateStatusResponse(status)

            }
        }
    }

    /**
     * 提交升级
     */
    fun submit(updatingPosition: Int) {
        // A null type, meaning the initial load has not resolved yet, makes submit do nothing.
        viewModelScope.launch {
            val state = _uiState.value
            when (state.type) {
                AbbDeviceFirmwareUpdateType.BLUETOOTH -> submitBLE(updatingPosition)
                AbbDeviceFirmwareUpdateType.OCPP -> submitOCPP(updatingPosition)
                else -> {}
            }
        }
    }

    private suspend fun submitOCPP(position: Int) {
        Timber.d("submitOCPP position:$position")

        val state = _uiState.value
        // Only starts from an IDLE phase, so a repeated tap during an install is ignored.
        if (state.progress.second != AbbDeviceFirmwareUpdateState.IDLE) return

        val deviceConnection = deviceStatusRepository.observeNetState().first()?.getOrNull()

        // The update is refused unless the latest net state belongs to this device and is not
        // NET_NONE.
        if (deviceConnection == null || deviceConnection.first.deviceNumber != device.deviceNumber || deviceConnection.second == AbbDeviceNetState.NET_NONE) {
            updateState {
                it.copy(
                    resultInstall = AbbDeviceFirmwareUpdateInstallResult.OCPP_DISCONNECTED
                )
            }
            return
        }

        val portStatusEvent = deviceStatusRepository.observePortStateInfo().first()?.getOrNull()
        // Only port "1" of this device is checked; if it reports isPluggedInForUpgrade, the
        // install is refused with PLUGIN.
        if (portStatusEvent?.first?.deviceNumber == device.deviceNumber) {
            val port = portStatusEvent.second["1"]
            val state = port?.first
            if (state?.isPluggedInForUpgrade == true) {
                updateState { it.copy(resultInstall = AbbDeviceFirmwareUpdateInstallResult.PLUGIN) }
                return
            }
        }

        updateState {
            it.copy(
                state = FirmwareUpdateUiState.SearchState.UPDATING,
                updatingPosition = position,
                progress = Pair(0f, AbbDeviceFirmwareUpdateState.INSTALLING)
            )
        }

        // The package is taken from the snapshot read at the start of this call, so the position
        // must be a valid index into that list.
        val updatePackage = state.updatePackages!![position]

        // A refused or failed start ends the update as failed; otherwise the outcome arrives
        // through status polling.
        if (firmwareUpdateRepository.startOcppUpdate(device, updatePackage) !is AbbApiResponse.Success) {
            resetToIdle()
            return
        }

        startGetUpdateStatusIntervalTask()

    }


    /**
     * Uses the tracked updatingPosition, so it must run while that position is still valid. It
     * records the upgrade from currentVersion to the package version and then reports the new
     * software version for the device.
     */
    private suspend fun syncUpdateInfo() {
        val state = _uiState.value
        val newPackage = state.updatePackages!![state.updatingPosition]

        Timber.d(
            "submitFirmwareUpgradeRecord currentVersion:${state.currentVersion} newPackage:$newPackage"
        )
        firmwareUpdateRepository.recordUpgrade(
            device = device,
            currentVersion = state.currentVersion,
            newVersion = newPackage.version,
            packageId = newPackage.id,
            timestamp = System.currentTimeMillis()
        )
        Timber.d("uploadDeviceInfo version:${newPackage.version} deviceNumber:${device.deviceNumber}")
        firmwareUpdateRepository.uploadDeviceInfo(device = device, deviceSwVersion = newPackage.version)

    }

    /**
     * Works as two calls. With phase IDLE it obtains the package file and stops at DOWNLOADED with
     * the file in cache. With phase DOWNLOADED it checks the BLE link and the plug, then installs.
     * Any other phase does nothing.
     */
    private suspend fun submitBLE(position: Int) {
        Timber.d("submitBLE position:$position")

        val state = _uiState.value

        if (state.progress.second == AbbDeviceFirmwareUpdateState.IDLE) {

            updateState {
                it.copy(
                    updatingPosition = position,
                    progress = Pair(0f, AbbDeviceFirmwareUpdateState.DOWNLOADING)
                )
            }

            // A cached file for this package is reused; only when none exists is it downloaded.
            var file = firmwareUpdateRepository.getCachedPackage(device, state.updatePackages!![position])
            if (file == null) {
                Timber.d("Cached package null")
                file = downloadPackage(position)
            }

            if (file == null) {
                Timber.d("Download package failed")
                updateState {
                    it.copy(
                        state = FirmwareUpdateUiState.SearchState.IDLE,
                        updatingPosition = -1,
                        progress = Pair(1f, AbbDeviceFirmwareUpdateState.IDLE),
                        resultInstall = AbbDeviceFirmwareUpdateInstallResult.DOWNLOAD_FAILED

                    )
                }
                return
            }
            updateState {
                it.copy(
                    state = FirmwareUpdateUiState.SearchState.IDLE,
                    progress = Pair(1f, AbbDeviceFirmwareUpdateState.DOWNLOADED),
                    cache = file,

                )
            }
            return
        }

        if (state.progress.second == AbbDeviceFirmwareUpdateState.DOWNLOADED) {
            val bleConnection = deviceStatusRepository.observeBleConnectionState().first()
            // Installation requires the latest BLE state to belong to this device and to be
            // CONNECTED.
            if (bleConnection == null || bleConnection.first != device.deviceNumber || bleConnection.second != AbbDeviceBleConnectionState.CONNECTED) {
                updateState { it.copy(resultInstall = AbbDeviceFirmwareUpdateInstallResult.BLE_DISCONNECTED) }
                return
            }

            val portStatusEvent = deviceStatusRepository.observePortStateInfo().first()?.getOrNull()
            if (portStatusEvent?.first?.deviceNumber == device.deviceNumber) {
                val port = portStatusEvent.second["1"]
                val state = port?.first
                if (state?.isPluggedInForUpgrade == true) {
                    updateState { it.copy(resultInstall = AbbDeviceFirmwareUpdateInstallResult.PLUGIN) }
                    return
                }
            }

            updateState {
                it.copy(
                    state = FirmwareUpdateUiState.SearchState.UPDATING,
                    progress = Pair(0f, AbbDeviceFirmwareUpdateState.INSTALLING)
                )
            }
            Timber.d("updateBLE")
            // Refers to the snapshot taken at the start of the call, not to the port state
            // declared inside the plug check. cache was set by the first call.
            val file = state.cache!!
            val result = updateBLE(file = file)
            Timber.d("updateBLE result:$result")
            if (!result) {
                updateState {
                    it.copy(
                        state = FirmwareUpdateUiState.SearchState.IDLE,
                        updatingPosition = -1,
                        progress = Pair(0f, AbbDeviceFirmwareUpdateState.IDLE),

                        resultInstall = AbbDeviceFirmwareUpdateInstallResult.INSTALL_FAILED

                    )
                }
                return
            }
            // After a successful install the state stays UPDATING with phase INSTALLED, and the
            // version record is then sent.
            updateState {
                it.copy(
                    state = FirmwareUpdateUiState.SearchState.UPDATING,
                    progress = Pair(0f, AbbDeviceFirmwareUpdateState.INSTALLED),
                    resultInstall = AbbDeviceFirmwareUpdateInstallResult.SUCCESS,

                )
            }

            syncUpdateInfo()

        }
    }

    /**
     * Turns the download flow into one suspended result. Emissions without a file update the
     * progress fraction, the first emission with a file resumes with that file, and a failure
     * resumes with null.
     */
    private suspend fun downloadPackage(position: Int): File? {
        val state = _uiState.value
        val downloadPackage = state.updatePackages!![position]
        Timber.d("downloadPackage: ${downloadPackage.url}")

        return suspendCoroutine<File?> { continuation ->
            viewModelScope.launch {
                // stateIn keeps only the latest emission, and the buffer of 3 drops the oldest
                // values if the collector falls behind. Intermediate progress values can therefore
                // be skipped, but the latest one is kept.
                firmwareUpdateRepository.downloadPackage(device = device, adfup = downloadPackage)
                    .stateIn(this)
                    .buffer(3, BufferOverflow.DROP_OLDEST).collect { result ->
                        val resp = result.getOrNull()

                        val file = resp?.second
                        if (result.isSuccess) {
                            if (file == null) {
                                updateState {

                                    it.copy(
                                        progress = Pair(
                                            resp?.first?.toFloat() ?: 0f,
                                            AbbDeviceFirmwareUpdateState.DOWNLOADING
                                        )
                                    )
                                }
                            } else {
                                continuation.resume(file)
                                // cancel() ends the launched collector coroutine, so the
                                // continuation is not resumed again by later emissions.
                                cancel()
                            }
                        }

                        if (result.isFailure) {
                            Timber.d("downloadPackage failed:${result.exceptionOrNull()}")
                            continuation.resume(null)
                            cancel()
                        }

                    }
            }
        }
    }

    /**
     * Races the install flow against the device's BLE connection. The first non-null install
     * result, or a disconnect of this device, resumes the call. The lock and the completed flag
     * make sure only one of them resumes, and both jobs are then cancelled.
     */
    private suspend fun updateBLE(file: File): Boolean {

        val state = _uiState.value

        val downloadPackage = state.updatePackages!![state.updatingPosition]

        val lock = ReentrantLock()
        var completed = false
        var updateJob: Job? = null
        var observerJob: Job? = null

        fun cancelJobs() {
            updateJob?.cancel()
            observerJob?.cancel()
            updateJob = null
            observerJob = null
        }

        return suspendCoroutine { continuation ->
            updateJob = viewModelScope.launch {
                deviceStatusRepository.refreshStatus(device)

                firmwareUpdateRepository.startBluetoothUpdate(device = device, version = downloadPackage.version, crc = downloadPackage.crc, file = file)
                    .collect { result ->
                        if (result == null) return@collect
                        lock.lock()
                        if (completed) {
                            lock.unlock()
                            return@collect
                        }
                        completed = true
                        // cancelJobs also cancels the job running this block, but cancellation
                        // only takes effect at its next suspension, so the resume that follows
                        // still runs.
                        cancelJobs()
                        continuation.resume(result)
                        lock.unlock()
                    }

            }

            observerJob = viewModelScope.launch {
                deviceStatusRepository.observeBleConnectionState().collect { deviceBluetoothConnectionState ->
                    Timber.d("observeDeviceBleState $deviceBluetoothConnectionState")
                    // Connection events for other devices are ignored. For this device, any state
                    // other than CONNECTED ends the install as failed.
                    if (deviceBluetoothConnectionState?.first == device.deviceNumber) {
                        if (deviceBluetoothConnectionState.second != AbbDeviceBleConnectionState.CONNECTED) {
                            lock.lock()
                            if (completed) {
                                lock.unlock()
                                return@collect
                            }
                            completed = true
                            cancelJobs()
                            continuation.resume(false)
                            lock.unlock()
                        }
                    }
                }
            }
        }


    }

    override fun onCleared() {
        // The Timer thread is not tied to viewModelScope, so it has to be cancelled here or it
        // keeps ticking after the ViewModel is gone.
        updateTimer?.cancel()
        super.onCleared()
    }

    companion object {
        private val TAG = FirmwareUpdateViewModel::class.java.simpleName
    }

}
