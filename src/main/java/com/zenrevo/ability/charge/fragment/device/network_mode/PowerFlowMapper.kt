/*
 * Maps a DeviceNetworkModeUiState flow to its resultSubmitFailed flags by collecting upstream
 * through PowerFlowCollector, emitting once per state.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import app.charge.viewmodel.DeviceNetworkModeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PowerFlowMapper(
    private val upstream: Flow<DeviceNetworkModeUiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PowerFlowCollector(collector))
    }
}
