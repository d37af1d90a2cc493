/*
 * Keeps the charging screen state for one selected device, using three collectors started in init
 * that mirror repository flows. Port-state updates drive the live charge figures and the chart
 * table, while BLE and network results are passed through to their own flows. Until `online` is
 * known, each port update is used only to look up the network state. Table samples sit in a
 * time-keyed map guarded by a mutex and are copied into the UI state after every refresh.
 * `stopCharge` starts a timeout job that FINISHING, FAULTED or idle port states cancel, so a
 * failure is reported only if no such state arrives first.
 */
package com.zenrevo.ability.charge.viewmodel

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.data.model.AbbDevicePortState
import com.zenrevo.ability.charge.data.model.AbbDevicePortStateInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import control.DeviceControlRepository
import errors.ConnectionException
import errors.RequestException
import app.ui.DecimalUtils.roundOffDecimal as formatNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import status.DeviceStatusRepository
import timer.GlobalTimer
import uistate.ChargeUiState
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class DeviceChargeStatusViewModel(
    private val deviceStatusRepository: DeviceStatusRepository,
    private val deviceControlRepository: DeviceControlRepository,
    private val globalTimer: GlobalTimer
) : BaseViewModel() {

    /**
     * Single source of UI state; every handler changes it through `update { it.copy(...) }`, so
     * the concurrent collectors each change only their own fields and don't overwrite one
     * another's.
     */
    private val chargeState = MutableStateFlow(ChargeUiState())
    val chargeStateFlow: StateFlow<ChargeUiState> = chargeState.asStateFlow()
    /**
     * Holds the latest BLE result unchanged, and is null until the repository first emits.
     */
    private val bleState = MutableStateFlow<Pair<String, AbbDeviceBleConnectionState>?>(null)
    val bleStateFlow: StateFlow<Pair<String, AbbDeviceBleConnectionState>?> = bleState.asStateFlow()
    /**
     * Null both before the first emission and whenever the emitted result is a failure.
     */
    private val netState = MutableStateFlow<Pair<AbbDevice, AbbDeviceNetState>?>(null)
    val netStateFlow: StateFlow<Pair<AbbDevice, AbbDeviceNetState>?> = netState.asStateFlow()
    private val chargeTableMutex = Mutex()
    /**
     * Keyed by sample time in milliseconds, so a sample with an existing time replaces the earlier
     * one. It is read and written under `chargeTableMutex`, and insertion order is kept, not time
     * order.
     */
    private val chargeTableMap = mutableMapOf<Long, AbbDevicePortStateInfo.ChargeData.TableData>()
    /**
     * Measured with `elapsedRealtime`; starting at 0 lets the first offline sample be taken at
     * once, provided the device has been up for more than a minute.
     */
    private var lastRefreshTime: Long = 0
    /**
     * While offline, at most one locally built sample is added per 60,000 ms.
     */
    private val refreshIntervalMs = 60000
    private var stopChargeJob: Job? = null

    companion object {
        /**
         * Time `stopCharge` waits for a confirming port state before it reports failure.
         */
        private const val STOP_CHARGE_TIMEOUT = 30000L
    }

    init {

        viewModelScope.launch {
            deviceStatusRepository.portStateFlow().collect {
                result  ->
                Logger.d("observeDevicePortStateInfo: result=$result")
                // The update that triggers this lookup is dropped, not replayed, so charge data
                // first appears on a later update.
                if (chargeStateFlow.value.online == null) {
                    checkDeviceOnline()
                } else {
                    try {
                        // `getOrThrow` rethrows a failed result. Only ConnectionException and
                        // RequestException reach `handleError`; other errors are swallowed.
                        val portStateInfo = result?.getOrThrow()
                        // only react to updates of the currently selected device
                        if (portStateInfo?.first?.deviceNumber == chargeState.value.device?.deviceNumber) {
                            // Only port "1" is read. If that key is missing, the state and info
                            // are null, which match no branch in `handleChargeStatus`, though the
                            // table is still refreshed.
                            val portState = portStateInfo?.second?.get("1")?.first
                            val info = portStateInfo?.second?.get("1")?.second
                            handleChargeStatus(portState, info)
                            refreshChargeData(portState, info)
                        }
                    } catch (e: Exception) {
                        if (e is ConnectionException || e is RequestException) {
                            handleError(e)
                        }
                    }
                }

            }
        }

        viewModelScope.launch {
            deviceStatusRepository.bleStateFlow().collect {
                result ->
                Logger.d("observeDeviceBleState: result=$result")
                bleState.update { result }

            }
        }

        viewModelScope.launch {
            deviceStatusRepository.netStateFlow().collect {
                result  ->
                Logger.d("observeDeviceNetState: result=$result")
                netState.update {
                    try {
                        // A failed result is stored as null rather than kept as a failure.
                        result?.getOrThrow()
                    } catch (e: Exception) {
                        null
                    }
                }
            }
        }
    }

    private suspend fun saveChargeTableData(chargeData: AbbDevicePortStateInfo.ChargeData.TableData) {
        addDataToChargeTable(listOf(chargeData))
    }
    /**
     * Each entry is stored under its `time`, so a batch that repeats known samples only overwrites
     * them.
     */
    private suspend fun addDataToChargeTable(chargeDataList: List<AbbDevicePortStateInfo.ChargeData.TableData>) {
        chargeTableMutex.withLock {
            try {
                chargeDataList.forEach { chargeData ->
                    chargeTableMap[chargeData.time] = chargeData
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Maps the port state onto the UI state. CHARGING with ChargeInfo fills in the live figures.
     * FINISHING, a stop-charge fault, or PREPARING/AVAILABLE/RESERVED records a finish and
     * `stopped = success`, and each of these also cancels a pending stop timeout.
     */
    private fun handleChargeStatus(
        portState: AbbDevicePortState?,
        portStateInfo: AbbDevicePortStateInfo?
    ) {
        try {
            if (portState == AbbDevicePortState.CHARGING
                && portStateInfo is AbbDevicePortStateInfo.ChargeInfo
            ) {
                Logger.d("chargeStatusHandler $portStateInfo")
                val nowTime = System.currentTimeMillis();
                // A -1 start is derived from now minus the duration, e.g. now 1,700,000,000 s with
                // 3,600 s elapsed gives 1,699,996,400.
                val deviceStartAt = if (portStateInfo.startAt == -1) {
                    Logger.d("portStateInfo.startAt is -1,use durationInSec")
                    (nowTime / 1000).toInt() - portStateInfo.durationInSec
                } else {
                    portStateInfo.startAt
                }
                chargeState.update {
                    // durationHours and durationMinutes split the duration, e.g. 3,900 s shows
                    // hours "1" and minutes "5", since the minutes are taken modulo 60.
                    it.copy(
                        orderNumber = portStateInfo.orderNumber,
                        startAt = deviceStartAt,
                        startTime = if (deviceStartAt == -1) "-"
                        else SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
                            .format(deviceStartAt * 1000L),
                        capacity = portStateInfo.capacity,
                        capacityText = if (portStateInfo.capacity < 0) "-"
                        else "%.3f".format(portStateInfo.capacity),
                        durationInSec = portStateInfo.durationInSec,
                        durationHours = TimeUnit.SECONDS.toHours(
                            portStateInfo.durationInSec.toLong()
                        ).toString(),
                        durationMinutes = (TimeUnit.SECONDS.toMinutes(
                            portStateInfo.durationInSec.toLong()
                        ) % 60).toString(),
                        phaseType = portStateInfo.phaseType,
                        powerTotal = (formatNumber(portStateInfo.powerTotal, "#.#") ?: "-").toString(),
                        currentL1 = portStateInfo.currentL1?.let { "%.1f".format(it) } ?: "-",
                        voltageL1 = portStateInfo.voltageL1?.let { "%.1f".format(it) } ?: "-",
                        currentL2 = portStateInfo.currentL2?.let { "%.1f".format(it) } ?: "-",
                        voltageL2 = portStateInfo.voltageL2?.let { "%.1f".format(it) } ?: "-",
                        currentL3 = portStateInfo.currentL3?.let { "%.1f".format(it) } ?: "-",
                        voltageL3 = portStateInfo.voltageL3?.let { "%.1f".format(it) } ?: "-",
                        startType = portStateInfo.startType,
                        faults = emptyList()
                    )
                }
            } else if (portState == AbbDevicePortState.FINISHING) {
                // Other info types are ignored. With null info, a FinishInfo is built from the
                // last known duration, capacity and start (converted to ms), with now as the end.
                if (portStateInfo == null || portStateInfo is AbbDevicePortStateInfo.FinishInfo) {
                    stopChargeJob?.cancel()
                    chargeState.update {
                        it.copy(
                            finishInfo = (portStateInfo as? AbbDevicePortStateInfo.FinishInfo)
                                ?: AbbDevicePortStateInfo.FinishInfo(
                                    it.durationInSec,
                                    it.startAt * 1000L,
                                    System.currentTimeMillis(),
                                    it.capacity,
                                    -1,
                                    ""
                                ),
                            stopped = Result.success(true)
                        )
                    }
                }
            } else if (portState == AbbDevicePortState.FAULTED) {
                if (portStateInfo is AbbDevicePortStateInfo.FaultInfo) {
                    // Any FaultInfo cancels the stop timeout, even when none of its faults ends
                    // the session.
                    stopChargeJob?.cancel()
                    val faults = portStateInfo.faults
                    // Only faults flagged by `isStopChargeFault` end the session; the others are
                    // just shown in `faults`.
                    val isStopChargeFault =
                        faults.count { it.isStopChargeFault() } > 0
                    val nowTime = System.currentTimeMillis()
                    chargeState.update {
                        var newState = it.copy(faults = faults)
                        if (isStopChargeFault) {
                            newState = newState.copy(
                                finishInfo = AbbDevicePortStateInfo.FinishInfo(
                                    it.durationInSec,
                                    it.startAt * 1000L,
                                    nowTime,
                                    it.capacity,
                                    -1,
                                    ""
                                ),
                                stopped = Result.success(true)
                            )
                        }
                        newState
                    }
                }
            } else if (portState == AbbDevicePortState.PREPARING
                || portState == AbbDevicePortState.AVAILABLE
                || portState == AbbDevicePortState.RESERVED
            ) {
                // These idle states are treated as the session having ended, with the same
                // FinishInfo built from the last known values.
                stopChargeJob?.cancel()
                chargeState.update {
                    it.copy(
                        finishInfo = AbbDevicePortStateInfo.FinishInfo(
                            it.durationInSec,
                            it.startAt * 1000L,
                            System.currentTimeMillis(),
                            it.capacity,
                            -1,
                            ""
                        ),
                        stopped = Result.success(true)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Other exception types are only printed.
            if (e is ConnectionException || e is RequestException) {
                handleError(e)
            }

        }
    }

    /**
     * Uses the first network emission: any state other than NET_NONE counts as online. A null or
     * failed result leaves `online` null, so the next port update checks again.
     */
    private suspend fun checkDeviceOnline() {
        deviceStatusRepository.netStateFlow().firstOrNull()?.getOrNull()?.second?.let { state ->
            chargeState.update { it.copy(online = !(state == AbbDeviceNetState.NET_NONE)) }
        }
    }
    /**
     * When online, fetches the table for the current order and merges it into the map. When
     * offline while charging, adds one locally built sample at most once per `refreshIntervalMs`.
     * Both paths then republish the whole map.
     */
    private suspend fun refreshChargeData(portState: AbbDevicePortState?, portStateInfo: AbbDevicePortStateInfo?) {
        withContext(Dispatchers.IO) {
            if (chargeStateFlow.value.online == true) {
                try {
                    // without charge data from the repository the table stays as it is
                    val table = deviceStatusRepository.chargeData(chargeStateFlow.value.orderNumber)?.table
                        ?: return@withContext
                    addDataToChargeTable(table)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (portState == AbbDevicePortState.CHARGING
                && portStateInfo is AbbDevicePortStateInfo.ChargeInfo
                && SystemClock.elapsedRealtime() - lastRefreshTime > refreshIntervalMs
            ) {
                // The local sample takes the device's reported capacity and total power at the
                // current wall-clock time.
                saveChargeTableData(
                    AbbDevicePortStateInfo.ChargeData.TableData(
                        System.currentTimeMillis(), portStateInfo.capacity, portStateInfo.powerTotal
                    )
                )
                lastRefreshTime = (SystemClock.elapsedRealtime())
            }
            // Builds the list under the lock, so it is a snapshot that later map writes don't
            // change.
            chargeState.update {
                val tmpList = mutableListOf<AbbDevicePortStateInfo.ChargeData.TableData>()
                chargeTableMutex.withLock {
                    chargeTableMap.forEach { (_, chargeTableData) -> tmpList.add(chargeTableData) }
                }
                it.copy(table = tmpList)
            }
        }
    }

    /**
     * Sorts the caller's list in place by time, then serializes it with a Moshi adapter built on
     * each call. The map itself is not sorted, so this sort is what orders the output.
     */
    fun chargeTableToJson(chargeTable: MutableList<AbbDevicePortStateInfo.ChargeData.TableData>): String {
        chargeTable.sortBy { it.time }
        return Moshi.Builder().build()
            .adapter<List<AbbDevicePortStateInfo.ChargeData.TableData>>(
                Types.newParameterizedType(List::class.java, AbbDevicePortStateInfo.ChargeData.TableData::class.java)
            )
            .toJson(chargeTable)
    }

    /**
     * The timer is stopped before it is restarted, so only the newly selected device is timed.
     */
    fun selectDevice(abbDevice: AbbDevice) {
        chargeState.update {
            it.copy(device = abbDevice)
        }
        globalTimer.stop()
        globalTimer.start(abbDevice)
    }

    /**
     * Does nothing without a selected device. Any earlier pending timeout is cancelled, so only
     * the latest request can report failure.
     */
    fun stopCharge() {
        val device = chargeStateFlow.value.device ?: return
        stopChargeJob?.cancel()
        stopChargeJob = viewModelScope.launch {
            deviceControlRepository.stopCharge(device, 1)
            // The 30 s wait starts only after the stop command returns. A confirming port state
            // cancels this job before the failure is written.
            delay(STOP_CHARGE_TIMEOUT)
            // no port state confirmed the stop within the timeout
            chargeState.update {
                it.copy(
                    stopped = Result.failure(Exception()),
                )
            }
        }
    }

    /**
     * Clearing `stopped` after the UI shows it means the result is shown once and doesn't reappear
     * on the next collection.
     */
    fun stopChargeResultShown() {
        viewModelScope.launch {
            chargeState.update {
                it.copy(
                    stopped = null,
                )
            }
        }
    }

    /**
     * Clears the global timer before the scope is cancelled in `super.onCleared()`.
     */
    override fun onCleared() {
        globalTimer.clear()
        super.onCleared()
    }
}
