/*
 * Reads the device's free-vending, legacy schedule and V2 schedule settings. If any legacy
 * schedules come back, it calls the service's remove-schedule method. It then emits the query
 * result paired with that call's result. The second half of the pair is null when no removal was
 * attempted, so the collector can tell a skipped removal from one that ran.
 */
package app.charge.viewmodel

import app.charge.configuration.ChargingScheduleService
import app.charge.configuration.ChargingScheduleService.TransportMode.AUTO
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Pair<Result<AbbDeviceChargingConfiguration>, Result<*>?>>.QueryConfigurationJob(
    repository: ChargingScheduleService,
    device: AbbDevice,
) {
    val queryTypes = setOf(
        AbbDeviceChargingConfiguration.Entity.FreeVending(),
        AbbDeviceChargingConfiguration.Entity.ChargingSchedules(),
        AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2(),
    )
    val deviceChargingConfigResult = repository.queryDeviceConfiguration(device, queryTypes, 1, true, AUTO)
    val deviceChargingConfig = deviceChargingConfigResult.getOrNull()
    // A failed query gives a null configuration, which counts as empty, so no removal is tried.
    if (deviceChargingConfig?.chargingSchedules?.schedules.isNullOrEmpty()) {
        emit(deviceChargingConfigResult to null)
    } else {
        // Index 0 is passed to the remove call; the service decides what that index selects.
        val clearResult = repository.removeChargingSchedule(device, 0, 1, AUTO)
        emit(deviceChargingConfigResult to clearResult)
    }
}
