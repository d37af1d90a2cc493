/*
 * Holds the edit-username form in one state flow and, on submit, checks the new name, sends it to
 * the user repository and reports the outcome. setFormValues seeds both the old and the new name.
 * setUsername then changes only the new one, and submit reads the new name from the state.
 * isProcessing blocks a second submit until the first ends in success or error. clearError resets
 * only the reported success.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.charge.exception.ApiException
import com.zenrevo.ability.charge.R
import app.user.UserInfoRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpdateUsernameViewModel(
    private val userInfoRepository: UserInfoRepository,
) : BaseViewModel() {

    private val uiState = MutableStateFlow(
        UpdateUsernameUiState()
    )

    val state: StateFlow<UpdateUsernameUiState> = uiState.asStateFlow()

    fun setUsername(
        username: String,
    ) {
        uiState.update {
            it.copy(
                newUsername = username,
            )
        }
    }

    fun setFormValues(
        username: String,
    ) {
        uiState.update {
            it.copy(
                oldUsername = username,
                newUsername = username,
            )
        }
    }

    fun clearError() {
        uiState.update {
            it.copy(
                resultUpdateUsername = null,
            )
        }
    }

    fun submit() {
        viewModelScope.launch {
            // The checks run in order: empty, then emoji, then busy. A bad name therefore reports
            // its error even while a submit is in flight.
            if (
                state.value.newUsername.isEmpty()
            ) {
                setErrorCode(
                    R.string.fail_username_empty
                )
                return@launch
            }

            if (
                !isValidUsername(
                    username = state.value.newUsername
                )
            ) {
                setErrorCode(
                    R.string.fail_username_invalid
                )
                return@launch
            }

            if (state.value.isProcessing) {
                return@launch
            }

            uiState.update {
                it.copy(
                    isProcessing = true,
                )
            }

            // Read after isProcessing is set, so later setUsername calls do not change the name
            // being sent.
            val newUsername = state.value.newUsername

            // Only the returned result is checked inside the try; a throwing call propagates.
            val result = userInfoRepository.updateUserInfo(
                newUsername,
                null,
                null,
            )

            try {
                result.getOrThrow()
                // This is a separate coroutine, so the catch below does not cover loadSettings.
                // isProcessing stays true until loadSettings returns.
                viewModelScope.launch {
                    userInfoRepository.loadSettings()
                    uiState.update {
                        it.copy(
                            isProcessing = false,
                            resultUpdateUsername = Result.success(Any())
                        )
                    }
                }
            } catch (e: Exception) {
                // Cleared before the error is routed, so the busy check lets the user submit
                // again.
                uiState.update { it.copy(isProcessing = false) }
                when (e) {
                    is ApiException -> {
                        showError(
                            code = e.errorCode,
                            message = e.errorMessage,
                        )
                    }
                    else -> {
                        handleError(e)
                    }
                }
            }
        }
    }

    /**
     * \p{So} is the Unicode other-symbol category. For example, "abc" passes, while "abc☺" fails
     * because the smiley is in that category. The empty check repeats the one in submit.
     */
    private fun isValidUsername(
        username: String,
    ): Boolean {
        // match a number of emojis
        return username.isNotEmpty() // must not be empty
                && !username.contains(Regex("\\p{So}+")) // must not contains emoji
    }

    // The API's code and message are not shown; a common error is used instead.
    private fun showError(
        code: Int,
        message: String,
    ) {
        setErrorCode(
            R.string.api_exception_common_error_layout_message,
        )
    }

}
