/*
 * Clears the shared loading flag once the add-schedule flow ends; its suspend collector-extension
 * shape with a nullable Throwable matches the action type of kotlinx onCompletion.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class AddScheduleLoadingOffAction(private val model: DeviceChargingScheduleV2ViewModel) :
	suspend FlowCollector<Result<AbbDeviceChargingConfiguration?>>.(Throwable?) -> Unit {
	override suspend fun invoke(collector: FlowCollector<Result<AbbDeviceChargingConfiguration?>>, cause: Throwable?) {
		// The cause is ignored, so loading ends after success and failure alike.
		model.uiState.update { it.copy(isLoading = false) }
	}
}
