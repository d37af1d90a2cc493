/*
 * Holds profile display fields, a loading flag and one nullable Result per action (logout, photo
 * failures, account deletion), each null by default.
 */
package app.charge.viewmodel

data class UserInfoUiState(
    val isLoading: Boolean = false,
    val username: String = "",
    val avatarUrl: String? = null,
    val phoneNumber: String = "",
    val resultLogout: Result<Any>? = null,
    val resultTakePhotoFailed: Result<Any>? = null,
    val resultSelectPhotoFailed: Result<Any>? = null,
    val resultDeleteAccount: Result<Any>? = null,
)
