/*
 * Sets the shared loading flag as the configuration query flow starts. It matches onStart's
 * receiver-only shape for the pair-typed flow and emits nothing.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class QueryLoadingOnAction(private val model: DeviceChargingScheduleV2ViewModel) :
	suspend FlowCollector<Pair<Result<AbbDeviceChargingConfiguration?>, Result<Any?>?>>.() -> Unit {
	override suspend fun invoke(collector: FlowCollector<Pair<Result<AbbDeviceChargingConfiguration?>, Result<Any?>?>>) {
		model.uiState.update { it.copy(isLoading = true) }
	}
}
