/*
 * Queries a device's free vending, legacy schedules and V2 schedules. It emits that Result paired
 * with a second Result from a separate legacy schedule query. The second element stays null unless
 * the configuration holds at least one legacy schedule, so the extra repository call is skipped
 * when there is nothing to fetch.
 */
package com.zenrevo.ability.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.ChargingSchedules
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.FreeVending
import kotlinx.coroutines.flow.FlowCollector

private class QueryChargingConfigurationAction(
	private val model: DeviceChargingScheduleV2ViewModel,
	private val device: AbbDevice
) : suspend FlowCollector<Pair<Result<AbbDeviceChargingConfiguration?>, Result<Any?>?>>.() -> Unit {
	override suspend fun invoke(collector: FlowCollector<Pair<Result<AbbDeviceChargingConfiguration?>, Result<Any?>?>>) {
		with(model) {
			val attributes =
				setOf(
					FreeVending(),
					ChargingSchedules(),
					ChargingSchedulesV2()
				)
			repository.queryConfiguration(
				device,
				attributes,
				1,
				true
			).let { deviceResult ->
				val entire = deviceResult.getOrNull()
				val cached = entire?.chargingSchedules?.schedules
				// Legacy schedules are only fetched when the configuration still holds some
				if (entire == null || cached == null || cached.isEmpty()) {
					// A failed query also ends here, because getOrNull gives null; the failure
					// travels in the first element.
					collector.emit(deviceResult to null)
					return
				}
				// This Result is emitted unchanged, so a failure here does not alter the
				// successful configuration in the pair.
				val old = repository.queryChargingSchedules(device, 0, 1)
				collector.emit(deviceResult to old)
			}
		}
	}
}
