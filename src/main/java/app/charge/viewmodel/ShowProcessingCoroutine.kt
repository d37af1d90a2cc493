/*
 * Turns the charging-schedule state's isLoading flag on through an atomic update.
 */
package app.charge.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

private fun MutableStateFlow<DeviceChargingScheduleV2UiState>.showProcessing() {
    update { it.copy(isLoading = true) }
}
