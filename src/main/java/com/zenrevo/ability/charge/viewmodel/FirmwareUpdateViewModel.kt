/*
 * Runs a firmware update for one device, choosing between an OCPP path that needs a network state
 * and a Bluetooth path, and publishes all progress through a single FirmwareUpdateState flow.
 * Construction calls loadInitialState, which picks the path and fetches the available packages.
 * For OCPP it then starts a one-second poll whose responses pass through
 * handleUpdateStatusResponse, ocppStatusHandler and refreshOcppStatus. submit routes a chosen
 * package index either to submitBLE, which downloads on a first call and installs on a later one,
 * or to submitOCPP, which starts the remote install and restarts polling. Besides the state flow,
 * these paths share the installCompleted latch and updateStatusTimer.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateInstallResult
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateOCPPStatus
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdatePackage
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdatePackageType
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateState
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateType
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.data.model.AbbDevicePortState
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData
import devicecontrol.DeviceControlRepository
import devicemanager.DeviceManagerRepository
import devicestatus.DeviceStatusRepository
import firmwareupdate.FirmwareUpdateRepository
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
import preferences.PreferencesManager
import timber.log.Timber
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class FirmwareUpdateViewModel(
    private val preferencesManager: PreferencesManager,
    private val deviceControlRepository: DeviceControlRepository,
    private val firmwareUpdateRepository: FirmwareUpdateRepository,
    private val deviceStatusRepository: DeviceStatusRepository,
    private val deviceManagerRepository: DeviceManagerRepository,
    state: SavedStateHandle,
) : BaseViewModel() {
    companion object {
        private val TAG = FirmwareUpdateViewModel::class.java.simpleName
    }

    /**
     * Latches after the first INSTALLED state is seen. Nothing in this class sets it back, so
     * judgeInstallCompleted can yield only one SUCCESS during the ViewModel's life.
     */
    private var installCompleted = false

    /**
     * Returns true only on the first call that sees INSTALLED, and false ever after. Example:
     * polls mapping to DOWNLOADING, INSTALLED, INSTALLED give false, true, false, so
     * refreshOcppStatus reports SUCCESS once and null on the later polls.
     */
    private fun judgeInstallCompleted(result: AbbDeviceFirmwareUpdateState): Boolean {
        if (installCompleted) {
            return false
        }
        if (result == AbbDeviceFirmwareUpdateState.INSTALLED) {
            installCompleted = true
            return true
        }
        return false
    }

    /**
     * The SavedStateHandle must carry an AbbDevice under "device"; if it is absent, the !! throws
     * NullPointerException during construction, before any state exists.
     */
    private val device: AbbDevice = state["device"]!!

    /**
     * Every handler writes through update on this flow; state is the read-only view for observers.
     */
    private val mutableState = MutableStateFlow(FirmwareUpdateState(device = device))
    val state: StateFlow<FirmwareUpdateState> = mutableState.asStateFlow()

    init {
        // Timber.tag sets a tag for only the next log call on this thread, not for the whole
        // class.
        Timber.tag(TAG)
        loadInitialState()
    }

    /**
     * Turns the repository's download flow into one suspend result. Progress values are written to
     * state as DOWNLOADING, a non-null file resumes with that file, and a failure resumes with
     * null. Example: emissions (0.4, null), (0.9, null), (1.0, file) show progress 0.4, then 0.9,
     * and return the file.
     */
    private suspend fun downloadPackage(index: Int) =
        suspendCoroutine<File?> { continuation ->
            val state = state.value

            viewModelScope.launch {
                Timber.d("downloadPackage: ${state.packages[index].url}")

                // stateIn shares the flow inside this launched coroutine as a StateFlow, which
                // never completes and skips values equal to the previous one, so collection ends
                // only through the cancel calls below.
                firmwareUpdateRepository.downloadPackage(
                    device,
                    state.packages[index],
                ).stateIn(this).buffer(3, BufferOverflow.DROP_OLDEST).collect { result ->
                    if (result.isSuccess) {
                        val response = result.getOrNull()
                        val file = response?.second
                        if (file == null) {
                            // A success that carries no pair is shown as progress 0.
                            val progress = result.getOrNull()?.first ?: 0f
                            mutableState.update { it.copy(progress = progress to AbbDeviceFirmwareUpdateState.DOWNLOADING) }
                        } else {
                            // Cancelling right after resuming stops further emissions from
                            // reaching the continuation, which may be resumed only once.
                            continuation.resume(file)
                            this@launch.cancel()
                        }
                    }
                    // A failure resumes with null, which submitBLE turns into DOWNLOAD_FAILED.
                    if (result.isFailure) {
                        Timber.d("downloadPackage failed:${result.exceptionOrNull()}")
                        continuation.resume(null)
                        this@launch.cancel()
                    }
                }
            }
        }

    /**
     * A server-reported update still in progress forces OCPP before the network state is
     * considered. Otherwise OCPP needs a known network state for this device other than NET_NONE. A null or failed
     * net result falls back to Bluetooth.
     */
    private suspend fun getFirmwareUpdateType(): AbbDeviceFirmwareUpdateType {
        // The net state is read before refreshDeviceStatus is called, so the choice uses whatever
        // that flow first yields at this moment. A null result leaves netState null and leads to
        // BLUETOOTH unless the server status forces OCPP.
        val deviceNetResult = deviceStatusRepository.netState().first()
        deviceStatusRepository.refreshDeviceStatus(device)
        val ocppUpdateStatus = firmwareUpdateRepository.getUpdateStatus(device)
        val netState = deviceNetResult?.getOrNull()?.second

        Timber.d("getFirmwareUpdateType netState:$netState updateStatus:$ocppUpdateStatus")

        // Any status string other than the three final ones keeps OCPP, including one the enum
        // does not list; a Success carrying DOWNLOAD_FAILED skips this test and goes on to the
        // network test.
        if (ocppUpdateStatus is AbbApiResponse.Success
            && ocppUpdateStatus.data != null
            && (ocppUpdateStatus.data?.status != AbbDeviceFirmwareUpdateOCPPStatus.DOWNLOAD_FAILED.value
                    && ocppUpdateStatus.data?.status != AbbDeviceFirmwareUpdateOCPPStatus.INSTALLED.value
                    && ocppUpdateStatus.data?.status != AbbDeviceFirmwareUpdateOCPPStatus.INSTALL_FAILED.value)
        ) {
            return AbbDeviceFirmwareUpdateType.OCPP
        }
        // The net pair must name this device; a net state reported for another device number falls
        // back to BLUETOOTH even when it is not NET_NONE.
        if (deviceNetResult?.isSuccess == true && netState != null &&
            deviceNetResult?.getOrNull()?.first?.deviceNumber == device.deviceNumber &&
            netState != AbbDeviceNetState.NET_NONE
        ) {
            return AbbDeviceFirmwareUpdateType.OCPP
        } else {
            return AbbDeviceFirmwareUpdateType.BLUETOOTH
        }
    }

    /**
     * Thin pass-through; handleUpdateInfoResponse turns the response into state.
     */
    private suspend fun getAvailablePackages(): AbbApiResponse<AbbApiResponseData.AvailablePackages> {
        return firmwareUpdateRepository.getAvailablePackages(device)
    }

    /**
     * Converts the packages response into state and returns true only for Success, which
     * loadInitialState uses to decide whether to start OCPP polling. For each package it takes the
     * url whose portNumber equals the current type's value as an Int. The type must therefore
     * already be stored, as loadInitialState does before calling this.
     */
    private fun handleUpdateInfoResponse(response: AbbApiResponse<AbbApiResponseData.AvailablePackages>): Boolean {
        Timber.d("getUpdateInfoResultHandler: $response")

        when (response) {
            is AbbApiResponse.Success -> {
                // A Success without data yields an empty version and an empty package list.
                val version = response.data?.version ?: ""
                val packages =
                    response.data?.packages?.map { data ->
                        val newPackageInfo =
                            data.urls?.firstOrNull { it.portNumber == state.value.type.value.toInt() }
                        // Missing url fields become empty strings or 0. The backable value passed
                        // on is 1 only when data.backable is 1 and urls is non-empty, and
                        // isUpgradePackage defaults to 0.
                        AbbDeviceFirmwareUpdatePackage(
                            newPackageInfo?.version ?: "",
                            newPackageInfo?.size ?: 0,
                            data.name ?: "",
                            newPackageInfo?.path ?: "",
                            AbbDeviceFirmwareUpdatePackageType.getByValue(newPackageInfo?.type),
                            // backable or upgrade packages take the timestamp of the matching url and are skipped without one
                            if (data.backable == 1 || data.isUpgradePackage == 1) {
                                newPackageInfo?.timestamp ?: return@map null
                            } else {
                                data.timestamp
                            },
                            data.timestampAlt,
                            if (data.backable == 1 && !data.urls.isNullOrEmpty()) 1 else 0,
                            data.isUpgradePackage ?: 0,
                        )
                    }?.filterNotNull() ?: emptyList()

                // OCPP stays in SEARCHING so the first status poll decides between IDLE and an
                // ongoing update, while Bluetooth goes straight to IDLE. backableIndex and
                // upgradeIndex point to the last flagged package, or are -1 when none is flagged,
                // because indexOf(null) finds nothing. Example: for four distinct packages flagged
                // 0, 1, 0, 1, the index is 3.
                mutableState.update { state ->
                    state.copy(
                        version = version,
                        status =
                        if (mutableState.value.type == AbbDeviceFirmwareUpdateType.OCPP) {
                            FirmwareUpdateState.Status.SEARCHING
                        } else {
                            FirmwareUpdateState.Status.IDLE
                        },
                        packages = packages,
                        backableIndex = packages.indexOf(packages.lastOrNull { it.backable == 1 }),
                        upgradeIndex = packages.indexOf(packages.lastOrNull { it.isUpgradePackage == 1 }),
                    )
                }

                return true
            }

            is AbbApiResponse.BizError -> {
                // BizError only clears the data and marks ERROR; unlike Failure, it does not call
                // handleError.
                mutableState.update { state ->
                    state.copy(
                        version = "",
                        status = FirmwareUpdateState.Status.ERROR,
                        packages = emptyList(),
                    )
                }

                return false
            }

            is AbbApiResponse.Failure -> {
                // handleError comes from BaseViewModel; the state is reset after it.
                handleError(response.error)
                mutableState.update { state ->
                    state.copy(
                        version = "",
                        status = FirmwareUpdateState.Status.ERROR,
                        packages = emptyList(),
                    )
                }

                return false
            }
        }
    }

    // if return false, cancel getUpdateStatus timer
    private fun handleUpdateStatusResponse(response: AbbApiResponse<AbbApiResponseData.UpdateStatus>) {
        Timber.d("getUpdateStatusResponseHandler: $response")
        // Success passes its data, while BizError passes null with success false. A Failure
        // response changes nothing, and the timer keeps polling.
        if (response is AbbApiResponse.Success) {
            if (ocppStatusHandler(true, response.data, state.value.status)) {
                return
            } else {
                // A false result means the update reached an end or nothing is running, so polling
                // stops. updateStatusTimer keeps its reference and is cancelled again in
                // onCleared, which Timer allows.
                updateStatusTimer?.cancel()
            }
        } else if (response is AbbApiResponse.BizError) {
            if (ocppStatusHandler(false, null, state.value.status)) {
                return
            } else {
                updateStatusTimer?.cancel()
            }
        }
    }

    // if return false means install failed or download failed
    private fun ocppFailedHandler(it: AbbApiResponseData.UpdateStatus): Boolean {
        // Acts only while a package is selected. Both INSTALL_FAILED and DOWNLOAD_FAILED reset the
        // selection and progress and report INSTALL_FAILED.
        if (state.value.selectedIndex != -1 &&
            (
                    it.status == AbbDeviceFirmwareUpdateOCPPStatus.INSTALL_FAILED.value
                            || it.status == AbbDeviceFirmwareUpdateOCPPStatus.DOWNLOAD_FAILED.value
                    )
        ) {
            Timber.d("ocppFailedHandler invoke: $it")
            // Inside this lambda, it is the current state, not the parameter.
            mutableState.update {
                it.copy(
                    status = FirmwareUpdateState.Status.IDLE,
                    selectedIndex = -1,
                    progress = 0f to AbbDeviceFirmwareUpdateState.IDLE,
                    installResult = AbbDeviceFirmwareUpdateInstallResult.INSTALL_FAILED,
                )
            }
            return false
        }
        return true
    }

    /**
     * Returns false to stop polling; the status argument is the UI status at poll time, not the
     * server status. In SEARCHING, the first poll ends the search: no data, a non-success
     * response, or an UNKNOWN or final server status sets IDLE and stops. An ongoing update is
     * instead adopted through refreshOcppStatus, which switches to UPDATING so later polls take
     * that branch. IDLE keeps polling and adopts any reported data, and statuses such as ERROR
     * keep polling unchanged.
     */
    private fun ocppStatusHandler(
        success: Boolean,
        it: AbbApiResponseData.UpdateStatus?,
        state: FirmwareUpdateState.Status,
    ): Boolean {
        Timber.d("ocppStatusHandler: $success $it $state")

        when (state) {
            FirmwareUpdateState.Status.SEARCHING ->
                if (success) {
                    if (it == null) {
                        mutableState.update {
                            it.copy(
                                status = FirmwareUpdateState.Status.IDLE,
                                progress = 0f to AbbDeviceFirmwareUpdateState.IDLE,
                            )
                        }
                        return false
                    }
                    val status = AbbDeviceFirmwareUpdateOCPPStatus.getByValue(it.status)
                    if (status != AbbDeviceFirmwareUpdateOCPPStatus.UNKNOWN &&
                        status != AbbDeviceFirmwareUpdateOCPPStatus.INSTALLED &&
                        status != AbbDeviceFirmwareUpdateOCPPStatus.INSTALL_FAILED &&
                        status != AbbDeviceFirmwareUpdateOCPPStatus.DOWNLOAD_FAILED
                    ) {
                        refreshOcppStatus(it)
                    } else {
                        mutableState.update { state ->
                            state.copy(
                                status = FirmwareUpdateState.Status.IDLE,
                                progress = 0f to AbbDeviceFirmwareUpdateState.IDLE,
                            )
                        }
                        return false
                    }
                } else {
                    mutableState.update {
                        it.copy(
                            status = FirmwareUpdateState.Status.IDLE,
                            progress = 0f to AbbDeviceFirmwareUpdateState.IDLE,
                        )
                    }
                    return false
                }

            FirmwareUpdateState.Status.IDLE -> {
                if (it != null) {
                    refreshOcppStatus(it)
                }
                return true
            }

            // During UPDATING, a reported failure for the selected package stops polling; any
            // other status is applied and polling goes on.
            FirmwareUpdateState.Status.UPDATING -> {
                if (it != null) {
                    if (!ocppFailedHandler(it)) {
                        return false
                    }

                    refreshOcppStatus(it)
                }
                return true
            }

            else -> {}
        }

        return true
    }

    /**
     * Maps the server status to a progress state and writes it as UPDATING with progress 0. The
     * reported id is compared as a string with each package id; a match that differs from the
     * current selection moves selectedIndex there. No match, or the same index, leaves the
     * selection as it is; for example, selectedIndex 2 and an id equal to package 0's id give
     * selectedIndex 0. installResult becomes SUCCESS on the first INSTALLED and null on every
     * other call, clearing any earlier result.
     */
    private fun refreshOcppStatus(it: AbbApiResponseData.UpdateStatus) {
        val newState = AbbDeviceFirmwareUpdateOCPPStatus.getByValue(it.status).toProgressState()
        Timber.d("refreshOCPPStatus $newState")
        val index = state.value.packages.indexOfFirst { item -> item.id.toString() == it.id }

        if (index != -1 && state.value.selectedIndex != index) {
            mutableState.update { state ->
                val installResult =
                    if (judgeInstallCompleted(newState)) {
                        AbbDeviceFirmwareUpdateInstallResult.SUCCESS
                    } else {
                        null
                    }

                state.copy(
                    status = FirmwareUpdateState.Status.UPDATING,
                    selectedIndex = index,
                    progress = 0f to newState,
                    installResult = installResult,
                )
            }
        } else {
            mutableState.update { state ->
                val installResult =
                    if (judgeInstallCompleted(newState)) {
                        AbbDeviceFirmwareUpdateInstallResult.SUCCESS
                    } else {
                        null
                    }

                state.copy(
                    status = FirmwareUpdateState.Status.UPDATING,
                    progress = 0f to newState,
                    installResult = installResult,
                )
            }
        }
    }

    /**
     * Waits for repository readiness, then replaces any previous timer so that a single poll loop
     * runs. The task fires at once and then every 1000 ms. Each tick only launches a coroutine in
     * viewModelScope, so a request slower than a second does not delay the next tick.
     */
    private suspend fun startGetUpdateStatusIntervalTask() {
        firmwareUpdateRepository.awaitReady()
        updateStatusTimer?.cancel()
        updateStatusTimer =
            Timer().apply {
                schedule(
                    object : TimerTask() {
                        override fun run() {
                            viewModelScope.launch {
                                val updateStatus =
                                    firmwareUpdateRepository.getUpdateStatus(device)
                                handleUpdateStatusResponse(updateStatus)
                            }
                        }
                    },
                    0,
                    1.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
                )
            }
    }

    /**
     * Works in two calls. From IDLE it selects index and fetches the package from cache or by
     * download, stopping at DOWNLOADED with the file in state, or at IDLE with DOWNLOAD_FAILED. A
     * later call from DOWNLOADED installs that stored file for selectedIndex over Bluetooth and
     * ignores its own index; any other progress state returns at once. Example: submit(2)
     * downloads package 2, and the next submit installs package 2 whatever index it gets.
     */
    private suspend fun submitBLE(index: Int) {
        Timber.d("submitBLE position:$index")
        // This snapshot is read before the updates below; the phase checks and the stored file
        // come from it.
        val state = mutableState.value
        if (state.progress.second == AbbDeviceFirmwareUpdateState.IDLE) {
            mutableState.update { state ->
                state.copy(
                    selectedIndex = index,
                    progress = 0f to AbbDeviceFirmwareUpdateState.DOWNLOADING,
                )
            }
            // The cache is tried first; downloadPackage runs only on a miss.
            var result = firmwareUpdateRepository.getCachedPackage(device, state.packages[index])
            if (result == null) {
                Timber.d("Cached package null")
                result = downloadPackage(index)
            }

            if (result == null) {
                Timber.d("Download package failed")
                mutableState.update {
                    it.copy(
                        status = FirmwareUpdateState.Status.IDLE,
                        selectedIndex = -1,
                        progress = 1f to AbbDeviceFirmwareUpdateState.IDLE,
                        installResult = AbbDeviceFirmwareUpdateInstallResult.DOWNLOAD_FAILED,
                    )
                }
                return
            } else {
                // Status stays IDLE, and the downloaded file is kept in state for the second call.
                mutableState.update {
                    it.copy(
                        status = FirmwareUpdateState.Status.IDLE,
                        progress = 1f to AbbDeviceFirmwareUpdateState.DOWNLOADED,
                        file = result,
                    )
                }
            }
            return
        }

        if (state.progress.second != AbbDeviceFirmwareUpdateState.DOWNLOADED) {
            return
        }

        val deviceBleConnectionStateResult =
            deviceStatusRepository.bleConnectionState().first()
        // BLE must report CONNECTED for this device number. Otherwise only installResult changes,
        // the file stays DOWNLOADED, and a later submit can retry the install.
        if (deviceBleConnectionStateResult == null ||
            deviceBleConnectionStateResult.first != device.deviceNumber ||
            deviceBleConnectionStateResult.second != AbbDeviceBleConnectionState.CONNECTED
        ) {
            mutableState.update {
                it.copy(installResult = AbbDeviceFirmwareUpdateInstallResult.BLE_DISCONNECTED)
            }
            return
        }

        // The plug check runs only when the status belongs to this device; a null status or one
        // for another device skips it, and the install goes ahead. Only port key "1" is inspected.
        val status = deviceStatusRepository.status().first()?.getOrNull()
        val ports = status?.second
        val deviceNumber = status?.first?.deviceNumber

        if (deviceNumber == device.deviceNumber) {
            val state: AbbDevicePortState? = ports?.get("1")?.first
            if (state != null && state.isPluggedInForUpgrade()) {
                mutableState.update {
                    it.copy(installResult = AbbDeviceFirmwareUpdateInstallResult.PLUGIN)
                }
                return
            }
        }

        mutableState.update {
            it.copy(
                status = FirmwareUpdateState.Status.UPDATING,
                progress = 0f to AbbDeviceFirmwareUpdateState.INSTALLING,
            )
        }
        Timber.d("updateBLE")

        // The file was stored together with DOWNLOADED in the first call, and the snapshot is
        // DOWNLOADED here.
        val resultBleUpdate = updateBle(state.file!!)

        Timber.d("updateBLE result:$resultBleUpdate")

        if (!resultBleUpdate) {
            mutableState.update {
                it.copy(
                    status = FirmwareUpdateState.Status.IDLE,
                    selectedIndex = -1,
                    progress = 0f to AbbDeviceFirmwareUpdateState.IDLE,
                    installResult = AbbDeviceFirmwareUpdateInstallResult.INSTALL_FAILED,
                )
            }
            return
        }

        // selectedIndex is still set on this path, which syncUpdateInfo needs.
        mutableState.update {
            it.copy(
                status = FirmwareUpdateState.Status.UPDATING,
                progress = 0f to AbbDeviceFirmwareUpdateState.INSTALLED,
                installResult = AbbDeviceFirmwareUpdateInstallResult.SUCCESS,
            )
        }

        syncUpdateInfo()
    }

    /**
     * Runs only from IDLE progress and needs a net state for this device other than NET_NONE, else
     * it reports OCPP_DISCONNECTED; it also applies the same port "1" plug check as submitBLE. It
     * then marks UPDATING with INSTALLING, asks the repository to install without reading the
     * result, and restarts polling, replacing the loop started by loadInitialState. Later progress
     * and the outcome arrive through the UPDATING branch of ocppStatusHandler.
     */
    private suspend fun submitOCPP(index: Int) {
        Timber.d("submitOCPP position:$index")
        val state = mutableState.value
        if (state.progress.second != AbbDeviceFirmwareUpdateState.IDLE) {
            return
        }
        val deviceNetResult = deviceStatusRepository.netState().first()
        val netState = deviceNetResult?.getOrNull()

        if (netState == null || netState.first.deviceNumber != device.deviceNumber || netState.second == AbbDeviceNetState.NET_NONE) {
            mutableState.update {
                it.copy(installResult = AbbDeviceFirmwareUpdateInstallResult.OCPP_DISCONNECTED)
            }
            return
        }

        val deviceStatus = deviceStatusRepository.status().first()?.getOrNull()
        val ports = deviceStatus?.second
        val deviceNumber = deviceStatus?.first?.deviceNumber
        if (deviceNumber == device.deviceNumber) {
            val state: AbbDevicePortState? = ports?.get("1")?.first
            if (state != null && state.isPluggedInForUpgrade()) {
                mutableState.update {
                    it.copy(installResult = AbbDeviceFirmwareUpdateInstallResult.PLUGIN)
                }
                return
            }
        }

        mutableState.update {
            it.copy(
                status = FirmwareUpdateState.Status.UPDATING,
                selectedIndex = index,
                progress = 0f to AbbDeviceFirmwareUpdateState.INSTALLING,
            )
        }

        firmwareUpdateRepository.installOcpp(device, state.packages[index])

        startGetUpdateStatusIntervalTask()
    }

    /**
     * Sends an upgrade record from state.version, the version taken from the packages response, to
     * the selected package's version, stamped with the current epoch millis. It then uploads the
     * new version as device info, and the results of both calls are not read. A valid
     * selectedIndex is required; -1 throws IndexOutOfBoundsException.
     */
    private suspend fun syncUpdateInfo() {
        val state = mutableState.value
        val newPackage = state.packages[state.selectedIndex]
        val currentVersion = state.version

        Timber.d("submitFirmwareUpgradeRecord currentVersion:$currentVersion newPackage:$newPackage")
        firmwareUpdateRepository.submitUpgradeRecord(
            device,
            currentVersion,
            newPackage.version,
            newPackage.id,
            System.currentTimeMillis(),
        )
        Timber.d("uploadDeviceInfo version:${newPackage.version} deviceNumber:${device.deviceNumber}")
        firmwareUpdateRepository.uploadDeviceInfo(
            device,
            newPackage.version,
        )
    }

    /**
     * Suspends until the first of two outcomes: a non-null result from the installBle flow, or a
     * BLE state for this device other than CONNECTED, which gives false. The package comes from
     * selectedIndex at call time.
     */
    private suspend fun updateBle(file: File) =
        suspendCoroutine<Boolean> { continuation ->
            var installStatusDeferred: Job? = null
            var connectionStateDeferred: Job? = null
            val mutex = ReentrantLock()
            var invoked = false
            val state = mutableState.value
            val newPackage = state.packages[state.selectedIndex]

            // only the first result resumes; both observers are stopped then
            fun resume(result: Boolean) {
                // The lock and the invoked flag make the check and the set one step, so a second
                // outcome cannot resume the continuation again.
                mutex.lock()
                if (!invoked) {
                    invoked = true

                    installStatusDeferred?.cancel()
                    connectionStateDeferred?.cancel()

                    installStatusDeferred = null
                    connectionStateDeferred = null

                    continuation.resume(result)
                }
                mutex.unlock()
            }

            installStatusDeferred =
                viewModelScope.launch {
                    deviceStatusRepository.refreshDeviceStatus(device)
                    firmwareUpdateRepository
                        .installBle(
                            device,
                            newPackage.version,
                            newPackage.crc,
                            file,
                        ).collect {
                            // Null emissions mean no result yet and are ignored.
                            if (it != null) {
                                resume(it)
                            }
                        }
                }

            connectionStateDeferred =
                viewModelScope.launch {
                    deviceStatusRepository.bleConnectionState().collect {
                        Timber.d("observeDeviceBleState $it")
                        // Connection events for other device numbers are ignored.
                        if (it?.first == device.deviceNumber &&
                            it.second != AbbDeviceBleConnectionState.CONNECTED
                        ) {
                            resume(false)
                        }
                    }
                }
        }

    /**
     * Only asks the repository to cancel and changes no state here, so the outcome reaches the UI
     * only through what updateBle observes.
     */
    fun cancelBluetoothInstall() {
        viewModelScope.launch {
            firmwareUpdateRepository.cancel()
        }
    }

    /**
     * Only errorMessage is cleared.
     */
    fun resetState() {
        mutableState.update {
            it.copy(errorMessage = null)
        }
    }

    /**
     * Also callable from outside to reload. It sets SEARCHING with no packages, then decides the
     * path before fetching packages, because the package mapping reads the stored type. Polling
     * starts only for OCPP after a successful fetch, and selectedIndex, progress and installResult
     * are left as they were.
     */
    fun loadInitialState() {
        viewModelScope.launch {
            mutableState.update {
                it.copy(status = FirmwareUpdateState.Status.SEARCHING, packages = emptyList())
            }
            val firmwareUpdateType = getFirmwareUpdateType()
            // This label is used only for the log.
            val tag =
                when (firmwareUpdateType) {
                    AbbDeviceFirmwareUpdateType.OCPP -> "OCPP"
                    AbbDeviceFirmwareUpdateType.BLUETOOTH -> "BLE"
                }
            Timber.d("firmwareUpdateType: $tag")

            mutableState.update {
                it.copy(type = firmwareUpdateType)
            }

            val response = getAvailablePackages()
            if (!handleUpdateInfoResponse(response)) {
                return@launch
            }

            if (mutableState.value.type == AbbDeviceFirmwareUpdateType.OCPP) {
                startGetUpdateStatusIntervalTask()
            }
        }
    }

    /**
     * Only installResult is cleared; selectedIndex, progress and the file stay.
     */
    fun clearPackageSelection() {
        mutableState.update { state ->
            state.copy(installResult = null)
        }
    }

    /**
     * The type read at launch picks the path, and submitBLE and submitOCPP each apply their own
     * progress checks.
     */
    fun submit(index: Int) {
        viewModelScope.launch {
            val state = mutableState.value
            if (state.type == AbbDeviceFirmwareUpdateType.BLUETOOTH) {
                submitBLE(index)
            } else if (state.type == AbbDeviceFirmwareUpdateType.OCPP) {
                submitOCPP(index)
            }
        }
    }

    /**
     * Holds the single OCPP poll timer; startGetUpdateStatusIntervalTask replaces it and onCleared
     * cancels it.
     */
    private var updateStatusTimer: Timer? = null

    /**
     * A Timer runs on its own thread outside viewModelScope, so it must be cancelled here to stop
     * polling once the ViewModel is cleared.
     */
    override fun onCleared() {
        updateStatusTimer?.cancel()
        super.onCleared()
    }
}
