package app.charge.viewmodel

/**
 * Both usernames start empty, and resultUpdateUsername stays null until a result exists.
 */
data class UpdateUsernameUiState(
    /**
     * Indicate the processing loading state
     */
    val isProcessing: Boolean = false,

    /**
     * Current user name
     */
    val oldUsername: String = "",

    /**
     * Input user name
     */
    val newUsername: String = "",

    /**
     * Result of the username update, null while none is available
     */
    val resultUpdateUsername: Result<Any>? = null,
)
