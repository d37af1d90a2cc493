/*
 * Turns the outcome of an add-schedule flow into view-model UI state. Failures split two ways: API
 * errors are stored as the add result, and any other error goes to the view model's error handler.
 * Success replaces the schedule list and records whether the new schedule's id is among the
 * returned schedules that share its repeat mode.
 */
package app.charge.viewmodel

import app.charge.exception.ApiException
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class AddScheduleResultCollector(
    private val viewModel: DeviceChargingScheduleViewModel,
    private val schedule: AbbChargingScheduleV2
) : FlowCollector<Result<AbbDeviceChargingConfiguration>> {
    override suspend fun emit(value: Result<AbbDeviceChargingConfiguration>) {
        val mutableState = viewModel.mutableState

        if (value.isFailure) {
            when (val error = value.exceptionOrNull()) {
                is ApiException -> {
                    // adding the charging schedule failed with an API error
                    mutableState.update {
                        it.copy(resultAddChargingScheduleV2 = Result.failure(error))
                    }
                }
                else -> {
                    // A failed Result always holds a throwable, so this null check only satisfies
                    // the type.
                    error?.let {
                        viewModel.handleError(it)
                    }
                }
            }
            // Returning here keeps a failure from touching the schedule list.
            return
        }

        mutableState.update {
            val deviceChargingConfig = value.getOrNull()
            // If the response has no V2 schedule list, the list already in state is kept.
            val schedules = deviceChargingConfig?.chargingSchedulesV2?.schedules ?: it.schedules
            // Example: for a schedule with id 7, the flag is true only if the returned list has id
            // 7 under the same repeat mode; id 7 under another mode, or a missing list, gives
            // false.
            val hasDuplicated = deviceChargingConfig?.chargingSchedulesV2?.schedules
                ?.let { list ->
                    list.filter { item -> schedule.repeatMode == item.repeatMode  }
                        .map { item -> item.id }
                        .contains(schedule.id)
                } ?: false

            it.copy(
                schedules = schedules,
                resultAddChargingScheduleV2 = Result.success(hasDuplicated)
            )
        }
    }
}
