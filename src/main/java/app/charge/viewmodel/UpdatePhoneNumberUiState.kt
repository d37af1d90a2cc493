/*
 * Form state for changing a phone number: the old and new numbers, an SMS code for each, sending
 * flags, warnings, and results for two separate requests.
 */
package app.charge.viewmodel

data class UpdatePhoneNumberUiState(
    val isProcessing: Boolean = false,
    val isSendingSms: Boolean = false,
    val isSmsSentToOldPhone: Boolean = false,
    val isSmsSentToNewPhone: Boolean = false,
    val oldPhoneNumber: String = "",
    val newPhoneNumber: String = "",
    val newPhoneNumberWarning: Int? = null,
    val oldSmsCode: String = "",
    val newSmsCode: String = "",
    val smsCodeWarning: Int? = null,
    val resultValidateOldSmsCode: Result<Any>? = null,
    val resultUpdatePhoneNumber: Result<Any>? = null,
)
