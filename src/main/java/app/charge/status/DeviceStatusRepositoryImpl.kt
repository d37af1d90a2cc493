/*
 * Holds the shown charger's network state, port states, pending try state and try timeout in state
 * flows, and clears them all when the account logs out. refreshStatus reads the status over HTTP
 * and derives the network state and port 1's state and details from it. When the charger has no
 * network but this phone holds its Bluetooth link, it takes the ports from a Bluetooth query
 * instead. updateTryState shows a start or stop at once. saveTryState then waits on the port flow
 * until a refresh publishes a matching state, so the wait only ends early if refreshStatus runs
 * meanwhile; its length depends on the network state last stored for that device.
 */
package app.charge.status

import app.charge.exception.ApiException
import app.protocol.ProtocolCode
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceFault
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.data.model.AbbDevicePortState
import com.zenrevo.ability.charge.data.model.AbbDevicePortStateInfo
import com.zenrevo.ability.charge.data.model.AbbDeviceTryState
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData
import data.account.AccountRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class DeviceStatusRepositoryImpl(
    private val accountRepository: AccountRepository,
    private val localDataSource: DeviceStatusLocalDataSource,
    private val remoteDataSource: DeviceStatusRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher,
) : DeviceStatusRepository {

    /**
     * Each flow holds null until its first write and again after logout; a failed read is
     * published as a failed Result, not skipped.
     */
    private val netState = MutableStateFlow<Result<Pair<AbbDevice, AbbDeviceNetState>>?>(null)
    private val portStateInfo = MutableStateFlow<Result<Pair<AbbDevice, PortStates>>?>(null)
    /**
     * The pending try state; saveTryState and resetTryState clear it only when it belongs to the
     * device they were given.
     */
    private val tryState = MutableStateFlow<Pair<AbbDevice, AbbDevicePortState>?>(null)
    /**
     * Set when saveTryState's wait runs out; updateTryState clears it, whatever device it belongs
     * to, before showing a new try.
     */
    private val tryStateTimeout = MutableStateFlow<Pair<AbbDevice, AbbDevicePortState>?>(null)

    init {
        // A logout forgets every device's state.
        GlobalScope.launch {
            // Only a false value resets the flows; a true one leaves them as they are.
            accountRepository.tokenPresenceFlow.collect { loggedIn ->
                if (!loggedIn) {
                    // The Bluetooth link state is not held here, so a logout does not reset it.
                    netState.value = null
                    portStateInfo.value = null
                    tryState.value = null
                    tryStateTimeout.value = null
                }
            }
        }
    }

    /**
     * A link state whose device number is null is turned into null, so subscribers see either a
     * real number or nothing.
     */
    override fun observeBleConnectionState(): Flow<Pair<String, AbbDeviceBleConnectionState>?> =
        localDataSource.connectionStateFlow.map { state -> state?.first?.let { it to state.second } }

    override fun observeNetState(): Flow<Result<Pair<AbbDevice, AbbDeviceNetState>>?> = netState

    override fun observePortStateInfo(): Flow<Result<Pair<AbbDevice, PortStates>>?> = portStateInfo

    override fun observePortState(): Flow<Pair<AbbDevice, AbbDevicePortState>?> = tryState

    override fun observeTryStateTimeout(): Flow<Pair<AbbDevice, AbbDevicePortState>?> = tryStateTimeout

    override suspend fun refreshStatus(device: AbbDevice): Result<Pair<AbbDevice, PortStates>> = withContext(ioDispatcher) {
        // A Success with null data counts as a failure, so every branch yields a Result that the
        // derived values below inherit.
        val status = when (val response = remoteDataSource.queryDeviceStatus(device.deviceNumber, PORT_NUMBER)) {
            is AbbApiResponse.Success -> response.data?.let { Result.success(it) } ?: Result.failure(Exception("data null"))
            is AbbApiResponse.BizError -> Result.failure(ApiException(response.code, response.msg ?: ""))
            is AbbApiResponse.ExceptionResponse -> Result.failure(response.throwable)
        }
        // A failed read stays failed and replaces the stored net state, so observers see the error
        // rather than the previous state.
        val net = status.map { AbbDeviceNetState.getNetStateByValue(it.netStatus) }
        netState.value = net.map { device to it }
        // Only port 1 is read; its state comes from the OCPP status value and its details from
        // toPortStateInfo.
        var ports = status.map { mapOf(PORT to (AbbDevicePortState.getPortStateByOcppValue(it.status) to it.toPortStateInfo())) }
        // A charger with no network is read over Bluetooth when it is linked.
        if (net.getOrNull() == AbbDeviceNetState.NET_NONE && isBleConnected(device)) {
            // A null from the Bluetooth query keeps the HTTP ports; a result replaces them, while
            // netState keeps the HTTP value.
            queryViaBluetooth()?.let { ports = Result.success(it) }
        }
        val result = ports.map { device to it }
        // This publication is what a pending saveTryState is waiting on.
        portStateInfo.value = result
        result
    }

    override fun updateTryState(device: AbbDevice, tryState: AbbDeviceTryState) {
        // A stale timeout is cleared first, so it is not shown over the new try.
        tryStateTimeout.update { null }
        this.tryState.value = device to tryState.toPortState()
    }

    override suspend fun saveTryState(device: AbbDevice, tryState: AbbDeviceTryState) {
        // The length is fixed before waiting: 10 000 ms if this device's last stored read said no
        // network, else 30 000 ms, including when nothing has been read yet.
        val shown = withTimeoutOrNull(getRefreshDelay(device)) {
            // first checks the current value at once, then each value the flow delivers; null,
            // failed or other-device results never match.
            portStateInfo.first { result ->
                val (statusDevice, ports) = result?.getOrNull() ?: return@first false
                val state = ports[PORT]?.first
                // For example, with TRY_CHARGE a port state of CHARGING ends the wait, while
                // AVAILABLE does not; AVAILABLE does end a TRY_FINISH.
                statusDevice.deviceNumber == device.deviceNumber && state != null && tryState.isShownBy(state)
            }
        }
        // shown is null only on a timeout, because a matching value is never null.
        if (shown == null) tryStateTimeout.value = device to tryState.toPortState()
        // A cancelled wait throws before this line, so the try state then stays until
        // resetTryState; a try of another device is left alone.
        this.tryState.update { if (it?.first?.deviceNumber == device.deviceNumber) null else it }
    }

    override suspend fun resetTryState(device: AbbDevice) {
        tryState.update { if (it?.first?.deviceNumber == device.deviceNumber) null else it }
        tryStateTimeout.update { if (it?.first?.deviceNumber == device.deviceNumber) null else it }
    }

    override suspend fun getChargeData(orderNumber: String): AbbDevicePortStateInfo.ChargeData? = withContext(ioDispatcher) {
        // Any non-Success answer or null data gives null without an error.
        val detail = (remoteDataSource.getChargeDetail(orderNumber) as? AbbApiResponse.Success)?.data ?: return@withContext null
        // isCharging 1 maps to true, any other number to false, and null stays null.
        AbbDevicePortStateInfo.ChargeData(
            startType = detail.startType,
            startTimeInSec = detail.startTime,
            stopTimeInSec = detail.stopTime,
            durationInSec = detail.duration,
            startUser = detail.startUser,
            powerWh = detail.power,
            deviceNumber = detail.deviceNumber,
            isCharging = detail.isCharging?.let { it == 1 },
            table = detail.orderGraphList?.map { AbbDevicePortStateInfo.ChargeData.TableData(it.time.toLong(), it.electricQuantity, it.power) },
        )
    }

    override suspend fun getRefreshDelay(device: AbbDevice): Long {
        // The stored state counts only if the last read succeeded and was for this same device
        // number; otherwise net is null and the longer delay applies.
        val net = netState.value?.getOrNull()?.takeIf { it.first.deviceNumber == device.deviceNumber }?.second
        // Over Bluetooth the charger answers within its command timeout; over the cloud the status
        // comes back through the 3 s poll.
        return if (net == AbbDeviceNetState.NET_NONE) BLE_REFRESH_DELAY_MS else HTTP_REFRESH_DELAY_MS
    }

    private suspend fun isBleConnected(device: AbbDevice): Boolean {
        val state = localDataSource.connectionStateFlow.first()
        // True only for a CONNECTED link to this very device number.
        return state?.first == device.deviceNumber && state.second == AbbDeviceBleConnectionState.CONNECTED
    }

    private suspend fun queryViaBluetooth(): PortStates? =
        try {
            // Throws after 10 000 ms by default; the catch below turns that into null.
            val response = localDataSource.queryChargeStatus(PORT_NUMBER)
            // A non-success code or a missing body gives null, which keeps the HTTP ports.
            if (response.code != ProtocolCode.STATUS_CODE_SUCCESS.code) null
            else response.response?.let { status ->
                val info = status.chargeStatusInfo?.let {
                    // Live charge values take precedence; fault codes are used only without them,
                    // and with neither the details are null. startAt is -1 because this answer
                    // carries no start time.
                    AbbDevicePortStateInfo.ChargeInfo(
                        orderNumber = it.chargeOrderSeq.toString(),
                        startAt = -1,
                        durationInSec = it.chargeDuration,
                        capacity = it.chargeElectricity.toDouble(),
                        powerTotal = it.chargePower.toDouble(),
                        currentL1 = it.chargeCurrentL1?.toDouble(),
                        voltageL1 = it.chargeVoltageL1?.toDouble(),
                        currentL2 = it.chargeCurrentL2?.toDouble(),
                        voltageL2 = it.chargeVoltageL2?.toDouble(),
                        currentL3 = it.chargeCurrentL3?.toDouble(),
                        voltageL3 = it.chargeVoltageL3?.toDouble(),
                        phaseType = if (it.phaseLineType == 1) AbbDevicePortStateInfo.ChargeInfo.PhaseType.THREE else AbbDevicePortStateInfo.ChargeInfo.PhaseType.SINGLE,
                        startType = null,
                    )
                } ?: status.faultInfo?.let { AbbDevicePortStateInfo.FaultInfo(it.faultCodes.map(AbbDeviceFault::of)) }
                // The state is mapped from the Bluetooth value, not from the OCPP value used by
                // the HTTP path.
                mapOf(PORT to (AbbDevicePortState.getPortStateByBleSdkValue(status.chargeStatus) to info))
            }
        } catch (e: Exception) {
            // A timed-out query falls back like any failure; a cancelled caller stops here.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            Timber.d(e, "queryViaBluetooth: ")
            null
        }

    /** Live values while charging, the summary once finished, the faults of a faulted port; none otherwise. */
    private fun AbbApiResponseData.QueryDeviceStatus.toPortStateInfo(): AbbDevicePortStateInfo? {
        // Charge, finish and fault details are tried in that order, each only when its flag or
        // status applies; the first match returns.
        chargeInfo?.takeIf { chargeFlag }?.let { info ->
            // One value per phase, null where the charger reports none.
            val phases = info.voltage.count { it != null }
            // For example, voltages [230, null, null] count 1 phase (SINGLE), three values give
            // THREE, and two give UNKNOWN; power [3000, null, 2000] sums to 5000.0.
            return AbbDevicePortStateInfo.ChargeInfo(
                orderNumber = info.orderNumber.orEmpty(),
                startAt = info.startAt ?: -1,
                durationInSec = info.duration,
                capacity = info.capacity,
                powerTotal = info.power.sumOf { it ?: 0 }.toDouble(),
                currentL1 = info.current.getOrNull(0)?.toDouble(),
                voltageL1 = info.voltage.getOrNull(0)?.toDouble(),
                currentL2 = info.current.getOrNull(1)?.toDouble(),
                voltageL2 = info.voltage.getOrNull(1)?.toDouble(),
                currentL3 = info.current.getOrNull(2)?.toDouble(),
                voltageL3 = info.voltage.getOrNull(2)?.toDouble(),
                phaseType = when (phases) {
                    1 -> AbbDevicePortStateInfo.ChargeInfo.PhaseType.SINGLE
                    3 -> AbbDevicePortStateInfo.ChargeInfo.PhaseType.THREE
                    else -> AbbDevicePortStateInfo.ChargeInfo.PhaseType.UNKNOWN
                },
                startType = info.startType,
            )
        }
        // The server sends seconds; they are scaled to milliseconds, and a missing time becomes 0.
        finishInfo?.takeIf { finishFlag }?.let { info ->
            return AbbDevicePortStateInfo.FinishInfo(
                durationInSec = info.duration.toLong(),
                startAtInMillis = (info.startAt ?: 0) * 1000L,
                finishAtInMillis = (info.finishAt ?: 0) * 1000L,
                capacity = info.capacity,
                startType = info.startType,
                startUser = info.startUser,
            )
        }
        // Each code is trimmed and matched against ProtocolCode numbers, so " 3130" still matches;
        // an unknown code becomes CHARGING_FAULT_UNKNOWN.
        faultCause?.takeIf { status == AbbDevicePortState.FAULTED.ocppValue }?.let { cause ->
            // The fault codes, comma separated (e.g. "3110,3130").
            return AbbDevicePortStateInfo.FaultInfo(cause.split(',').map { code ->
                AbbDeviceFault.of(ProtocolCode.values().firstOrNull { "${it.code}" == code.trim() } ?: ProtocolCode.CHARGING_FAULT_UNKNOWN)
            })
        }
        // Reached when none applies, such as an idle port or a flag without its info.
        return null
    }

    private fun AbbDeviceTryState.toPortState(): AbbDevicePortState = when (this) {
        AbbDeviceTryState.TRY_CHARGE -> AbbDevicePortState.TRY_CHARGE
        AbbDeviceTryState.TRY_FINISH -> AbbDevicePortState.TRY_FINISH
    }

    /** Whether the port state shows the try state's outcome: charging began, or it ended. */
    private fun AbbDeviceTryState.isShownBy(state: AbbDevicePortState): Boolean = when (this) {
        // FAULTED counts for both tries, so a fault ends the wait without a timeout.
        AbbDeviceTryState.TRY_CHARGE -> state in arrayOf(AbbDevicePortState.CHARGING, AbbDevicePortState.SUSPENDED_EV, AbbDevicePortState.SUSPENDED_EVSE, AbbDevicePortState.FAULTED)
        AbbDeviceTryState.TRY_FINISH -> state in arrayOf(AbbDevicePortState.FINISHING, AbbDevicePortState.AVAILABLE, AbbDevicePortState.FAULTED)
    }

    companion object {
        /** The app shows port 1 only. */
        private const val PORT = "1"
        /**
         * PORT keys the PortStates map; PORT_NUMBER is the same port as sent to the charger and
         * server.
         */
        private const val PORT_NUMBER = 1
        /**
         * The two waits that getRefreshDelay chooses between for saveTryState.
         */
        private const val BLE_REFRESH_DELAY_MS = 10_000L
        private const val HTTP_REFRESH_DELAY_MS = 30_000L
    }
}
