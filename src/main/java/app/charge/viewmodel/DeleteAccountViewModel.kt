/*
 * Deletes the current account and publishes the outcome as an immutable UI state through a
 * StateFlow. deleteAccount runs the repository call once, sets isProcessing while it runs and
 * sorts the response into success, a known business error or an exception. Business error codes
 * become DeleteAccountResult values, and other failures go to the BaseViewModel error helpers. The
 * screen reads resultDeleteAccount and calls resetState to clear it.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.charge.pref.PreferencesManager
import app.charge.viewmodel.DeleteAccountUiState.DeleteAccountResult
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import data.account.AccountRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel that handles deleting the current account.
 */
class DeleteAccountViewModel(
    private val accountRepository: AccountRepository,
    private val preferencesManager: PreferencesManager,
) : BaseViewModel() {

    /**
     * Every change goes through update with copy, so each method replaces only its own fields and
     * keeps the rest.
     */
    private val mutableState = MutableStateFlow(DeleteAccountUiState())

    /**
     * Public UI state for the delete-account screen.
     */
    val state = mutableState.asStateFlow()

    /**
     * Maps a business error code to a screen outcome; the message argument is not read here.
     */
    private fun applyErrorState(code: Int, message: String) {
        when (code) {
            // For example, code 4005 gives Result.success(UNCLEAN): a failed deletion is carried
            // in the enum, not as Result.failure.
            CODE_INVALID_STATE -> mutableState.update {
                it.copy(
                    resultDeleteAccount = Result.success(DeleteAccountResult.UNCLEAN)
                )
            }
            CODE_NETWORK_FAILURE -> mutableState.update {
                it.copy(
                    resultDeleteAccount = Result.success(DeleteAccountResult.FAILED)
                )
            }
            else -> {
                // Any other code leaves resultDeleteAccount unchanged and shows only the generic
                // unknown-error string.
                setErrorCode(R.string.msg_error_unknown)
            }
        }
    }

    /**
     * Sets SUCCESS from a coroutine of its own, launched in viewModelScope.
     */
    private fun markSuccess() {
        viewModelScope.launch {
            mutableState.update {
                it.copy(resultDeleteAccount = Result.success(DeleteAccountResult.SUCCESS))
            }
        }
    }

    /**
     * @param phoneNumber phone number of the account pending deletion.
     */
    fun setPhoneNumber(phoneNumber: String) {
        // Only stored in the state; deleteAccount does not read it.
        mutableState.update {
            it.copy(phoneNumber = phoneNumber)
        }
    }

    /**
     * Clears the last delete-account result.
     */
    fun resetState() {
        // Setting the result to null leaves no pending outcome for the next reader of state.
        mutableState.update {
            it.copy(resultDeleteAccount = null)
        }
    }

    /**
     * Submits the delete-account request.
     */
    fun deleteAccount() {
        viewModelScope.launch {
            val currentState = mutableState.value
            // Skips a new request while one is in flight, because isProcessing stays true from
            // onStart until onCompletion.
            if (currentState.isProcessing) {
                return@launch
            }
            // Wrapping the single call in a flow lets onStart and onCompletion bracket it, and
            // onCompletion also runs if the flow ends with an exception.
            flow { emit(accountRepository.deleteAccount()) }
                .onStart {
                    mutableState.update { it.copy(isProcessing = true) }
                }
                .onCompletion {
                    mutableState.update { it.copy(isProcessing = false) }
                }
                .collect { response ->
                    when (response) {
                        is AbbApiResponse.Success -> markSuccess()
                        is AbbApiResponse.BizError -> {
                            // A null msg becomes an empty string.
                            applyErrorState(response.code, response.msg.orEmpty())
                        }

                        is AbbApiResponse.ExceptionResponse -> handleError(response.throwable)
                    }
                }
        }
    }

    private companion object {
        /**
         * Server business error codes that applyErrorState turns into UNCLEAN and FAILED.
         */
        const val CODE_INVALID_STATE = 4005
        const val CODE_NETWORK_FAILURE = 4006
    }
}
