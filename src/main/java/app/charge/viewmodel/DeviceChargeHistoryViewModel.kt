/*
 * Holds the charge history screen state and reloads paged records when the query changes.
 * Construction starts two coroutines: one copies device lists into the state, the other runs the
 * first query. Each query reads device, sort and filter from the current state, so callers must
 * update the state before calling queryChargeHistory.
 */
package app.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.charge.system.DeviceManagerRepository
import app.chargehistory.DeviceChargeHistoryRepository
import com.zenrevo.ability.charge.data.model.AbbDevice
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeviceChargeHistoryViewModel(
    private val deviceManagerRepository: DeviceManagerRepository,
    private val deviceChargeHistoryRepository: DeviceChargeHistoryRepository,
    state: SavedStateHandle
) : BaseViewModel() {
    /**
     * Null when no "device" entry was saved, which sends queries to the user-wide flow instead.
     */
    private val device = state.get<AbbDevice>("device")

    internal val mutableState = MutableStateFlow(DeviceChargeHistoryUiState(currentDevice = device))

    val uiState: StateFlow<DeviceChargeHistoryUiState> = mutableState.asStateFlow()

    /**
     * Cancelled before each new query, so only the newest collection writes dataSet and an older
     * flow cannot overwrite newer results.
     */
    private var queryJob: Job? = null

    init {
        viewModelScope.launch {
            deviceManagerRepository.deviceListFlow.collect(DeviceListCollector(this@DeviceChargeHistoryViewModel))
        }
        queryChargeHistory()
    }

    fun queryChargeHistory() {
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            val device = mutableState.value.currentDevice
            val sortBy = mutableState.value.sortBy
            val filter = mutableState.value.filter
            if (device != null) {
                deviceChargeHistoryRepository.getFlow(
                    device,
                    sortBy,
                    filter
                ).cachedIn(viewModelScope).collect(ChargeRecordFlowCollector(this@DeviceChargeHistoryViewModel))
            } else {
                deviceChargeHistoryRepository.getUserFlow(
                    sortBy,
                    filter
                ).cachedIn(viewModelScope).collect(ChargeRecordPagingCollector(this@DeviceChargeHistoryViewModel))
            }
        }
    }

    fun setRecordFilter(filter: com.zenrevo.ability.charge.data.model.AbbChargeRecordRecordFilter) {
        timber.log.Timber.d("setRecordFilter: $filter")
        viewModelScope.launch {
            mutableState.update {
                it.copy(filter = filter)
            }
            // Runs after the update so that the new query reads the new filter.
            queryChargeHistory()
        }
    }

}
