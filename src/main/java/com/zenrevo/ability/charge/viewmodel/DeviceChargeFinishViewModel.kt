/*
 * Holds the state of a finished-charge screen and fills it in two passes. initState first seeds it
 * from values passed in by the caller, plus an optional JSON charge table. refreshChargeData then
 * overwrites most fields with charge data fetched from the repository for the current order
 * number. Charge-table rows from both sources are merged into one time-keyed map guarded by a
 * mutex, and each state update publishes a fresh list copied from that map. The refresh reads
 * orderNumber back from uiState, so it must run after initState's update.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.data.model.AbbChargeRecordStartType
import com.zenrevo.ability.charge.data.model.AbbDeviceFault
import com.zenrevo.ability.charge.data.model.AbbDeviceNetState
import com.zenrevo.ability.charge.data.model.AbbDevicePortStateInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import state.DeviceChargeUiState
import repository.DeviceStatusRepository
import java.text.DecimalFormat

class DeviceChargeFinishViewModel(
    private val deviceStatusRepository: DeviceStatusRepository
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(DeviceChargeUiState())
    val uiState: StateFlow<DeviceChargeUiState> = mutableUiState.asStateFlow()

    private val powerFormat = DecimalFormat("0.000")
    private val stateMutex = Mutex()
    /**
     * Rows are keyed by their time, so a repeated time replaces the stored row but keeps its
     * original insertion position in the iteration order.
     */
    private val chargeTable = linkedMapOf<Long, AbbDevicePortStateInfo.ChargeData.TableData>()

    fun initState(
        isFault: Boolean,
        isOrderIdChanged: Boolean,
        isCharging: Boolean,
        isDeviceConnected: Boolean,
        orderNumber: String,
        deviceNumber: String?,
        powerKwh: Float,
        startTimestampMs: Long,
        stopTimestampMs: Long,
        chargeDurationInSec: Long,
        startType: AbbChargeRecordStartType,
        startUserCode: String,
        faults: List<AbbDeviceFault>,
        chargeTableJson: String
    ) {
        viewModelScope.launch {
            // When the order changed, only isFault, isRecordFetchFinished and orderNumber are set
            // here, and the other fields keep their previous values until the refresh below.
            if (isOrderIdChanged) {
                mutableUiState.update { oldState ->
                    oldState.copy(
                        isFault = false,
                        isRecordFetchFinished = true,
                        orderNumber = orderNumber
                    )
                }
            } else {
                // An empty string skips parsing, leaving the table as it was.
                if (chargeTableJson.isNotEmpty()) {
                    chargeTableJsonHandler(chargeTableJson)
                }
                var deviceConnect: Boolean? = null
                // Only the first emission of the device state is read. A null or failed value, or
                // a different device number, leaves deviceConnect null, which shows as not
                // connected. The device counts as connected only when the numbers match and the
                // net state is not NET_NONE.
                deviceStatusRepository.observeDeviceState()
                    .first()
                    ?.getOrNull()
                    ?.also { (device, state) ->
                        deviceConnect = if (device.deviceNumber == deviceNumber) {
                            state != AbbDeviceNetState.NET_NONE
                        } else {
                            null
                        }
                    }
                mutableUiState.update { oldState ->
                    oldState.copy(
                        isFault = isFault,
                        isRecordFetchFinished = false,
                        isCharging = isCharging,
                        isConnected = deviceConnect == true,
                        deviceNumber = deviceNumber ?: "-",
                        orderNumber = orderNumber,
                        chargingPower = "${powerFormat.format(powerKwh)} kWh",
                        tableDataList = ArrayList<AbbDevicePortStateInfo.ChargeData.TableData>().apply {
                            // The map is copied while holding the lock, so the list is not built
                            // while addDataToChargeTable is writing to it.
                            stateMutex.lock()
                            for (entry in chargeTable.entries) {
                                add(entry.value)
                            }
                            stateMutex.unlock()
                        },
                        chargeStartTimeStamp = startTimestampMs,
                        chargeStopTimeStamp = stopTimestampMs,
                        chargeDurationInSec = chargeDurationInSec,
                        startType = startType,
                        startUserCode = startUserCode
                    )
                }
            }
            // Runs in both branches, after the update, so it fetches data for the order number
            // just stored.
            refreshChargeData()
        }
    }

    private suspend fun addDataToChargeTable(
        tableList: List<AbbDevicePortStateInfo.ChargeData.TableData>
    ) {
        // Rows from the JSON and from the repository go through this lock; for rows with the same
        // time, the last one written wins.
        stateMutex.lock()
        try {
            tableList.forEach { tableData ->
                chargeTable[tableData.time] = tableData
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        stateMutex.unlock()
    }

    private suspend fun chargeTableJsonHandler(json: String) {
        try {
            // Parsing runs on the IO dispatcher. A JSON null becomes an empty list, and a parse
            // exception is caught below, so the table is left unchanged.
            withContext(Dispatchers.IO) {
                val tableList: List<AbbDevicePortStateInfo.ChargeData.TableData> =
                    Moshi.Builder().build()
                        .adapter<List<AbbDevicePortStateInfo.ChargeData.TableData>?>(
                            Types.newParameterizedType(
                                List::class.java,
                                AbbDevicePortStateInfo.ChargeData.TableData::class.java

                            )
                        ).fromJson(json) ?: ArrayList()
                addDataToChargeTable(tableList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun refreshChargeData() {
        try {
            // When there is no charge data, the method returns early and the values set by
            // initState remain.
            val chargeData = deviceStatusRepository
                .getChargeData(uiState.value.orderNumber) ?: return
            chargeData.table?.also { table ->
                addDataToChargeTable(table)
            }
            mutableUiState.update {
                it.copy(
                    isCharging = chargeData.isCharging == true,
                    deviceNumber = chargeData.deviceNumber ?: "-",
                    chargingPower = (chargeData.powerWh?.div(1000.0)
                        ?.let(powerFormat::format) ?: "-") + " kWh",
                    chargeStartTimeStamp = chargeData.startTimeInSec?.let {
                        // Converts seconds to milliseconds to match the millisecond timestamps
                        // that initState stores, for example 90 becomes 90000.
                        it * 1000L
                    },
                    chargeStopTimeStamp = chargeData.stopTimeInSec?.let {
                        it * 1000L
                    },
                    chargeDurationInSec = chargeData.durationInSec?.toLong(),
                    startType = AbbChargeRecordStartType.getByValue(chargeData.startType),
                    startUserCode = chargeData.startUser ?: "-",
                    tableDataList = ArrayList<AbbDevicePortStateInfo.ChargeData.TableData>().apply {
                        // Copies the merged table, which now includes any rows just added from
                        // chargeData.table.
                        stateMutex.lock()
                        for (entry in chargeTable.entries) {
                            add(entry.value)
                        }
                        stateMutex.unlock()
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
