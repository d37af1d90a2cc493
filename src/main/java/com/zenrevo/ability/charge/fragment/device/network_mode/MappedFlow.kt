/*
 * Turns a stream of DeviceNetworkModeUiState into its isLoading flags, one Boolean per upstream
 * value, through MappedFlowCollector.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import app.charge.viewmodel.DeviceNetworkModeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val upstream: Flow<DeviceNetworkModeUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>): Unit {
        upstream.collect(MappedFlowCollector(collector))
    }
}
