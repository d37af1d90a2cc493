/*
 * Maps each UI state to its wifiPasswordHidden flag and forwards it downstream; repeated values
 * pass through because nothing is filtered.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import kotlinx.coroutines.flow.FlowCollector
import app.charge.viewmodel.DeviceNetworkModeUiState

internal class PasswordVisibilityCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<DeviceNetworkModeUiState> {
    override suspend fun emit(value: DeviceNetworkModeUiState) {
        downstream.emit(value.wifiPasswordHidden)
    }
}
