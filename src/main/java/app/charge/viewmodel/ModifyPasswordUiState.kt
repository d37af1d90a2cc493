/*
 * Form state for changing a password after verifying an SMS code.
 */
package app.charge.viewmodel

/**
 * Both password fields start obscured, text fields start empty, and warnings and results stay null
 * until they are set.
 */
data class ModifyPasswordUiState(
    val isProcessing: Boolean = false,

    val isSendingSms: Boolean = false,
    val isSmsSent: Boolean = false,
    val phoneNumber: String = "",
    val smsCode: String = "",
    val smsCodeWarning: Int? = null,
    val password: String = "",
    val obscurePassword: Boolean = true,
    val passwordConfirmed: String = "",
    val obscurePasswordConfirmed: Boolean = true,
    val passwordWarning: Int? = null,
    val passwordConfirmedWarning: Int? = null,

    val resultValidateSmsCode: Result<Any>? = null,
    val resultModifyPassword: Result<Any>? = null
)
