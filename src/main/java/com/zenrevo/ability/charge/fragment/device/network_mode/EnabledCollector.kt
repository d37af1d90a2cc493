/*
 * Maps each UI state to its submitEnabled flag and forwards it downstream, one Boolean per state,
 * with no filtering.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import kotlinx.coroutines.flow.FlowCollector
import app.charge.viewmodel.DeviceNetworkModeUiState

internal class EnabledCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<DeviceNetworkModeUiState> {
    override suspend fun emit(value: DeviceNetworkModeUiState) {
        downstream.emit(value.submitEnabled)
    }
}
