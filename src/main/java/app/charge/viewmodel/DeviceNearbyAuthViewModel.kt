package app.charge.viewmodel

import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.charge.status.DeviceStatusRepository
import app.charge.system.DeviceManagerRepository
import app.nearby.DeviceNearbyAuthDataSource.NearbyAuthStatus
import app.nearby.NearbyAuthApi
import app.user.UserInfoRepository
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceNearbyAuth
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The charger's list of phones authorized nearby (at most idMaxCount ids of 40 bytes: version 1,
 * a 20-byte name, the time in seconds, the 11-digit phone number). This phone is added, or put in
 * place of another entry, over Bluetooth; the charger then pairs with it, and once the phone is
 * bonded the server is told the device is bound.
 */
class DeviceNearbyAuthViewModel(
    private val deviceManagerRepository: DeviceManagerRepository,
    private val deviceStatusRepository: DeviceStatusRepository,
    private val deviceNearbyAuthRepository: NearbyAuthApi,
    private val userInfoRepository: UserInfoRepository,
    state: SavedStateHandle,
) : BaseViewModel() {

    enum class AddStatus { SUCCESS, FAILED, TOO_MANY_IDS, STOP_WAIT_BOND }

    private val device: AbbDevice? = state["device"]

    private val mutableLoadingState = MutableStateFlow<Boolean?>(null)
    val loadingState: StateFlow<Boolean?> = mutableLoadingState.asStateFlow()

    /** True while the list is read again after a scan was asked for. */
    private val mutableRefreshState = MutableStateFlow<Boolean?>(null)
    val refreshState: StateFlow<Boolean?> = mutableRefreshState.asStateFlow()

    private val mutableNearbyAuthState = MutableStateFlow<AbbDeviceNearbyAuth?>(null)
    val nearbyAuthState: StateFlow<AbbDeviceNearbyAuth?> = mutableNearbyAuthState.asStateFlow()

    private val mutableAddResultState = MutableStateFlow<AddStatus?>(null)
    val addResultState: StateFlow<AddStatus?> = mutableAddResultState.asStateFlow()

    /** False when the charger refused to put this phone in place of another entry. */
    private val mutableAddWhiteListState = MutableStateFlow<Boolean?>(null)
    val addWhiteListState: StateFlow<Boolean?> = mutableAddWhiteListState.asStateFlow()

    private val mutableWaitBondState = MutableStateFlow<Boolean?>(null)
    val waitBondState: StateFlow<Boolean?> = mutableWaitBondState.asStateFlow()

    /** True once the phone is bonded to the charger. */
    private val mutableBondCheckState = MutableStateFlow<Boolean?>(null)
    val bondCheckState: StateFlow<Boolean?> = mutableBondCheckState.asStateFlow()

    /** Whether the server took the new bound status. */
    private val mutableBoundStatusState = MutableStateFlow<Boolean?>(null)
    val boundStatusState: StateFlow<Boolean?> = mutableBoundStatusState.asStateFlow()

    private var waitBondJob: Job? = null

    private fun getDevice(): AbbDevice? = device

    /** Reads the list from the charger; [scan] shows the scanning view until it is read. */
    fun refreshData(scan: Boolean) {
        viewModelScope.launch {
            if (scan) mutableRefreshState.value = true
            mutableLoadingState.value = true
            val (status, nearbyAuth) = deviceNearbyAuthRepository.readDeviceInfo()
            mutableLoadingState.value = false
            mutableRefreshState.value = false
            if (status == NearbyAuthStatus.SUCCESS) mutableNearbyAuthState.value = nearbyAuth
        }
    }

    /** Adds this phone to the list, unless the list is full, then waits for the bond. */
    fun launchStartAddProcess() {
        viewModelScope.launch {
            val nearbyAuth = mutableNearbyAuthState.value
            if (nearbyAuth != null && nearbyAuth.infoList.size >= nearbyAuth.idMaxCount) {
                callEmitAddResult(AddStatus.TOO_MANY_IDS)
                return@launch
            }
            mutableLoadingState.value = true
            val status = deviceNearbyAuthRepository.sendCommand(localId())
            mutableLoadingState.value = false
            if (status != NearbyAuthStatus.SUCCESS) {
                callEmitAddResult(AddStatus.FAILED)
                return@launch
            }
            callEmitAddResult(AddStatus.SUCCESS)
            startWaitBond()
        }
    }

    /** Puts this phone in place of the entry [id], then waits for the bond. */
    fun startRemoveProcess(id: ByteArray) {
        viewModelScope.launch {
            mutableLoadingState.value = true
            val status = deviceNearbyAuthRepository.exchangeKeys(id, localId())
            mutableLoadingState.value = false
            if (status != NearbyAuthStatus.SUCCESS) {
                mutableAddWhiteListState.value = false
                return@launch
            }
            startWaitBond()
        }
    }

    fun cancelWaitBond() {
        waitBondJob?.cancel()
        waitBondJob = null
        mutableWaitBondState.value = false
    }

    private suspend fun localId(): ByteArray {
        val phone = userInfoRepository.observeUserInfo().first()?.getOrNull()?.phone.orEmpty()
        return ByteBuffer.allocate(ID_SIZE).order(ByteOrder.LITTLE_ENDIAN)
            .put(ID_VERSION)
            .put(Build.MODEL.toByteArray().copyOf(NAME_SIZE))
            .putInt((System.currentTimeMillis() / 1000).toInt())
            .put(phone.toByteArray().copyOf(PHONE_SIZE))
            .array()
    }

    /**
     * Checks the bond now and after each interval, and on every change of the Bluetooth link;
     * gives up after the last interval.
     */
    private fun startWaitBond() {
        waitBondJob?.cancel()
        mutableWaitBondState.value = true
        waitBondJob = viewModelScope.launch {
            val linkJob = launch { deviceStatusRepository.observeBleConnectionState().collect(BondStateCollector()) }
            startCheckBondStep1()
            delay(BOND_CHECK_INTERVAL_MS)
            startCheckBondStep2()
            delay(BOND_CHECK_INTERVAL_MS)
            linkJob.cancel()
            startCheckBondStep3()
        }
    }

    private suspend fun callEmitBondCheck() {
        if (deviceNearbyAuthRepository.isSupported() != true) return
        mutableBondCheckState.value = true
        mutableWaitBondState.value = false
        val deviceNumber = getDevice()?.deviceNumber
        if (deviceNumber != null) {
            mutableBoundStatusState.value = deviceNearbyAuthRepository.authenticate(deviceNumber, false).isSuccess
            deviceManagerRepository.refreshDeviceList()
        }
        waitBondJob?.cancel()
    }

    private fun callEmitAddResult(status: AddStatus) {
        if (status == AddStatus.STOP_WAIT_BOND) mutableWaitBondState.value = false
        mutableAddResultState.value = status
    }

    /**
     * Forwards each emitted device number and state pair to handleConnectionState.
     */
    private inner class BondStateCollector : FlowCollector<Pair<String, AbbDeviceBleConnectionState>?> {
        override suspend fun emit(value: Pair<String, AbbDeviceBleConnectionState>?) {
            handleConnectionState(value)
        }
    }

    private suspend fun startCheckBondStep1() {
        callEmitBondCheck()
    }

    private suspend fun startCheckBondStep2() {
        callEmitBondCheck()
    }

    private suspend fun startCheckBondStep3() {
        callEmitAddResult(AddStatus.STOP_WAIT_BOND)
    }

    /**
     * Null is ignored. Another device or a state other than CONNECTED starts a new bond check. A
     * connected matching device does nothing here.
     */
    private suspend fun handleConnectionState(connection: Pair<String, AbbDeviceBleConnectionState>?) {
        if(connection == null) return
        if(connection.first != getDevice()?.deviceNumber) {
            callEmitBondCheck()
            return
        }
        if(connection.second != AbbDeviceBleConnectionState.CONNECTED) {
            callEmitBondCheck()
            return
        }
    }

    companion object {
        private const val ID_SIZE = 40
        private const val ID_VERSION: Byte = 1
        private const val NAME_SIZE = 20
        private const val PHONE_SIZE = 11
        private const val BOND_CHECK_INTERVAL_MS = 30_000L
    }
}
