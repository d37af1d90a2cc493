/*
 * Takes the schedule UI state out of loading, the same way whatever throwable, or null, is passed
 * in.
 */
package app.charge.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal fun AddScheduleClearLoadingOnError(
    mutableState: MutableStateFlow<DeviceChargingScheduleV2UiState>,
    it: Throwable?,
) {
    // set loading to false
    mutableState.update { it.copy(isLoading = false) }
}
