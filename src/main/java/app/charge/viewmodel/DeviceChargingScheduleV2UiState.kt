/*
 * Holds one device's charging-schedule screen state: a loading flag, the schedule list, and one
 * nullable Result per operation, where null means no outcome is recorded yet.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration

/**
 * As a data class, its state changes via copy(); the duplicate-range result pairs one schedule
 * with a list of others.
 */
data class DeviceChargingScheduleV2UiState(
    val device: AbbDevice?,
    val isLoading: Boolean = false,
    val schedules: List<AbbChargingScheduleV2>? = null,
    val resultQueryDeviceChargingConfiguration: Result<AbbDeviceChargingConfiguration>? = null,
    val resultAddChargingScheduleV2: Result<Boolean>? = null,
    val resultUpdateChargingScheduleV2: Result<Boolean>? = null,
    val resultRemoveChargingScheduleV2: Result<Boolean>? = null,
    val resultHasDuplicatedTimeRange: Result<Pair<AbbChargingScheduleV2, List<AbbChargingScheduleV2>>>? = null,
    val resultClearObsoletedChargingSchedules: Result<Any>? = null,
)
