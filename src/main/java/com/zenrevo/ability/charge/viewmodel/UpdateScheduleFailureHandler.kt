/*
 * Ends a failed schedule update by switching isLoading off in the view model's shared _state,
 * undoing what UpdateScheduleStartHandler sets.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UpdateScheduleFailureHandler(
    private val viewModel: DeviceChargingScheduleV2ViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<AbbDeviceChargingConfiguration>>,
        cause: Throwable?
    ) {
        with(viewModel) {
            // update applies the lambda atomically, and copy keeps all other state fields
            // unchanged.
            _state.update {
                it.copy(
                    isLoading = false
                )
            }
        }
    }
}
