/*
 * Flags the charging-schedule UI state as busy by copying it with isLoading set and every other
 * field kept.
 */
package app.charge.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal fun AddScheduleClearLoading(mutableState: MutableStateFlow<DeviceChargingScheduleV2UiState>) {
    // set loading to true
    mutableState.update { it.copy(isLoading = true) }
}
