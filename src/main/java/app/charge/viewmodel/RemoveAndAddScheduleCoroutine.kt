/*
 * Runs the remove-and-add operation as a flow body. It removes every given schedule one after
 * another, then adds the new schedule, then reads the schedules back and emits them once so the
 * collector can judge the outcome.
 */
package app.charge.viewmodel

import app.charge.configuration.ChargingScheduleService.TransportMode.AUTO
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector

/**
 *  Removes the given schedules, adds the new schedule and emits the refreshed
 *  charging configuration of the device.
 */
internal class RemoveAndAddScheduleCoroutine(
    private val schedules: List<AbbChargingScheduleV2>,
    private val viewModel: DeviceChargingScheduleViewModel,
    private val device: AbbDevice,
    private val schedule: AbbChargingScheduleV2
) : suspend (FlowCollector<Result<AbbDeviceChargingConfiguration>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<AbbDeviceChargingConfiguration>>) {
        // Each removal is awaited before the next one starts, so the add is sent only after every
        // removal call has returned.
        schedules.forEach {
            viewModel.repository.removeChargingScheduleV2(
                device,
                it.id,
                it.repeatMode,
                1,
                AUTO,
            ) // result is ignored
        }
        viewModel.repository.addChargingScheduleV2(device, schedule, 1, AUTO) // result is ignored
        // The read-back result decides success, not the ignored call results. Only the
        // ChargingSchedulesV2 entity is requested.
        val result = viewModel.repository.queryDeviceConfiguration(
            device, setOf(
                AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2()
            ), 1, true, AUTO
        )
        collector.emit(result)
    }
}
