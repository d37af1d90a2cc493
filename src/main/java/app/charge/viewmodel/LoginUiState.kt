/*
 * Holds one immutable snapshot of the login form: typed input, the chosen login mode, progress
 * flags for login and SMS sending, and the login outcome.
 */
package app.charge.viewmodel

/**
 * A fresh instance starts in VERIFICATION_CODE mode with every flag false and result null.
 */
data class LoginUiState(
    val isLoggingIn: Boolean = false,
    val isSendingSms: Boolean = false,
    val isSmsSent: Boolean = false,
    val username: String = "",
    val password: String = "",
    val obscure: Boolean = false,
    val loginType: LoginType = LoginType.VERIFICATION_CODE,
    val isRead: Boolean = false,
    val result: Result<LoginResult>? = null,
    val shouldPlayEnterAnimation: Boolean? = false,
) {
    enum class LoginType {
        PASSWORD, VERIFICATION_CODE
    }

    enum class LoginResult {
        NO_PASSWORD, SUCCESS
    }
}
