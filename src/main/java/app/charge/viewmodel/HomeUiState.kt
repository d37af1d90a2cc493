/*
 * Home screen state: an optional privacy popup decision, document links for terms and privacy, and
 * an optional unread count.
 */
package app.charge.viewmodel

data class HomeUiState(
    val resultShouldShowPrivacyPopup: Result<Boolean>? = null,
    val usageUrl: String = "https://test.api.backoffice.evcharging.example/document/privacy-instructions/terms-of-use",
    val privacyUrl: String = "https://test.api.backoffice.evcharging.example/document/privacy-instructions/privacy",
    val unreadCount: Int? = null
)
