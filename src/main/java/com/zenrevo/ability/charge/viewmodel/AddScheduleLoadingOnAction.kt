/*
 * Sets the shared loading flag as the add-schedule flow starts; its receiver-only suspend shape
 * matches kotlinx onStart, and it never emits to the collector.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class AddScheduleLoadingOnAction(private val model: DeviceChargingScheduleV2ViewModel) :
	suspend FlowCollector<Result<AbbDeviceChargingConfiguration?>>.() -> Unit {
	override suspend fun invoke(collector: FlowCollector<Result<AbbDeviceChargingConfiguration?>>) {
		model.uiState.update { it.copy(isLoading = true) }
	}
}
