/*
 * State for the welcome screen's privacy popup.
 */
package app.charge.viewmodel

/**
 * The popup decision stays null until it is known, and both document addresses have fixed
 * defaults.
 */
data class WelcomeUiState(
    val resultShouldShowPrivacyPopup: Result<Boolean>? = null,
    val usageUrl: String = "https://test.api.backoffice.example/document/privacy-instructions/terms-of-use",
    val privacyUrl: String = "https://test.api.backoffice.example/document/privacy-instructions/privacy",
)
