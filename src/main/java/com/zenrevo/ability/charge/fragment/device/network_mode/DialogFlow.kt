/*
 * Maps a stream of DeviceNetworkModeUiState to its resultSubmitDeviceNotAvailable flags, passing
 * every upstream value through DialogFlowCollector with no filtering.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import app.charge.viewmodel.DeviceNetworkModeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DialogFlow(
    private val upstream: Flow<DeviceNetworkModeUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>): Unit {
        upstream.collect(DialogFlowCollector(collector))
    }
}
