/*
 * An immutable snapshot of the add-device form and its outcomes. Province, city and district
 * default to 0 paired with an empty String, and the result fields stay null until set.
 */
package app.charge.viewmodel

data class AddDeviceUiState(
    val isLoading: Boolean = false,
    val deviceNumberFromScanner: String? = null,
    val clearDeviceNumber: Boolean? = null,
    val deviceNumber: String = "",
    val pinCode: String = "",
    val province: Pair<Int, String> = 0 to "",
    val city: Pair<Int, String> = 0 to "",
    val district: Pair<Int, String> = 0 to "",
    val addressInfo: String = "",
    val resultBindDevice: Result<Any>? = null,
    val skippedTypeSelector: Boolean = false,
    val resultAcceptShare: Pair<Boolean, String>? = null
)
