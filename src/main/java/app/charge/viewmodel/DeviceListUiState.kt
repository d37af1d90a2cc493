package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDevice

/**
 * Starts as loading; deviceList stays null until the first result arrives.
 */
data class DeviceListUiState(
    val isLoading: Boolean = true,
    val deviceList: Result<List<AbbDevice>>? = null,
)
