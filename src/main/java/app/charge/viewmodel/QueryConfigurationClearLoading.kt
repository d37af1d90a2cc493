/*
 * Puts the schedule UI state into loading for a configuration query by copying it with isLoading
 * set, other fields unchanged.
 */
package app.charge.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal fun QueryConfigurationClearLoading(mutableState: MutableStateFlow<DeviceChargingScheduleV2UiState>) {
    // set loading to true
    mutableState.update {
        it.copy(
            isLoading = true,
        )
    }
}
