/*
 * Holds the password-update form state as an immutable value. Warnings and result default to null,
 * and both obscure flags default to true.
 */
package app.charge.viewmodel

data class UpdatePasswordUiState(
    val username: String = "",
    val password: String = "",
    val obscurePassword: Boolean = true,
    val passwordConfirmed: String = "",
    val obscurePasswordConfirmed: Boolean = true,
    val passwordWarning: Int? = null,
    val passwordConfirmedWarning: Int? = null,
    val isProcessing: Boolean = false,
    val result: Result<Any>? = null,
)
