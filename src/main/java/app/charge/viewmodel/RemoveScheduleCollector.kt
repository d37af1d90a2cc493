/*
 * Takes the configuration emitted by the remove flow and writes the outcome into the view model's
 * shared state. It replaces the schedule list, and resultRemoveChargingScheduleV2 records whether
 * the schedule is gone.
 */
package app.charge.viewmodel

import app.charge.exception.ApiException
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RemoveScheduleCollector(
    private val viewModel: DeviceChargingScheduleViewModel,
    private val schedule: AbbChargingScheduleV2
) : FlowCollector<Result<AbbDeviceChargingConfiguration>> {
    override suspend fun emit(value: Result<AbbDeviceChargingConfiguration>) {
        value.onSuccess {
            viewModel.mutableState.update { state ->
                val schedules = it?.chargingSchedulesV2?.schedules ?: state.schedules
                // Success needs a returned list in which the id is missing among same-mode
                // schedules. Example: for id 7, same-mode ids [3] give true and [3, 7] give false.
                // A null list yields null, which is not false, so the removal counts as failed.
                val isRemoveSuccess = it?.chargingSchedulesV2?.schedules?.filter { responseSchedule ->
                    schedule.repeatMode == responseSchedule.repeatMode // only check schedules with the same repeat mode
                }?.map { responseSchedule ->
                    responseSchedule.id
                }?.contains(schedule.id) == false
                state.copy(
                    schedules = schedules,
                    resultRemoveChargingScheduleV2 = Result.success(isRemoveSuccess)
                )
            }
        }.onFailure {
            // Only an ApiException is stored as the remove result. Any other error goes to
            // handleError and leaves the remove result unchanged.
            if (it is ApiException) {
                viewModel.mutableState.update { state -> state.copy(resultRemoveChargingScheduleV2 = Result.failure(it)) }
            } else {
                viewModel.handleError(it)
            }
        }
    }
}
