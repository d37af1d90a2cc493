/*
 * Replaces schedules on a device. Every existing schedule is removed one by one, then the new one
 * is added, and only the V2 schedules are fetched again. The single result of that fetch is
 * emitted to the collector.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector

private suspend fun DeviceChargingScheduleV2ViewModel.removeAndAddScheduleAction(
    emitter: FlowCollector<Result<AbbDeviceChargingConfiguration>>,
    existingSchedules: List<AbbChargingScheduleV2>,
    device: AbbDevice,
    schedule: AbbChargingScheduleV2
) {
    existingSchedules.forEach {
        // The removal results are discarded. A failed removal does not stop the add that follows.
        repository.removeChargingScheduleV2(device, it.id, it.repeatMode, 1)
    }
    repository.addChargingScheduleV2(device, schedule, 1)
    // Only this fetch decides the emitted result, so failures in the remove or add calls never
    // reach the emitter directly.
    val saveResult = repository.updateChargingConfiguration(
        device = device,
        entitiesToFetch = setOf(AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2()),
        1,
        ignoreRegionLock = true
    )
    emitter.emit(saveResult)
}
