package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice

/**
 * A null deviceList means no result has arrived yet.
 */
data class DeviceListUiState(
    /**
     * Indicate the device list loading state
     */
    val isLoading: Boolean = false,

    /**
     * Device list could be nullable while it is still loading for the first time.
     */
    val deviceList: Result<List<AbbDevice>>? = null,
)
