package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice

/**
 * The legacy charging-mode screen: its device, whether the charging schedule is on, and the last
 * switch's outcome as (requested state, whether the charger now shows it); null once handled.
 */
data class DeviceChargingUiState(
    val device: AbbDevice?,
    val isLoading: Boolean = false,
    val isScheduleEnabled: Boolean = false,
    val result: Result<Pair<Boolean, Boolean>>? = null,
)
