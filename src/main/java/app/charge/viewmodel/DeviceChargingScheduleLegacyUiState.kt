/*
 * State for a device charging-schedule screen with one start and end time window.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import java.time.LocalTime

/**
 * Device is the only parameter without a default, so it must always be passed; each result field
 * stays null until its operation reports back.
 */
data class DeviceChargingScheduleLegacyUiState(
    val device: AbbDevice?,
    val isLoading: Boolean = false,
    val startTime: LocalTime? = null,
    val endTime: LocalTime? = null,
    val shouldEnableConfirmButton: Boolean = false,

    val resultQueryDeviceChargingConfiguration: Result<AbbDeviceChargingConfiguration>? = null,
    val resultAddChargingSchedule: Result<Boolean>? = null,
    val resultHasDuplicatedTimeRange: Result<Any>? = null,
    val resultHasEmptyTimeRange: Result<Any>? = null
)
