/*
 * Exposes the UI state flow as a Boolean flow of loadFailed values, wrapping each downstream
 * collector in a new VisibilityStateCollector.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.charge.viewmodel.DeviceNetworkModeUiState

internal class VisibilityStateFlow(
    private val source: Flow<DeviceNetworkModeUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(VisibilityStateCollector(collector))
    }
}
