/*
 * Builds the state for a finished-charge screen. initState seeds a MutableStateFlow, either from
 * the caller's arguments or, for a history record, from the order number alone. refreshChargeData
 * then overwrites those fields with the repository's record for that order. Table rows from a JSON
 * argument and from the repository are merged into one LinkedHashMap keyed by row time and guarded
 * by a Mutex, and a copy of its values goes into the state on each update. Exceptions while
 * parsing or fetching are printed, and that state update is skipped.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.charge.status.DeviceStatusRepository
import com.zenrevo.ability.charge.data.model.AbbChargeRecordStartType
import com.zenrevo.ability.charge.data.model.AbbDeviceFault
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.data.model.AbbDevicePortStateInfo.ChargeData.TableData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 充电结束页 ViewModel。
 * 聚合充电结束页需要展示的订单统计和设备状态。
 */
class DeviceChargeFinishViewModel(
    private val deviceStatusRepository: DeviceStatusRepository
) : BaseViewModel() {

    private val chargeState = MutableStateFlow(DeviceChargeFinishUiState())
    val chargeStateFlow = chargeState.asStateFlow()

    /**
     * Always shows three decimals, e.g. 7500 Wh becomes 7.5 and formats as "7.500".
     */
    private val powerFormat = DecimalFormat("0.000")
    /**
     * Guards chargeTable, which is written inside an IO-dispatcher block and read while building
     * state copies.
     */
    private val mutex = Mutex()
    /**
     * Rows are keyed by time, so a row with a repeated time replaces the earlier one but keeps its
     * first insertion position; values iterate in insertion order.
     */
    private val chargeTable = LinkedHashMap<Long, TableData>()

    private suspend fun chargeTableJsonHandler(chargeDataJson: String) {
        try {
            withContext(Dispatchers.IO) {
                val moshi: Moshi = Moshi.Builder().build()
                val adapter: JsonAdapter<List<TableData>> = moshi.adapter(
                    Types.newParameterizedType(
                        MutableList::class.java,
                        TableData::class.java
                    )
                )
                // A JSON literal null yields an empty list, so nothing is merged.
                val data: List<TableData> = adapter.fromJson(chargeDataJson) ?: mutableListOf()
                addDataToChargeTable(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun refreshChargeData(isNewFinished: Boolean) {
        try {
            // Reads orderNumber from the current state, so it depends on initState having stored
            // it first; a null record returns with the state unchanged.
            val chargeData = deviceStatusRepository.getChargeData(chargeStateFlow.value.orderNumber)
                ?: return
            chargeData.table?.let {
                addDataToChargeTable(it)
            }
            chargeState.update { prev ->
                prev.copy(
                    // 刚结束的充电保留当前充电状态，否则以服务端数据为准
                    isCharging = if (isNewFinished) prev.isCharging else {
                        chargeData.isCharging ?: false
                    },
                    deviceNumber = chargeData.deviceNumber ?: "-",
                    ec = (chargeData.powerWh?.let { powerFormat.format(it / 1000.0) } ?: "-") + " kWh",
                    startTimeMillis = chargeData.startTimeInSec?.let { it * 1000L },
                    endTimeMillis = chargeData.stopTimeInSec?.let { it * 1000L },
                    chargeDurationSeconds = chargeData.durationInSec?.toLong(),
                    startType = AbbChargeRecordStartType.getByValue(chargeData.startType),
                    startUser = chargeData.startUser ?: "-",
                    chargeTable = mutableListOf<TableData>().apply {
                        // The lock makes the copy a consistent snapshot even if a merge is running
                        // concurrently.
                        mutex.withLock {
                            chargeTable.values.forEach { add(it) }
                        }
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Merging is done under the mutex so readers never see a half-applied batch.
     */
    private suspend fun addDataToChargeTable(tableEntries: List<TableData>) {
        mutex.withLock {
            try {
                tableEntries.forEach { entry ->
                    chargeTable[entry.time] = entry
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * All work runs in viewModelScope, so the coroutine is cancelled when the ViewModel is
     * cleared.
     */
    fun initState(
        isNewChargingFinished: Boolean,
        isHistoryRecord: Boolean,
        isCharging: Boolean,
        deviceOnline: Boolean,
        orderNumber: String,
        deviceNumber: String?,
        ec: Float,
        startTimeMillis: Long,
        endTimeMillis: Long,
        chargeDurationSeconds: Long,
        startType: AbbChargeRecordStartType,
        startUser: String,
        faults: List<AbbDeviceFault>,
        chargeDataJson: String
    ) {
        viewModelScope.launch {
            // History records set only the order number here; every other field comes from
            // refreshChargeData below.
            if (isHistoryRecord) {
                chargeState.update { prev ->
                    prev.copy(
                        isFromCharging = false,
                        isFromMessage = true,
                        orderNumber = orderNumber,
                    )
                }
            } else {
                if (chargeDataJson.isNotEmpty()) {
                    // Merged before the state copy below, so parsed rows are already in the first
                    // emitted table.
                    chargeTableJsonHandler(chargeDataJson)
                }
                // Suspends until the net-state flow emits once; a null or failed result leaves
                // device null.
                val device = deviceStatusRepository.observeNetState()
                    .first()?.getOrNull()
                // Online only if the reported device matches deviceNumber and its state is not
                // NET_NONE; a different device counts as offline.
                val deviceIsOnline = if (device != null
                    && device.first.deviceNumber == deviceNumber
                ) {
                    device.second != AbbDeviceNetState.NET_NONE
                } else false
                chargeState.update { prev ->
                    prev.copy(
                        isFromCharging = isNewChargingFinished,
                        isFromMessage = false,
                        isCharging = isCharging,
                        deviceOnline = deviceIsOnline,
                        deviceNumber = deviceNumber ?: "-",
                        orderNumber = orderNumber,
                        ec = powerFormat.format(ec) + " kWh",
                        startTimeMillis = startTimeMillis,
                        endTimeMillis = endTimeMillis,
                        chargeDurationSeconds = chargeDurationSeconds,
                        startType = startType,
                        startUser = startUser,
                        chargeTable = mutableListOf<TableData>().apply {
                            mutex.withLock {
                                chargeTable.values.forEach { add(it) }
                            }
                        }
                    )
                }
            }
            // Runs for both branches; e.g. a new finish with isCharging false passes true, so the
            // refresh keeps the isCharging value just set.
            refreshChargeData(isNewChargingFinished && !isCharging)
        }
    }
}
