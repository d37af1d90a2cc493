/*
 * Turns the Result of a schedule update into view-model state. API errors become a failed
 * updateResult, and other errors go to the view model's handleError. A successful configuration
 * replaces the schedule list and records whether the schedule's id is present. The schedule passed
 * in supplies the id and repeatMode for that check.
 */
package com.zenrevo.ability.charge.viewmodel

import api.ApiException
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UpdateScheduleResultCollector(
    private val viewModel: DeviceChargingScheduleV2ViewModel,
    private val schedule: AbbChargingScheduleV2
) : FlowCollector<Result<AbbDeviceChargingConfiguration>> {

    override suspend fun emit(value: Result<AbbDeviceChargingConfiguration>) {
        with(viewModel) {
            if (value.isFailure) {
                value.exceptionOrNull().let { error ->
                    if (error is ApiException) {
                        _state.update { it.copy(updateResult = Result.failure(error)) }
                    } else {
                        // A failed Kotlin Result always holds a throwable, so this null-safe call
                        // runs handleError for every non-API failure.
                        error?.let { handleError(it) }
                    }
                }
            } else {
                // Null configuration or schedules make the check null == true, which is false. For
                // example, returned ids 2 and 9 in the schedule's repeat mode give true for id 9
                // and false for id 4.
                value.getOrNull().let { configuration ->
                    // Update succeeded when the returned schedules contain this id for the repeat mode
                    val isResultSuccess =
                        configuration?.chargingSchedulesV2?.schedules?.filter { it.repeatMode == schedule.repeatMode }
                            ?.map { it.id }?.contains(schedule.id) == true
                    _state.update {
                        // If no schedule list comes back, the current one in state is kept.
                        val newSchedules =
                            configuration?.chargingSchedulesV2?.schedules ?: it.schedules
                        it.copy(
                            schedules = newSchedules,
                            updateResult = Result.success(isResultSuccess)
                        )
                    }
                }
            }
        }
    }
}
