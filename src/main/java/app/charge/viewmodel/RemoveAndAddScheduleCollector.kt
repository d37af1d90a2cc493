/*
 * Takes the configuration emitted by the remove-and-add flow and writes the outcome into the view
 * model's shared state. It replaces the schedule list, and resultAddChargingScheduleV2 records
 * whether the new schedule is present.
 */
package app.charge.viewmodel

import app.charge.exception.ApiException
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RemoveAndAddScheduleCollector(
    private val viewModel: DeviceChargingScheduleViewModel,
    private val schedule: AbbChargingScheduleV2
) : FlowCollector<Result<AbbDeviceChargingConfiguration>> {
    override suspend fun emit(value: Result<AbbDeviceChargingConfiguration>) {
        value.onSuccess {
            // If the configuration or its schedule list is null, the current schedules are kept,
            // and isAddSuccess compares null with true, which gives false. Example: for schedule
            // id 7, returned same-mode ids [3, 7] give true and [3] gives false.
            viewModel.mutableState.update { state ->
                val schedules = it?.chargingSchedulesV2?.schedules ?: state.schedules
                // the added schedule must be among the returned schedules of its repeat mode
                val isAddSuccess = it?.chargingSchedulesV2?.schedules?.filter { responseSchedule ->
                    schedule.repeatMode == responseSchedule.repeatMode
                }?.map { responseSchedule ->
                    responseSchedule.id
                }?.contains(schedule.id) == true
                state.copy(
                    schedules = schedules,
                    resultAddChargingScheduleV2 = Result.success(isAddSuccess)
                )
            }
        }.onFailure {
            // Only an ApiException is stored as the add result. Any other error goes to
            // handleError and leaves the add result unchanged.
            if (it is ApiException) {
                viewModel.mutableState.update { state -> state.copy(resultAddChargingScheduleV2 = Result.failure(it)) }
            } else {
                viewModel.handleError(it)
            }
        }
    }
}
