/*
 * Turns an add-schedule Result into UI state. ApiException failures become the conflict-check
 * result, and other failures go to the view model's exception handler. A success stores the
 * queried schedules and whether the added schedule is among them.
 */
package com.zenrevo.ability.charge.viewmodel

import api.ApiException
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class AddScheduleResultCollector(
	private val model: DeviceChargingScheduleV2ViewModel,
	private val schedule: AbbChargingScheduleV2
) : FlowCollector<Result<AbbDeviceChargingConfiguration?>> {
	override suspend fun emit(value: Result<AbbDeviceChargingConfiguration?>) {
		val exception = value.exceptionOrNull()
		model.uiState.apply {
			if (value.isFailure) {
				if (exception is ApiException) {
					update {
						it.copy(conflictCheck = Result.failure(exception))
					}
				} else exception?.let { it1 -> model.handleException(it1) }
				// A failure returns here and leaves the stored schedules unchanged.
				return
			}
			val configuration = value.getOrNull()
			val queried = configuration?.chargingSchedulesV2?.schedules
			// Example: queried ids 3 and 7 in the same repeat mode give true for schedule id 7; a
			// null configuration or list gives false.
			val exist = queried?.filter {
				it.repeatMode == this@AddScheduleResultCollector.schedule.repeatMode
			}?.map {
				it.id
			}?.contains(this@AddScheduleResultCollector.schedule.id) ?: false
			update {
				it.copy(
					schedules = queried ?: it.schedules,
					conflictCheck = Result.success(exist)
				)
			}
		}
	}
}
