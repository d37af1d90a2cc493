package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration

/**
 * device is nullable but has no default, so every caller must pass it, even as null.
 * resultSetFreeMode holds the requested free mode and whether the re-queried device configuration
 * reflects it.
 */
data class DeviceChargingModeUiState(
    val device: AbbDevice?,
    val isLoading: Boolean = false,
    val enableFreeMode: Boolean = false,
    val hasSchedules: Boolean = false,
    val ignoreDisabledSchedules: Boolean = true,
    val resultSetFreeMode: Result<Pair<Boolean, Boolean>>? = null,
    val resultAbbChargingConfiguration: Result<AbbDeviceChargingConfiguration>? = null
)
