/*
 * Forwards resultSubmitSuccess from each received DeviceNetworkModeUiState to the wrapped Boolean
 * collector; a value of any other type fails the unchecked cast.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import app.charge.viewmodel.DeviceNetworkModeUiState
import kotlinx.coroutines.flow.FlowCollector

class SecondDialogFlowCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
) : FlowCollector<T> {
    /**
     * 配网成功
     */
    public override suspend fun emit(value: T) {
        collector.emit((value as DeviceNetworkModeUiState).resultSubmitSuccess)
    }
}
