/*
 * Emits the isLoading flag of each received state downstream; values are cast unchecked to
 * DeviceNetworkModeUiState.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import app.charge.viewmodel.DeviceNetworkModeUiState
import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
        collector.emit((value as DeviceNetworkModeUiState).isLoading)
    }
}
