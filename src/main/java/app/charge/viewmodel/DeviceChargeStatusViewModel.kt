/*
 * Collects three repository streams from init and republishes them as StateFlows for a charging
 * screen: Bluetooth and network results are passed through almost unchanged, while port events
 * drive DeviceChargeStatusUiState. Each port event for the selected device goes first through
 * handlePortState, which formats live charging values or builds a FinishInfo when the port
 * finishes, faults or goes idle, and then through refreshChargeData, which merges charge-curve
 * samples into a time-keyed cache and publishes a copy of it. Port events are only handled once
 * deviceOnline is known, and checkDeviceOnline sets it from the network state. stopCharge keeps
 * its job in chargeJob, and the ending port states cancel that job, so whichever comes first
 * decides resultStopCharge.
 */
package app.charge.viewmodel

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.charge.control.DeviceControlRepository
import app.charge.status.DeviceStatusRepository
import app.charge.exception.ConnectionException
import app.charge.exception.TimeoutException
import app.timer.GlobalTimer
import app.ui.DecimalUtils
import app.util.Logger
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.data.model.AbbDevicePortState
import com.zenrevo.ability.charge.data.model.AbbDevicePortStateInfo
import com.zenrevo.ability.charge.data.model.AbbDevicePortStateInfo.ChargeData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 从服务器get device charging状态数据，并将数据提交给UI渲染。
 * 除此之外也包括device的listen事件，如离线情况，状态等。
 */
