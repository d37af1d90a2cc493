/*
 * NetworkTypeFlow, declared here under a different name from the file, exposes the UI state flow
 * as a flow of selectedMode values by wrapping collectors in StateCollector.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.charge.viewmodel.DeviceNetworkModeUiState
import app.charge.viewmodel.NetworkType

internal class NetworkTypeFlow(
    private val source: Flow<DeviceNetworkModeUiState>,
) : Flow<NetworkType> {
    override suspend fun collect(collector: FlowCollector<NetworkType>) {
        source.collect(StateCollector(collector))
    }
}
