/*
 * Holds one immutable snapshot of the charging-mode screen: the device, loading and free-mode
 * flags, and the nullable results of the last query and free-mode change.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration

data class DeviceChargingModeUiState(
    val device: AbbDevice? = null,
    val isLoading: Boolean = false,
    val enableFreeMode: Boolean = false,
    val hasSchedules: Boolean = false,
    val ignoreDisabledSchedules: Boolean = false,
    val resultSetFreeMode: Result<Pair<Boolean, Boolean>>? = null,
    val resultAbbChargingConfiguration: Result<AbbDeviceChargingConfiguration>? = null,
)
