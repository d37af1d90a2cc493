/*
 * Adds a V2 charging schedule to a device as a suspend block run with a flow collector as
 * receiver. Free vending is switched off first, then the schedule is added, then the configuration
 * is queried again, and that query's Result is emitted. The return values of the first two
 * repository calls are not read.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.FreeVending
import kotlinx.coroutines.flow.FlowCollector

private class AddChargingScheduleV2Action(
	private val model: DeviceChargingScheduleV2ViewModel,
	private val device: AbbDevice,
	private val schedule: AbbChargingScheduleV2
) : suspend FlowCollector<Result<AbbDeviceChargingConfiguration?>>.() -> Unit {
	override suspend operator fun invoke(collector: FlowCollector<Result<AbbDeviceChargingConfiguration?>>) {
		with(model) {
			repository.updateFreeVending(
				device,
				FreeVending(false),
				1
			)
			repository.addChargingScheduleV2(
				device,
				schedule,
				1
			)
			// Only the free-vending and V2 schedule attributes are queried again, because those
			// are the two this action changed.
			val attributes = setOf(
				FreeVending(),
				ChargingSchedulesV2()
			)
			repository.queryConfiguration(
				device,
				attributes,
				1,
				true
			).let { collector.emit(it) }
		}
	}
}
