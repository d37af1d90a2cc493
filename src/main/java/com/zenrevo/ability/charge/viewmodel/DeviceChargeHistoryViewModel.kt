/*
 * Holds the charge-history screen state for the device passed in the saved state, or for all
 * devices when none was passed. Creation starts collecting the device list into the state and
 * launches the first paged query. Each query reads the device, sort order and filter from the
 * current state, so a filter change must update the state before the query reruns.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import chargehistory.ChargeHistoryRepository
import com.zenrevo.ability.charge.data.model.AbbChargeRecord
import com.zenrevo.ability.charge.data.model.AbbChargeRecordRecordFilter
import com.zenrevo.ability.charge.data.model.AbbDevice
import devicemanager.DeviceManagerRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uistate.DeviceChargeHistoryUiState

class DeviceChargeHistoryViewModel(
    private val deviceManagerRepository: DeviceManagerRepository,
    private val deviceChargeHistoryRepository: ChargeHistoryRepository,
    state: SavedStateHandle
) : BaseViewModel() {
    /**
     * Null when the saved state holds no device, which makes every query load all devices'
     * records.
     */
    private val device = state.get<AbbDevice>("device")

    private val mutableUiState = MutableStateFlow(DeviceChargeHistoryUiState(device = device))
    val uiState = mutableUiState.asStateFlow()

    private var queryJob: Job? = null

    init {
        viewModelScope.launch {
            deviceManagerRepository.getDevices().collect { emitDevices(it) }
        }
        // Runs without waiting for the device list, since the query uses only the device, sort
        // order and filter.
        queryChargeHistory()
    }

    private suspend fun emitDevices(result: Result<List<AbbDevice>>?) {
        // A null or failed result leaves the previous device list in place.
        result?.getOrNull()?.let { devices ->
            mutableUiState.update {
                it.copy(devices = devices)
            }
        }
    }

    fun queryChargeHistory() {
        // Stops the earlier collection so an older query cannot overwrite records from a newer
        // one.
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            // Without a selected device the records of all devices are loaded
            when (val target = mutableUiState.value.device) {
                null -> {
                    deviceChargeHistoryRepository.getAllChargeRecords(
                        mutableUiState.value.sortBy,
                        mutableUiState.value.filter
                    ).cachedIn(viewModelScope).collect { emitRecordPage(it) }
                }

                else -> {
                    deviceChargeHistoryRepository.getChargeRecords(
                        target,
                        mutableUiState.value.sortBy,
                        mutableUiState.value.filter
                    ).cachedIn(viewModelScope).collect { emitRecord(it) }
                }
            }
        }
    }

    private suspend fun emitRecord(record: PagingData<AbbChargeRecord>) {
        mutableUiState.update {
            it.copy(records = record)
        }
    }

    private suspend fun emitRecordPage(page: PagingData<AbbChargeRecord>) {
        mutableUiState.update {
            it.copy(records = page)
        }
    }

    fun setRecordFilter(filter: AbbChargeRecordRecordFilter) {
        k6.a_2.a.a("setRecordFilter: $filter")
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(filter = filter)
            }
            // Called after the update so the new query reads the new filter.
            queryChargeHistory()
        }
    }
}
