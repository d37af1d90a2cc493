/*
 * Marks the start of a schedule update by switching isLoading on in the view model's shared
 * _state; UpdateScheduleFailureHandler switches it off on failure.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UpdateScheduleStartHandler(
    private val viewModel: DeviceChargingScheduleV2ViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Result<AbbDeviceChargingConfiguration>>) {
        with(viewModel) {
            _state.update {
                it.copy(
                    isLoading = true
                )
            }
        }
    }
}