class DeviceChargeStatusViewModel(
    private val deviceStatusRepository: DeviceStatusRepository,
    private val deviceControlRepository: DeviceControlRepository,
    private val globalTimer: GlobalTimer
) : BaseErrorViewModel() {

    /**
     * Single source of the screen state; every write goes through update, so the collectors, the
     * IO refresh and stopCharge do not overwrite each other's fields.
     */
    private val mutableUiState = MutableStateFlow(DeviceChargeStatusUiState())
    /**
     * UIstate，状态变化，实时充电data等
     */
    val uiState: StateFlow<DeviceChargeStatusUiState> = mutableUiState.asStateFlow()

    /**
     * Holds the latest Bluetooth result from observeBleConnectionState as received; it stays null
     * until the first emission.
     */
    private val mutableBleState = MutableStateFlow<Pair<String, AbbDeviceBleConnectionState>?>(null)
    /**
     * bluetooth连接state
     */
    val bleConnectionState: StateFlow<Pair<String, AbbDeviceBleConnectionState>?> =
        mutableBleState.asStateFlow()

    /**
     * Latest network pair; it becomes null when the repository emits null or a failed result.
     */
    private val mutableNetState = MutableStateFlow<Pair<AbbDevice, AbbDeviceNetState>?>(null)

    val netState: StateFlow<Pair<AbbDevice, AbbDeviceNetState>?> =
        mutableNetState.asStateFlow()
    /**
     * Guards chargeTableByTime, which addDataToChargeTable writes and refreshChargeData copies,
     * both on the IO dispatcher.
     */
    private val refreshMutex = Mutex()
    /**
     * The running stopCharge job; a new stopCharge call and the FINISHING, FAULTED and idle port
     * states cancel it, which stops its delayed failure report.
     */
    private var chargeJob: Job? = null


    // Charging data cache, key time, valueTableData
    private val chargeTableByTime = mutableMapOf<Long, ChargeData.TableData>()

    // 离线时本地记录充电data的最小间隔
    private var lastRefreshMillis = 0L
    /**
     * One minute in milliseconds between samples recorded locally while offline; it is compared
     * with SystemClock.elapsedRealtime differences, not with wall-clock time.
     */
    private val refreshIntervalMs = 60_000


    /**
     * All three collectors start when the view model is created and run for as long as
     * viewModelScope lives.
     */
    init {
        viewModelScope.launch {
            deviceStatusRepository.observePortStateInfo().collect { result ->
                Logger.d("observeDevicePortStateInfo: result=$result")
                // While deviceOnline is still null, the event itself is not handled and
                // checkDeviceOnline runs instead, so handling starts with the first event after
                // online state is known.
                if (uiState.value.deviceOnline != null) {
                    try {
                        // getOrThrow turns a failed Result into an exception; only
                        // ConnectionException and TimeoutException reach handleError, and any
                        // other exception is dropped silently.
                        val stateInfo = result?.getOrThrow()
                        // Events for another device are dropped; when both numbers are null (no
                        // stateInfo and no selected device) they compare equal, and processing
                        // goes on with null state and info.
                        if (stateInfo?.first?.deviceNumber != mutableUiState.value.device?.deviceNumber) {
                            return@collect
                        }
                        // Only the port keyed "1" is read; a missing key gives null state and
                        // info, which match no branch of handlePortState.
                        val state = stateInfo?.second?.get("1")?.first
                        val info = stateInfo?.second?.get("1")?.second
                        // handlePortState must run first because it stores the event's
                        // orderNumber, which refreshChargeData then uses to request the charge
                        // table.
                        handlePortState(state, info)
                        refreshChargeData(state, info)
                    } catch (e: Exception) {
                        if (e is ConnectionException || e is TimeoutException) {
                            handleError(e)
                        }
                    }
                } else {
                    // This suspends the collector until the network stream emits once, so later
                    // port events queue behind it.
                    checkDeviceOnline()
                }
            }
        }
        viewModelScope.launch {
            deviceStatusRepository.observeBleConnectionState().collect { result ->
                Logger.d("observeDeviceBleState: result=$result")
                mutableBleState.update { result }
            }
        }
        viewModelScope.launch {
            deviceStatusRepository.observeNetState().collect { result ->
                Logger.d("observeDeviceNetState: result=$result")
                // A failed result is collapsed to null, so observers of netState cannot tell a
                // failure from no data.
                mutableNetState.update {
                    try {
                        result?.getOrThrow()
                    } catch (e: Exception) {
                        null
                    }
                }
            }
        }
    }

    private suspend fun addChargeData(tableData: ChargeData.TableData) {
        addDataToChargeTable(mutableListOf(tableData))
    }
    /**
     * Samples are keyed by time, so a sample whose time already exists replaces the old one;
     * server and local samples merge without duplicate times. Exceptions are printed and swallowed
     * while the lock is held.
     */
    private suspend fun addDataToChargeTable(table: List<ChargeData.TableData>) {
        refreshMutex.withLock {
            try {
                table.forEach {
                    chargeTableByTime[it.time] = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 处理端口state变化，
     * charging时在此处更新实时充电data。
     */
    private fun handlePortState(state: AbbDevicePortState?, info: AbbDevicePortStateInfo?) {
        try {
            when {
               // Only CHARGING with a ChargeInfo payload matches; CHARGING with another payload
               // type changes nothing.
               state == AbbDevicePortState.CHARGING && info is AbbDevicePortStateInfo.ChargeInfo
                -> {
                   Logger.d("chargeStatusHandler $info")
                    //time
                    val currentTimeSeconds = System.currentTimeMillis()

                    //Start charging time
                    val startTime = if (info.startAt == -1) {
                        // currentTimeSeconds holds milliseconds, hence the division; for example
                        // now = 5_000_000 ms gives 5000 s, and durationInSec 1200 gives startTime
                        // 3800 in epoch seconds.
                        Logger.d("portStateInfo.startAt is -1,use durationInSec")
                        (currentTimeSeconds / 1000).toInt() - info.durationInSec
                    } else {
                        // startAt is taken as epoch seconds, which is why startTimeText multiplies
                        // it by 1000.
                        info.startAt
                    }
                    //order码
                    val orderNumber = info.orderNumber
                    //三Phase状态
                    val phaseType = info.phaseType
                    val ec = info.capacity
                    // A negative capacity shows "-"; otherwise it gets three decimals in the
                    // default locale, e.g. 12.3456 becomes "12.346".
                    val ecText = if (ec < 0) "-"
                    else String.format("%.3f", info.capacity)
                    //Start charging time
                    val startTimeText =
                        if (startTime == -1) "-"
                        else SimpleDateFormat(
                            "yyyy/MM/dd HH:mm",
                            Locale.getDefault()
                        ).format(startTime * 1000L)
                    //Charging duration
                    val durationInSec = info.durationInSec
                    //Charging duration h
                    val hoursText =
                        TimeUnit.SECONDS.toHours(durationInSec.toLong()).toString()
                    //Charging durationm
                    val minuteText =
                        (TimeUnit.SECONDS.toMinutes(durationInSec.toLong()) % 60).toString()
                    //充电电流A
                    val currentL1Text = info.currentL1?.let { String.format("%.1f", it) } ?: "-"
                    //充电电流B
                    val currentL2Text = info.currentL2?.let { String.format("%.1f", it) } ?: "-"
                    //充电电流C
                    val currentL3Text = info.currentL3?.let { String.format("%.1f", it) } ?: "-"
                    //电压V1
                    val voltage12Text = info.voltageL1?.let { String.format("%.1f", it) } ?: "-"
                    //电压V2
                    val voltage23Text = info.voltageL2?.let { String.format("%.1f", it) } ?: "-"
                    //电压V3
                    val voltage31Text = info.voltageL3?.let { String.format("%.1f", it) } ?: "-"
                    //功率
                    val powerText = DecimalUtils.roundOffDecimal(info.powerTotal, "#.#")?.toString() ?: "-"
                    //Start charging type
                    val startType = info.startType

                    // All formatted values are published in one update, and faults is cleared
                    // because the port is charging again. The duration is split into whole hours
                    // and the minutes left over: 3725 s gives "1" and "2".
                    mutableUiState.update { oldState ->
                        oldState.copy(
                            //order码
                            orderNumber = orderNumber,
                            //Start charging time
                            startTime = startTime,
                            startTimeText = startTimeText,
                            //Used kWh
                            ec = ec,
                            ecText = ecText,
                            //Charging duration
                            chargeDurationInSeconds = durationInSec,
                            chargeDurationHour = hoursText,
                            chargeDurationMinutes = minuteText,
                            //三Phase状态AC
                            phaseType = phaseType,

                            realtimePower = powerText,
                            realtimeCurrentL1 = currentL1Text,
                            realtimeVoltageL1 = voltage12Text,
                            realtimeCurrentL2 = currentL2Text,
                            realtimeVoltageL2 = voltage23Text,
                            realtimeCurrentL3 = currentL3Text,
                            realtimeVoltageL3 = voltage31Text,
                            //Start charging type
                            startType = startType,
                            faults = emptyList()
                        )
                    }

                }

                // With no FinishInfo from the device, one is built from the last charging values.
                // startTime is in seconds, so it is scaled to milliseconds, and startType -1 marks
                // the start type as unknown.
                state == AbbDevicePortState.FINISHING
                        && (null == info || info is AbbDevicePortStateInfo.FinishInfo) ->
                {
                    // Cancelling first keeps a pending stopCharge job from later overwriting
                    // resultStopCharge with a failure.
                    chargeJob?.cancel()
                    val time = System.currentTimeMillis()
                    // A built FinishInfo reads the values stored by the last CHARGING event; if
                    // none came since creation, they are the defaults of
                    // DeviceChargeStatusUiState. FINISHING with any other payload type matches no
                    // branch.
                    mutableUiState.update { oldState ->
                        oldState.copy(
                            finishInfo = info as? AbbDevicePortStateInfo.FinishInfo ?: let {
                                AbbDevicePortStateInfo.FinishInfo(
                                    //Charging duration
                                    durationInSec = mutableUiState.value.chargeDurationInSeconds.toLong(),
                                    //Start charging time
                                    startAtInMillis = mutableUiState.value.startTime * 1000L,
                                    // charging结束时间
                                    finishAtInMillis = time,
                                    //Used kWh
                                    capacity = mutableUiState.value.ec,
                                    // start type unknown (-1): the screen falls back to the one recorded at start
                                    startType = -1,
                                    // start user unknown
                                    startUser = ""
                                )
                            },
                            resultStopCharge = Result.success(true)
                        )
                    }
                }
                //充电异常需要结束充电
                state == AbbDevicePortState.FAULTED && info is AbbDevicePortStateInfo.FaultInfo -> {
                    chargeJob?.cancel()
                    val faults = info.faults
                    // An empty fault list gives false, so the faults are only shown and the
                    // session is not ended.
                    val needStop = faults.any {
                        it.isStopChargeFault
                    }
                    // Faults are published even when charging continues, and the next CHARGING
                    // event clears them again.
                    mutableUiState.update { oldState ->
                        oldState.copy(
                            faults = faults,
                        )
                    }
                    if (needStop) {
                        val time = System.currentTimeMillis()
                        // When a stop fault is present, the session is ended with the same kind of
                        // FinishInfo the idle branch builds, and it is reported as a successful
                        // stop.
                        mutableUiState.update { oldState ->
                            oldState.copy(
                                finishInfo = AbbDevicePortStateInfo.FinishInfo(
                                    //Charging duration
                                    durationInSec = mutableUiState.value.chargeDurationInSeconds.toLong(),
                                    //Start charging time
                                    startAtInMillis = mutableUiState.value.startTime * 1000L,//via millisecond,
                                    // charging结束时间
                                    finishAtInMillis = time,
                                    //Used kWh
                                    capacity = mutableUiState.value.ec,
                                    // start type unknown (-1): the screen falls back to the one recorded at start
                                    startType = -1,
                                    // start user unknown
                                    startUser = "",

                                    ),
                                resultStopCharge = Result.success(true)
                            )
                        }
                    }
                }

                //空闲状态下同样生成finishInfo结束充电
                state == AbbDevicePortState.PREPARING ||
                        state == AbbDevicePortState.AVAILABLE ||
                        state == AbbDevicePortState.RESERVED -> {
                    // Idle states end the session even without a FINISHING event; each repeated
                    // idle event rebuilds finishInfo with a new finishAtInMillis and sets success
                    // again.
                    chargeJob?.cancel()
                    val time = System.currentTimeMillis()
                    mutableUiState.update { oldState ->
                        oldState.copy(
                            finishInfo = AbbDevicePortStateInfo.FinishInfo(
                                //Charging duration
                                durationInSec = mutableUiState.value.chargeDurationInSeconds.toLong(),
                                //Start charging time
                                startAtInMillis = mutableUiState.value.startTime * 1000L,//via millisecond
                                // charging结束时间
                                finishAtInMillis = time,
                                //Used kWh
                                capacity = mutableUiState.value.ec,
                                // start type unknown (-1): the screen falls back to the one recorded at start
                                startType = -1,
                                // start user unknown
                                startUser = ""

                            ),

                            resultStopCharge = Result.success(true)
                        )
                    }
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
            // Only connection and timeout errors reach handleError; anything else is just printed.
            if (e is ConnectionException || e is TimeoutException) {
                handleError(e)
            }
        }

    }


    /**
     * Only the first value of observeNetState is read. A null or failed result leaves deviceOnline
     * null, so the next port event checks again.
     */
    private suspend fun checkDeviceOnline() {
        val netState = deviceStatusRepository.observeNetState().first()
        // NET_NONE maps to offline, and any other network state maps to online.
        netState?.getOrNull()?.second?.let {
            mutableUiState.update { oldState ->
                oldState.copy(deviceOnline = it != AbbDeviceNetState.NET_NONE)
            }
        }
    }


    private suspend fun refreshChargeData(
        state: AbbDevicePortState?,
        info: AbbDevicePortStateInfo?
    ) {
        // Runs on the IO dispatcher; the cache is only touched under refreshMutex, and the state
        // flow is written through update.
        withContext(Dispatchers.IO) {
            val deviceOnline = uiState.value.deviceOnline
            // Online data comes from the server table; otherwise (deviceOnline false) samples are
            // built locally from the port event.
            if (deviceOnline == true) {
                try {
                    //request充电table
                    val chargeData =
                        deviceStatusRepository.getChargeData(uiState.value.orderNumber)
                    try {
                        val table = chargeData?.table
                        if (table != null) {
                            //同步数据，merge服务器返回数据和本地分析数据，避免data丢失
                            addDataToChargeTable(table)
                        } else {
                            // A null table returns without publishing, so the UI keeps its
                            // previous chargeTable.
                            return@withContext
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } catch (e: Exception) {
                    // A failed request is printed and execution falls through, so the current
                    // cache is still published.
                    e.printStackTrace()
                }
            } else {
                // Local samples are throttled: with the last sample at elapsedRealtime 100_000, an
                // event at 150_000 is skipped (50_000 is not > 60_000) and one at 160_001 is
                // recorded. Because lastRefreshMillis starts at 0, the first sample is taken as
                // soon as elapsedRealtime exceeds 60_000.
                if (state == AbbDevicePortState.CHARGING
                    && info is AbbDevicePortStateInfo.ChargeInfo
                    && SystemClock.elapsedRealtime() - lastRefreshMillis > refreshIntervalMs
                ) {
                    // The sample is keyed by wall-clock milliseconds, while the throttle uses
                    // elapsedRealtime, so the two clocks serve different roles.
                    addChargeData(
                        ChargeData.TableData(
                            time = System.currentTimeMillis(),
                            ec = info.capacity,
                            power = info.powerTotal,
                        )
                    )

                    lastRefreshMillis = SystemClock.elapsedRealtime()
                }
            }
            // The update lambda can re-run under contention, and each run copies the cache again
            // into a fresh list.
            mutableUiState.update { oldState ->
                val newChargeTable = arrayListOf<ChargeData.TableData>()
                refreshMutex.withLock {
                    // mutableMapOf keeps insertion order, so the published list follows when each
                    // time was first inserted, not time order; a replaced sample keeps its first
                    // position.
                    for (entry in chargeTableByTime.entries) {
                        newChargeTable.add(entry.value)
                    }
                }
                oldState.copy(
                    chargeTable = newChargeTable,
                )
            }

        }
    }

     /**
      * Sorts the passed list in place by ascending time, so the JSON is chronological and the
      * caller's list is reordered too; lists of size 0 or 1 are left as they are.
      */
     fun toJsonChargeTable(chargeTable:MutableList<ChargeData.TableData>):String{
        chargeTable.apply {
            if (chargeTable.size>1){
                sortBy {
                   it.time
                }
            }
        }
        // A new Moshi instance and adapter are built on every call.
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter<List<ChargeData.TableData>>(
            Types.newParameterizedType(
                MutableList::class.java,
                ChargeData.TableData::class.java
            )
        )
        return jsonAdapter.toJson(chargeTable)
    }

    /**
     * The stored device is what the port collector matches deviceNumber against.
     */
    fun selectDevice(device: AbbDevice) {
        mutableUiState.update { oldState ->
            oldState.copy(device = device)
        }
        // The device is handed to globalTimer before its status timer is started.
        globalTimer.setDevice(device)
        globalTimer.startStatusTimer()

    }

    /**
     * On success the job waits one refresh delay and then reports failure. A FINISHING, FAULTED or
     * idle port state that arrives first cancels chargeJob and reports success instead. A second
     * call cancels the earlier job before replacing chargeJob.
     */
    fun stopCharge() {
        // Without a selected device, the call does nothing.
        uiState.value.device?.let { device ->
            chargeJob?.cancel()
            chargeJob = viewModelScope.launch {
                // A failed stop request is reported at once, and no waiting follows.
                val result = deviceControlRepository.stopCharge(device, 1)
                if (result.isFailure) {
                    mutableUiState.update { oldState ->
                        oldState.copy(
                            resultStopCharge = Result.failure(Exception())
                        )
                    }
                    return@launch
                }
                // If no ending port state cancels the job within this repository delay, the stop
                // is then reported as failed.
                delay(deviceStatusRepository.getRefreshDelay(device))
                mutableUiState.update { oldState ->
                    oldState.copy(
                        resultStopCharge = Result.failure(Exception())
                    )
                }
            }
        }
    }

    /**
     * Resets resultStopCharge to null so a shown result is not reported again.
     */
    fun stopChargeResultShown() {
        viewModelScope.launch {
            mutableUiState.update { oldState ->
                oldState.copy(resultStopCharge = null)
            }
        }
    }
}
