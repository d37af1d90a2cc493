/*
 * Sets the loading flag in the view model's shared state, and its collector-only shape fits a flow
 * start action. It emits nothing, so the flow's values pass through unchanged.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RemoveSetLoadingCoroutine(
    private val viewModel: DeviceChargingScheduleViewModel
) : suspend (FlowCollector<Result<AbbDeviceChargingConfiguration>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<AbbDeviceChargingConfiguration>>) {
        viewModel.mutableState.update {
            it.copy(isLoading = true)
        }
    }
}
