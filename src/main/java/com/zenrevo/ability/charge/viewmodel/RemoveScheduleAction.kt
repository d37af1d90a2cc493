/*
 * Removes one schedule, identified by its id and repeat mode. It then fetches the device's V2
 * schedules again and emits that result to the collector.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector

private suspend fun DeviceChargingScheduleV2ViewModel.removeScheduleAction(
    emitter: FlowCollector<Result<AbbDeviceChargingConfiguration>>,
    device: AbbDevice,
    schedule: AbbChargingScheduleV2
) {
    repository.removeChargingScheduleV2(device, schedule.id, schedule.repeatMode, 1)
    // The removal's own return value is not checked. The emitter sees only this fetch, made with
    // ignoreRegionLock set to true.
    val saveResult = repository.updateChargingConfiguration(
        device = device,
        entitiesToFetch = setOf(AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2()),
        1,
        ignoreRegionLock = true
    )
    emitter.emit(saveResult)
}
