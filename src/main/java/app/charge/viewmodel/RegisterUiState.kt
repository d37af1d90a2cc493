/*
 * Holds registration form state: username, SMS code, password and its confirmation with separate
 * obscure toggles, SMS sending flags, a loading flag and a nullable outcome.
 */
package app.charge.viewmodel

data class RegisterUiState(
    val isLoading: Boolean = false,
    val isSendingSms: Boolean = false,
    val isSmsSent: Boolean = false,
    val username: String = "",
    val smsCode: String = "",
    val password: String = "",
    val obscurePassword: Boolean = true,
    val passwordConfirmed: String = "",
    val obscurePasswordConfirmed: Boolean = true,
    val isRead: Boolean = false,
    val result: Result<Unit>? = null,
    val shouldPlayEnterAnimation: Boolean? = false,
)
