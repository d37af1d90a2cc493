/*
 * Applies the outcome of saving a schedule to shared state. An ApiException becomes a failed save
 * warning, and other exceptions go to reportError. On success the refreshed schedule list is
 * stored, with a warning value telling whether the saved schedule appears in it.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import exception.ApiException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class RemoveAndAddResultCollector(
    private val model: DeviceChargingScheduleV2ViewModel,
    private val schedule: AbbChargingScheduleV2
) : FlowCollector<Result<AbbDeviceChargingConfiguration>> {
    override suspend fun emit(value: Result<AbbDeviceChargingConfiguration>) {
        if (value.isFailure) {
            val exception = value.exceptionOrNull()
            if (exception is ApiException) {
                model.mutableState.update {
                    it.copy(
                        scheduleSaveWarning = Result.failure(exception)
                    )
                }
            } else if (exception != null) {
                // For this path the state is not updated, so the schedules and the warning keep
                // their previous values.
                model.reportError(exception)
            }
        } else {
            model.mutableState.update {
                val config = value.getOrNull()
                // If the refreshed configuration has no V2 list, the schedules already in state
                // are kept.
                val scheduleList = config?.chargingSchedulesV2?.schedules ?: it.schedules
                // This is true only when a returned schedule has both the same repeatMode and the
                // same id as the saved one. For example, saved id 7 with matching mode gives true,
                // and a missing list gives false.
                val overlap = config?.chargingSchedulesV2?.schedules
                    ?.filter { schedule.repeatMode == it.repeatMode }
                    ?.map { it.id }
                    ?.contains(schedule.id) == true
                it.copy(
                    schedules = scheduleList,
                    scheduleSaveWarning = Result.success(overlap)
                )
            }
        }
    }
}
