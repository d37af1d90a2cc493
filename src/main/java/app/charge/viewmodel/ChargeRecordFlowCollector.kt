/*
 * Stores each page stream of charge records for the selected device as dataSet in the view model's
 * shared state, replacing the previous stream.
 */
package app.charge.viewmodel

import androidx.paging.PagingData
import com.zenrevo.ability.charge.data.model.AbbChargeRecord
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ChargeRecordFlowCollector(private val viewModel: DeviceChargeHistoryViewModel) :
    FlowCollector<PagingData<AbbChargeRecord>> {
    override suspend fun emit(value: PagingData<AbbChargeRecord>) {
        viewModel.mutableState.update {
            it.copy(dataSet = value)
        }
    }
}
