/*
 * Runs a single removal as a flow body. It sends the remove call, then reads the schedules back
 * and emits them once.
 */
package app.charge.viewmodel

import app.charge.configuration.ChargingScheduleService.TransportMode.AUTO
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector

/**
 *  Remove a schedule from the device.
 *  Emits the refreshed charging configuration of the device.
 */
internal class RemoveScheduleCoroutine(
    private val viewModel: DeviceChargingScheduleViewModel,
    private val device: AbbDevice,
    private val schedule: AbbChargingScheduleV2
) : suspend (FlowCollector<Result<AbbDeviceChargingConfiguration>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<AbbDeviceChargingConfiguration>>) {
        // The return value of the remove call is not checked. The collector judges the removal
        // from the read-back schedules instead.
        viewModel.repository.removeChargingScheduleV2(
            device,
            schedule.id,
            schedule.repeatMode,
            1,
            AUTO
        )
        // Requests only the ChargingSchedulesV2 entity. It is sent only after the remove call has
        // returned.
        val result = viewModel.repository.queryDeviceConfiguration(
            device, setOf(
                AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2()
            ), 1, true, AUTO
        )
        collector.emit(result)
    }
}
