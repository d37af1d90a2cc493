/*
 * Exposes the submitLoading flag of each upstream DeviceNetworkModeUiState as a Boolean flow;
 * every collect call starts a new upstream collection.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import app.charge.viewmodel.DeviceNetworkModeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModeFlowMapper(
    private val upstream: Flow<DeviceNetworkModeUiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ModeFlowCollector(collector))
    }
}
