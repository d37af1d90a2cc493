/*
 * Maps each UI state to its selectedMode value and forwards that NetworkType downstream, so
 * receivers see only the selected mode.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import kotlinx.coroutines.flow.FlowCollector
import app.charge.viewmodel.DeviceNetworkModeUiState
import app.charge.viewmodel.NetworkType

internal class StateCollector(
    private val downstream: FlowCollector<NetworkType>,
) : FlowCollector<DeviceNetworkModeUiState> {
    override suspend fun emit(value: DeviceNetworkModeUiState) {
        downstream.emit(value.selectedMode)
    }
}
