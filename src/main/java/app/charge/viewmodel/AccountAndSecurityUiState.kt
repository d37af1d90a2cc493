/*
 * Holds phone, email and an optional account type (personal or platform), null by default.
 */
package app.charge.viewmodel

data class AccountAndSecurityUiState(
    val phoneNumber: String = "",
    val emailAddress: String = "",
    val accountType: AccountType? = null,
) {
    enum class AccountType {
        PERSONAL,
        PLATFORM
    }
}
