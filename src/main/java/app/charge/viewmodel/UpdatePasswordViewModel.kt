/*
 * Holds the password-change form in a single StateFlow and sends the new password to the account
 * repository. Each setter copies the latest state, and editing a field clears that field's
 * warning. `submit` checks both fields first, then calls `initPassword` inside a flow whose start
 * and completion hooks set and clear `isProcessing`. A success response stores a success result,
 * which `reset` clears; error responses go to the base class's error handlers.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.PasswordValidator
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import data.account.AccountRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpdatePasswordViewModel(
    private val accountRepository: AccountRepository,
) : BaseViewModel() {
    /**
     * Every change goes through `update` with `copy`, so updates from different calls don't
     * overwrite each other's fields.
     */
    private val mutableState = MutableStateFlow(UpdatePasswordUiState())
    val state = mutableState.asStateFlow()

    fun togglePasswordConfirmedVisibility() {
        mutableState.update {
            it.copy(obscurePasswordConfirmed = !it.obscurePasswordConfirmed)
        }
    }

    fun togglePasswordVisibility() {
        mutableState.update {
            it.copy(obscurePassword = !it.obscurePassword)
        }
    }

    /**
     * Clearing `passwordWarning` here removes a warning from the last submit as soon as the user
     * types again.
     */
    fun setPassword(password: String) {
        mutableState.update {
            it.copy(password = password, passwordWarning = null)
        }
    }

    fun setPasswordConfirmed(passwordConfirmed: String) {
        mutableState.update {
            it.copy(passwordConfirmed = passwordConfirmed, passwordConfirmedWarning = null)
        }
    }

    fun setUsername(username: String) {
        mutableState.update {
            it.copy(username = username)
        }
    }

    fun reset() {
        mutableState.update {
            it.copy(result = null)
        }
    }

    /**
     * Stores the same success result that `markUpdateSuccess` writes, without calling the
     * repository.
     */
    fun resetWithUpdateSuccess() {
        mutableState.update {
            it.copy(result = Result.success(Any()))
        }
    }

    fun submit() {
        // validate
        viewModelScope.launch {
            // Both checks run before returning, so a password that fails both checks shows both
            // warnings at once.
            var valid = true
            if (state.value.password != state.value.passwordConfirmed) {
                mutableState.update {
                    it.copy(passwordConfirmedWarning = R.string.confirmation_does_not_match)
                }
                valid = false
            }
            if (!PasswordValidator.isValidPassword(state.value.password)) {
                mutableState.update {
                    it.copy(passwordWarning = R.string.invalid_password)
                }
                valid = false
            }

            if (!valid) {
                return@launch
            }

            // start updating the password
            if (!state.value.isProcessing) {
                // onStart sets isProcessing before initPassword runs, so the isProcessing check
                // above skips a repeat submit.
                flow {
                    // `state.value.password` is read again here, when the flow is collected, after
                    // validation has passed.
                    emit(accountRepository.initPassword(state.value.password))
                }.onStart {
                    mutableState.update { state ->
                        state.copy(isProcessing = true)
                    }
                }.onCompletion {
                    // `onCompletion` also runs on failure or cancellation, so `isProcessing` is
                    // cleared whichever way the flow ends.
                    mutableState.update { state ->
                        state.copy(isProcessing = false)
                    }
                }.collect {
                    // Handles each of the three response kinds; a `BizError` with a null `msg`
                    // passes an empty string on.
                    when (it) {
                        is AbbApiResponse.Success -> {
                            markUpdateSuccess()
                        }

                        is AbbApiResponse.BizError -> {
                            showErrorMessage(it.code, it.msg ?: "")
                        }

                        is AbbApiResponse.ExceptionResponse -> {
                            handleError(it.throwable)
                        }
                    }
                }
            }
        }
    }

    /**
     * Also clears `isProcessing`, so the screen sees the result and the end of processing in one
     * state update.
     */
    private suspend fun markUpdateSuccess() {
        mutableState.update {
            it.copy(
                isProcessing = false,
                result = Result.success(Any()),
            )
        }
    }

    private fun showErrorMessage(code: Int, msg: String) {
        setErrorCode(R.string.unknown_error)
    }
}
