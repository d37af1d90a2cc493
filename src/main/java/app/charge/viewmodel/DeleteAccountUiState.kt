/*
 * Holds the delete-account screen state: a progress flag, a phone number and an optional outcome
 * of one of three kinds.
 */
package app.charge.viewmodel

data class DeleteAccountUiState(
    val isProcessing: Boolean = false,
    val phoneNumber: String = "",
    val resultDeleteAccount: Result<DeleteAccountResult>? = null,
) {
    enum class DeleteAccountResult {
        SUCCESS,
        UNCLEAN,
        FAILED
    }
}
