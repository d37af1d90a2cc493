/*
 * Maps each UI state to its loadFailed flag and forwards it downstream as a Boolean, one value per
 * incoming state.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import kotlinx.coroutines.flow.FlowCollector
import app.charge.viewmodel.DeviceNetworkModeUiState

internal class VisibilityStateCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<DeviceNetworkModeUiState> {
    override suspend fun emit(value: DeviceNetworkModeUiState) {
        downstream.emit(value.loadFailed)
    }
}
