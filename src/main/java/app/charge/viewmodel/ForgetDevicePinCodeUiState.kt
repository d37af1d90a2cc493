/*
 * Immutable snapshot of the PIN-recovery screen: inputs, validation warning, progress flag and
 * request outcome.
 */
package app.charge.viewmodel

data class ForgetDevicePinCodeUiState(
    val displayedDeviceNumber: String = "",
    val username: String = "",
    val usernameWarning: Int? = null,
    val isProcessing: Boolean = false,
    val resultGetDevicePinCode: Result<Any>? = null
)
