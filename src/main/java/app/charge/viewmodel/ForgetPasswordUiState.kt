/*
 * Form and progress state for resetting a password with an SMS code.
 */
package app.charge.viewmodel

/**
 * Both password fields start obscured. Each Result stays null until its request finishes.
 */
data class ForgetPasswordUiState(
    val username: String = "",
    val smsCode: String = "",
    val password: String = "",
    val obscurePassword: Boolean = true,
    val passwordConfirmed: String = "",
    val obscurePasswordConfirmed: Boolean = true,
    val isProcessing: Boolean = false,
    val isSendingSms: Boolean = false,
    val isSmsSent: Boolean = false,
    val resultValidateSmsCode: Result<Any>? = null,
    val resultResetPassword: Result<Any>? = null,
)
