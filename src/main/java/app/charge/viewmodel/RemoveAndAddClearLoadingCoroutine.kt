/*
 * Clears the loading flag in the view model's shared state at the end of the remove-and-add flow.
 * The error argument is ignored, so success and failure reset the flag the same way.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RemoveAndAddClearLoadingCoroutine(
    private val viewModel: DeviceChargingScheduleViewModel
) : suspend (FlowCollector<Result<AbbDeviceChargingConfiguration>>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<AbbDeviceChargingConfiguration>>, error: Throwable?) {
        viewModel.mutableState.update {
            it.copy(isLoading = false)
        }
    }
}
