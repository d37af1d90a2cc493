/*
 * Takes the schedule UI state out of loading after a configuration query fails, the same way for
 * any throwable or null.
 */
package app.charge.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal fun QueryConfigurationClearLoadingOnError(
    mutableState: MutableStateFlow<DeviceChargingScheduleV2UiState>,
    it: Throwable?,
) {
    // set loading to false
    mutableState.update {
        it.copy(
            isLoading = false,
        )
    }
}
