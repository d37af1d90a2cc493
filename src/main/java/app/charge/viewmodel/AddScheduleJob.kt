/*
 * Turns free vending off on the device, adds a V2 charging schedule, then reads both settings back
 * and emits that query result. The three service calls run one after another in the collecting
 * coroutine, and only the final query result reaches the collector.
 */
package app.charge.viewmodel

import app.charge.configuration.ChargingScheduleService
import app.charge.configuration.ChargingScheduleService.TransportMode.AUTO
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<AbbDeviceChargingConfiguration>>.AddScheduleJob(
    repository: ChargingScheduleService,
    device: AbbDevice,
    schedule: AbbChargingScheduleV2,
) {
    repository.configureFreeVending(device, AbbDeviceChargingConfiguration.Entity.FreeVending(false), 1, AUTO)
    repository.addChargingScheduleV2(device, schedule, 1, AUTO)
    val queryTypes = setOf(
        AbbDeviceChargingConfiguration.Entity.FreeVending(),
        AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2(),
    )
    // The read-back asks only for the free-vending and V2 schedule entities, with the same 1, true
    // and AUTO arguments the configuration query job uses.
    emit(
        repository.queryDeviceConfiguration(device, queryTypes, 1, true, AUTO)
    )
}
