/*
 * Holds the change-password form in one UpdatePasswordUiState and sends the new password through
 * the account repository. Setters write single fields and clear the matching error. submit
 * validates, then runs the request as a flow whose outcome is written back into the same state.
 * isSuccess is set when the request starts, which blocks another submission until a success or
 * error path clears it.
 */
package com.zenrevo.ability.charge.viewmodel

import account.AccountRepository
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uistate.UpdatePasswordUiState
import app.ui.PasswordValidator as PasswordPolicy

class UpdatePasswordViewModel(
    private val accountRepository: AccountRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(UpdatePasswordUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Ignores code and msg, so every business error shows the same token_error string.
     */
    private fun showError(code: Int, msg: String) {
        showErrorToast(R.string.token_error)
    }

    private suspend fun resetState() {
        // Runs on a successful response: clearing isSuccess lets submit run again, and
        // requestResult becomes a success value.
        _uiState.update { state -> state.copy(isSuccess = false, requestResult = Result.success(Any())) }
    }

    fun submit() {
        viewModelScope.launch {
            // Computed before any early return so both errors can appear together: an invalid
            // password with a different confirmation sets passwordConfirmedError first, then
            // passwordError, and only then returns.
            val passwordConfirmError =
                uiState.value.password != uiState.value.passwordConfirmed

            if (passwordConfirmError) {
                _uiState.update {
                    it.copy(
                        passwordConfirmedError = R.string.password_confirm_hint
                    )
                }
            }

            if (!PasswordPolicy.isValidPassword(uiState.value.password)) {
                _uiState.update {
                    it.copy(
                        passwordError = R.string.password_invalid
                    )
                }
                return@launch
            }

            if (passwordConfirmError) {
                return@launch
            }

            // isSuccess is true from onStart until the request ends, so repeated taps during a
            // request send nothing.
            if (!uiState.value.isSuccess) {
                flow {
                    emit(accountRepository.updatePassword(uiState.value.password))
                }.onStart {
                    _uiState.update {
                        it.copy(isSuccess = true)
                    }
                }.catch {
                    _uiState.update { state ->
                        state.copy(isSuccess = false)
                    }
                    handleError(it)
                }.collect {
                    when (it) {
                        is AbbApiResponse.Success -> {
                            resetState()
                        }

                        is AbbApiResponse.BizError -> {
                            _uiState.update { state -> state.copy(isSuccess = false) }
                            showError(it.code, it.message ?: "")
                        }

                        is AbbApiResponse.Failure -> {
                            _uiState.update { state -> state.copy(isSuccess = false) }
                            handleError(it.error)
                        }
                    }
                }
            }
        }
    }

    fun toggleNewPasswordVisible() {
        _uiState.update { it.copy(newPasswordVisible = !it.newPasswordVisible) }
    }

    fun toggleOldPasswordVisible() {
        _uiState.update { it.copy(oldPasswordVisible = !it.oldPasswordVisible) }
    }

    fun setPassword(password: String) {
        // Typing clears the field's error, so a validation message stays only until the next edit.
        _uiState.update { it.copy(password = password, passwordError = null) }
    }

    fun setPasswordConfirmed(passwordConfirmed: String) {
        _uiState.update { it.copy(passwordConfirmed = passwordConfirmed, passwordConfirmedError = null) }
    }

    fun setUsername(username: String) {
        _uiState.update { it.copy(username = username) }
    }

    fun resetForm() {
        _uiState.update { it.copy(requestResult = null) }
    }

    fun clearErrors() {
        _uiState.update { it.copy(requestResult = Result.success(Any())) }
    }
}
