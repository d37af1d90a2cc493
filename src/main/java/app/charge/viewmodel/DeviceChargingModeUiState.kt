package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration

/**
 * device is nullable but has no default, so every caller must pass it, even as null.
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
