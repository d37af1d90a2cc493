/*
 * Copies each successfully loaded device list into the view model state; null emissions and failed
 * results leave the previous devices unchanged.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class DeviceListCollector(private val viewModel: DeviceChargeHistoryViewModel) :
    FlowCollector<Result<List<AbbDevice>>?> {
    override suspend fun emit(value: Result<List<AbbDevice>>?) {
        value?.getOrNull()?.let { devices ->
            viewModel.mutableState.update {
                it.copy(devices = devices)
            }
        }
    }
}
