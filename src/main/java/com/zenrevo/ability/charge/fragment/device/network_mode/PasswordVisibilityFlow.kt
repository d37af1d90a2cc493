/*
 * Turns the UI state flow into a Boolean flow of wifiPasswordHidden values. Each collect call
 * creates a fresh PasswordVisibilityCollector around the given collector.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.charge.viewmodel.DeviceNetworkModeUiState

internal class PasswordVisibilityFlow(
    private val source: Flow<DeviceNetworkModeUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PasswordVisibilityCollector(collector))
    }
}
