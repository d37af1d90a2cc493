/*
 * Turns each pair of a V2 configuration result and an optional second result into one update of
 * the view model's shared state. It stores the raw V2 result and its schedule list, and it sets a
 * cleanup marker only under the condition noted below.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class ChargingSchedulesUpdater(
    private val model: DeviceChargingScheduleV2ViewModel
) : FlowCollector<Pair<Result<AbbDeviceChargingConfiguration>, Result<*>?>> {
    override suspend fun emit(value: Pair<Result<AbbDeviceChargingConfiguration>, Result<*>?>) {
        val v2 = value.first
        val v2Configuration = v2.getOrNull()
        // This is null when the V2 result failed. The stored schedules are then cleared rather
        // than kept from the previous state.
        val schedules = v2Configuration?.chargingSchedulesV2?.schedules
        val v1Configuration = v2Configuration?.chargingSchedules?.schedules
        // Set only while V1 schedules remain and the second result succeeded
        val add =
            if (v2Configuration != null && v1Configuration != null && v1Configuration.isNotEmpty() &&
                value.second?.isSuccess == true
            ) {
                Result.success(Any())
            } else {
                // This is reached when the second result is null or failed, or when no V1
                // schedules are left. In that case any earlier marker is overwritten with null.
                null
            }

        model.mutableState.update {
            it.copy(
                schedules = schedules,
                chargingScheduleConfigurationV2 = v2,
                chargingSchedulesUpdateAndCleanResult = add
            )
        }
    }
}
