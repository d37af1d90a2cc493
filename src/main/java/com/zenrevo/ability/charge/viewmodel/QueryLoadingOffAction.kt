/*
 * Clears the shared loading flag when the configuration query flow completes. It has the
 * onCompletion shape of the add-schedule version, but is typed for the configuration-and-legacy
 * pair.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class QueryLoadingOffAction(private val model: DeviceChargingScheduleV2ViewModel) :
	suspend FlowCollector<Pair<Result<AbbDeviceChargingConfiguration?>, Result<Any?>?>>.(Throwable?) -> Unit {
	override suspend fun invoke(
		collector: FlowCollector<Pair<Result<AbbDeviceChargingConfiguration?>, Result<Any?>?>>,
		cause: Throwable?
	) {
		model.uiState.update { it.copy(isLoading = false) }
	}
}
