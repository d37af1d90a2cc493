package app.charge.viewmodel

import app.charge.configuration.ChargingScheduleService
import app.charge.configuration.ChargingScheduleService.TransportMode.AUTO
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector

/**
 * Use `configureFreeVending` to close free vending.
 * Then removing existing charging schedule and then add new charging schedule.
 * Call back `queryDeviceConfiguration` and emit its result.
 */
internal suspend fun FlowCollector<Result<AbbDeviceChargingConfiguration>>.updateChargingScheduleCoroutine(
    repository: ChargingScheduleService,
    device: AbbDevice,
    schedule: AbbChargingScheduleV2,
) {
    //turn off free vending
    repository.configureFreeVending(
        device,
        AbbDeviceChargingConfiguration.Entity.FreeVending(false),
        1,
        AUTO,
    )

    //update charging schedule
    repository.removeChargingScheduleV2(device, schedule.id, schedule.repeatMode, 1, AUTO)
    // Removal by this schedule's id and repeat mode runs first, so it cannot undo the add that
    // follows.
    repository.addChargingScheduleV2(device, schedule, 1, AUTO)

    // Read back both entities this routine changed, so the emitted result shows free vending and
    // schedules after the update.
    val entitySet =
        setOf(
            AbbDeviceChargingConfiguration.Entity.FreeVending(),
            AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2(),
        )
    val result =
        repository.queryDeviceConfiguration(
            device,
            entitySet,
            1,
            true,
            AUTO,
        )

    // Emits exactly one Result per call.
    emit(result)
}
