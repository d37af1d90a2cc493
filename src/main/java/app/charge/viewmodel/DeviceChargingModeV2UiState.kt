/*
 * Immutable state for a charging mode screen: the device, a loading flag, free mode and schedule
 * toggles, the outcome of setting each, nearby auth flags, and a reload flag that defaults to
 * true.
 */
package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice

data class DeviceChargingModeV2UiState(
    val device: AbbDevice?,
    val isLoading: Boolean = false,
    val enableFreeMode: Boolean = false,
    val enableChargingSchedule: Boolean = false,
    val resultSetFreeMode: Result<Pair<Boolean, Boolean>>? = null,
    val resultSetChargingSchedule: Result<Pair<Boolean, Boolean>>? = null,
    val displayNearbyAuth: Boolean = false,
    val disableNearbyAuth: Boolean = false,
    val shouldReload: Boolean = true
)
