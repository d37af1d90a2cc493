/*
 * Immutable state for choosing and submitting a device network mode. selectedMode starts as
 * NOT_SELECTED, enabledMode stays null until set, and each submit outcome is its own Boolean flag,
 * false by default.
 */
package app.charge.viewmodel

data class DeviceNetworkModeUiState(
    val isLoading: Boolean = false,
    val loadFailed: Boolean = false,
    val selectedMode: NetworkType = NetworkType.NOT_SELECTED,
    val enabledMode: NetworkType? = null,
    val wifiPasswordHidden: Boolean = true,
    val submitEnabled: Boolean = false,
    val submitLoading: Boolean = false,
    val loadingStartTime: Long = 0L,
    val resultSubmitFailed: Boolean = false,
    val resultSubmitTimeout: Boolean = false,
    val resultSubmitBLENotConnected: Boolean = false,
    val resultSubmitDeviceNotAvailable: Boolean = false,
    val resultSubmitSuccess: Boolean = false
)
