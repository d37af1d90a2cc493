/*
 * Passes each DeviceNetworkModeUiState's resultSubmitTimeout flag to the wrapped Boolean collector
 * and drops the rest of the state.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import app.charge.viewmodel.DeviceNetworkModeUiState
import kotlinx.coroutines.flow.FlowCollector

class StatusFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<DeviceNetworkModeUiState> {

    override suspend fun emit(value: DeviceNetworkModeUiState) {
        collector.emit(value.resultSubmitTimeout)
    }
}
