/*
 * Turns the charging-schedule state's isLoading flag off through an atomic update.
 */
package app.charge.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

private fun MutableStateFlow<DeviceChargingScheduleV2UiState>.hideProcessing() {
    update { it.copy(isLoading = false) }
}
