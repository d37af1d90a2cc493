/*
 * Writes a configuration query pair into UI state: the V2 schedule list, the raw query result and
 * a result for clearing legacy schedules. The list becomes null when the query failed or had no V2
 * schedules, so it replaces whatever list was shown before.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class QueryConfigurationResultCollector(
    private val viewModel: DeviceChargingScheduleViewModel
) : FlowCollector<Pair<Result<AbbDeviceChargingConfiguration>, Result<*>?>> {
    override suspend fun emit(value: Pair<Result<AbbDeviceChargingConfiguration>, Result<*>?>) {
        val mutableState = viewModel.mutableState

        mutableState.update {
            val schedules: List<AbbChargingScheduleV2>? = value.first.getOrNull()
                ?.chargingSchedulesV2?.schedules

            // Success only when the query found legacy schedules and the second element succeeded.
            // For example, two legacy schedules with a successful removal give success, the same
            // list with a failed removal gives null, and no legacy schedules give null.
            val clearResult = if (
                value.first.getOrNull()?.chargingSchedules?.schedules.isNullOrEmpty()
            ) {
                null
            } else if (value.second?.isSuccess ?: false) {
                // The payload is a bare Any, so readers of this field can only check isSuccess.
                Result.success(Any())
            } else {
                null
            }
            it.copy(
                schedules = schedules,
                resultQueryDeviceChargingConfiguration = value.first,
                resultClearObsoletedChargingSchedules = clearResult
            )
        }
    }
}
