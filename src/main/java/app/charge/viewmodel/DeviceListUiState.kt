package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice

/**
 * Starts as loading; deviceList stays null until the first result arrives.
 */
data class DeviceListUiState(
    /**
     * Indicate the device list loading state
     */
    val isLoading: Boolean = true,

    /**
     * Device list could be nullable while it is still loading for the first time.
     */
    val deviceList: Result<List<AbbDevice>>? = null,
)
