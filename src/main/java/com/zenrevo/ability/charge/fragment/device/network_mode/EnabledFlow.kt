/*
 * Exposes the UI state flow as a Boolean flow of submitEnabled values by wrapping each downstream
 * collector in a new EnabledCollector.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.charge.viewmodel.DeviceNetworkModeUiState

internal class EnabledFlow(
    private val source: Flow<DeviceNetworkModeUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(EnabledCollector(collector))
    }
}
