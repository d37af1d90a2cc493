/*
 * Applies an edited charging schedule through four repository calls made in order. It turns free
 * vending off, removes the schedule by id and repeat mode, adds the edited schedule back, then
 * queries the free-vending and V2-schedule entities. Only the query's Result is emitted to the
 * collector.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateChargingScheduleAction(
    private val viewModel: DeviceChargingScheduleV2ViewModel,
    private val device: AbbDevice,
    private val schedule: AbbChargingScheduleV2
) {

    suspend operator fun invoke(collector: FlowCollector<Result<AbbDeviceChargingConfiguration>>) {
        with(viewModel.repository) {
            // The return values of these three calls are not inspected here. The remove must come
            // before the add, or the newly added schedule with the same id would be the one
            // removed.
            updateFreeVending(device, AbbDeviceChargingConfiguration.Entity.FreeVending(false), 1)
            removeChargingScheduleV2(
                device,
                schedule.id,
                schedule.repeatMode,
                1
            )
            addChargingScheduleV2(device, schedule, 1)
            queryDeviceChargingConfiguration(
                device,
                setOf(
                    AbbDeviceChargingConfiguration.Entity.FreeVending(),
                    AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2()
                ),
                1,
                useLocalCache = true
            ).also {
                collector.emit(it)
            }
        }
    }
}
