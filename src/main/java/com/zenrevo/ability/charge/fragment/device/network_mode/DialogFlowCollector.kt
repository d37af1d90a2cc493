/*
 * Forwards resultSubmitDeviceNotAvailable from each received state to the wrapped Boolean
 * collector; a value of another type fails the unchecked cast.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import app.charge.viewmodel.DeviceNetworkModeUiState
import kotlinx.coroutines.flow.FlowCollector

class DialogFlowCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
        collector.emit((value as DeviceNetworkModeUiState).resultSubmitDeviceNotAvailable)
    }
}
