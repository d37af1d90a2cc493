/*
 * Writes the result of a charging-schedule update flow into the view model's state. On failure, an
 * ApiException is stored in the state and any other error goes to handleError. On success, the
 * schedule list from the returned configuration replaces the current one. The success value tells
 * whether the submitted schedule's id is among the returned schedules with the same repeat mode.
 */
package app.charge.viewmodel

import app.charge.exception.ApiException
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ChargingSchedulesCollector(
    private val viewModel: DeviceChargingScheduleViewModel,
    private val schedule: AbbChargingScheduleV2,
) : FlowCollector<Result<AbbDeviceChargingConfiguration>> {
    override suspend fun emit(result: Result<AbbDeviceChargingConfiguration>) {
        if (result.isFailure) {
            result.exceptionOrNull()?.also {
                // An ApiException goes into resultUpdateChargingScheduleV2 for the screen; any
                // other error goes to handleError.
                if (it is ApiException) {
                    viewModel.mutableState.update { current ->
                        current.copy(resultUpdateChargingScheduleV2 = Result.failure(it))
                    }
                } else {
                    viewModel.handleError(it)
                }
            }
        } else {
            val config = result.getOrNull()

            // update retries the lambda if another writer changes the state first, so the lambda
            // only reads current and builds a copy.
            viewModel.mutableState.update { current ->
                val schedules =
                    config?.chargingSchedulesV2?.schedules ?: current.schedules

                // For example, if schedule id 7 has mode M and the returned list holds id 7 with
                // mode M, this is true. If the config or its list is null, this is false and the
                // old schedules stay.
                val isConflicted = config?.chargingSchedulesV2?.schedules?.filter {
                    it.repeatMode == schedule.repeatMode
                }?.map { it.id }?.contains(schedule.id) ?: false

                current.copy(
                    schedules = schedules,
                    resultUpdateChargingScheduleV2 = Result.success(isConflicted),
                )
            }
        }
    }
}
