/*
 * Runs a forgot-password form. Form input and busy or result flags live in one state flow; the
 * phone number and password are checked locally before the account repository is called to send an
 * SMS code, check it, or reset the password. Each remote call runs as a one-shot flow whose
 * onStart and onCompletion set and clear a busy flag, and its single response goes through a
 * private collector to companion helpers that call back into this instance's private handlers.
 * Sending a code also starts a countdown whose values are published on countdownFlow. Feedback
 * goes out through showMessage and showError from BaseViewModel.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.ForgetPasswordUiState
import repository.AccountRepository
import app.ui.PasswordValidator as InputValidator
import app.ui.tickerFlow as countDownFlow

class ForgetPasswordViewModel(
    private val accountRepository: AccountRepository,
) : BaseViewModel() {
    /**
     * Every change goes through update, which applies the copy atomically, so concurrent handlers
     * cannot overwrite each other's fields.
     */
    private val state = MutableStateFlow(ForgetPasswordUiState())
    val uiState = state.asStateFlow()

    /**
     * Mirrors the countdown ticker's values and is set back to 0 when it finishes, so 0 also means
     * no countdown is running.
     */
    private val countdown = MutableStateFlow(0L)
    val countdownFlow = countdown.asStateFlow()

    /**
     * Non-null while a countdown is running; sendSmsCode does nothing until onCompletion clears
     * it.
     */
    private var job: Job? = null

    fun sendSmsCode() {
        // While a countdown is running, repeated taps are ignored before any validation message is
        // shown.
        if (job != null) return

        when {
            // 手机号为空
            state.value.username.isEmpty() -> {
                showMessage(R.string.phone_empty_error)
            }
            // 手机号不合法
            !InputValidator.isValidPhoneNumber(state.value.username) -> {
                showMessage(R.string.invalid_phone_number)
            }
            else -> {
                if (job == null) {
                    // A new code can only be requested once the countdown has completed
                    job = countDownFlow(60L)
                        .onStart {
                            // The request runs in its own coroutine, so the ticker is not held up
                            // by the network call. The countdown keeps running whatever the
                            // request returns.
                            viewModelScope.launch {
                                // Skips a second request while one is still in flight.
                                if (state.value.isSendingSms) return@launch
                                // The flow emits exactly one response; onCompletion clears
                                // isSendingSms whether the call returns normally or throws.
                                flow { emit(accountRepository.sendSmsCode(state.value.username)) }
                                    .onStart {
                                        state.update { it.copy(isSendingSms = true) }
                                    }
                                    .onCompletion {
                                        state.update { it.copy(isSendingSms = false) }
                                    }
                                    .collect(SendSmsCodeCollector(this@ForgetPasswordViewModel))
                            }
                        }
                        .onEach { remaining -> countdown.update { remaining } }
                        .onCompletion {
                            countdown.update { 0L }
                            // onCompletion also runs when the ticker is cancelled, for example
                            // when viewModelScope ends, so the job is always released.
                            job = null
                        }
                        .launchIn(viewModelScope)
                }
            }
        }
    }

    /**
     * Only the phone number is checked here; an empty smsCode is still sent to the repository.
     */
    fun validateSmsCode() {
        when {
            // 手机号不合法
            !InputValidator.isValidPhoneNumber(state.value.username) -> {
                showMessage(R.string.invalid_phone_number)
            }
            else -> {
                viewModelScope.launch {
                    // isResetting is shared with resetPassword, so while either request runs, a
                    // new call to the other is skipped.
                    if (state.value.isResetting) return@launch
                    flow { emit(accountRepository.validateSmsCode(state.value.username, state.value.smsCode)) }
                        .onStart { state.update { it.copy(isResetting = true) } }
                        .onCompletion { state.update { it.copy(isResetting = false) } }
                        .collect(ValidateSmsCodeCollector(this@ForgetPasswordViewModel))
                }
            }
        }
    }

    fun resetPassword() {
        // A mismatch does not return early. For example, with password "abc" and confirm "abd", if
        // "abc" fails isValidPassword, both the mismatch and the condition messages are shown. If
        // the password is valid but mismatched, only the mismatch message appears and no request
        // is sent.
        var verified = true
        if (state.value.password != state.value.confirmPassword) {
            showMessage(R.string.error_password_and_password_confirmation_not_match)
            verified = false
        }
        when {
            // The password rule is checked before the match result, so an invalid password never
            // reaches the repository even when both entries match.
            !InputValidator.isValidPassword(state.value.password) -> {
                showMessage(R.string.error_password_condition)
            }
            verified -> {
                viewModelScope.launch {
                    if (state.value.isResetting) return@launch
                    flow { emit(accountRepository.resetPassword(state.value.username, state.value.password, state.value.smsCode)) }
                        .onStart { state.update { it.copy(isResetting = true) } }
                        .onCompletion { state.update { it.copy(isResetting = false) } }
                        .collect(ResetPasswordCollector(this@ForgetPasswordViewModel))
                }
            }
        }
    }

    fun updateUsername(username: String) {
        state.update { it.copy(username = username) }
    }

    fun updateSmsCode(smsCode: String) {
        state.update { it.copy(smsCode = smsCode) }
    }

    fun updatePassword(password: String) {
        state.update { it.copy(password = password) }
    }

    fun updatePasswordConfirmed(passwordConfirmed: String) {
        state.update { it.copy(confirmPassword = passwordConfirmed) }
    }

    fun togglePasswordVisible() {
        state.update { it.copy(passwordVisible = !it.passwordVisible) }
    }

    fun toggleConfirmPasswordVisible() {
        state.update { it.copy(confirmPasswordVisible = !it.confirmPasswordVisible) }
    }

    /**
     * Resets the one-shot smsCodeValidated result to null so the UI does not act on it again.
     */
    fun clearSuccessFlags() {
        state.update { it.copy(smsCodeValidated = null) }
    }

    /**
     * Resets passwordResetSucceeded to null; no error field is touched.
     */
    fun clearErrors() {
        state.update { it.copy(passwordResetSucceeded = null) }
    }

    /**
     * Maps the validation response: Success and BizError go to companion helpers, and Error goes
     * straight to showError. A null BizError message becomes an empty string.
     */
    private class ValidateSmsCodeCollector(
        model: ForgetPasswordViewModel,
    ) : FlowCollector<AbbApiResponse<Any>> {

        private val model = model

        override suspend fun emit(value: AbbApiResponse<Any>) {
            when (value) {
                is AbbApiResponse.Success -> onValidateSmsCodeSuccess(model)
                is AbbApiResponse.BizError ->
                    onValidateSmsCodeError(model, value.code, value.message ?: "")
                is AbbApiResponse.Error ->
                    model.showError(value.exception)
            }
        }
    }

    private class ResetPasswordCollector(
        model: ForgetPasswordViewModel,
    ) : FlowCollector<AbbApiResponse<Any>> {

        private val model = model

        override suspend fun emit(value: AbbApiResponse<Any>) {
            when (value) {
                is AbbApiResponse.Success -> onResetPasswordSucceeded(model)
                is AbbApiResponse.BizError ->
                    onResetPasswordFailed(model, value.code, value.message ?: "")
                is AbbApiResponse.Error ->
                    model.showError(value.exception)
            }
        }
    }

    private class SendSmsCodeCollector(
        model: ForgetPasswordViewModel,
    ) : FlowCollector<AbbApiResponse<Any>> {

        private val model = model

        override suspend fun emit(value: AbbApiResponse<Any>) {
            when (value) {
                is AbbApiResponse.Success -> onSendSmsCodeSucceeded(model)
                is AbbApiResponse.BizError ->
                    onSendSmsCodeFailed(model, value.code, value.message ?: "")
                is AbbApiResponse.Error ->
                    model.showError(value.exception)
            }
        }
    }

    companion object {

        /**
         * The companion helpers let the private nested collectors reach the outer instance's
         * private handlers through the model they hold.
         */
        private fun onSendSmsCodeSucceeded(
            model: ForgetPasswordViewModel,
        ) {
            model.onSendSmsCodeSuccess()
        }

        private fun onSendSmsCodeFailed(
            model: ForgetPasswordViewModel,
            code: Int,
            message: String,
        ) {
            model.showSmsCodeErrorMessage(code, message)

        }

        private fun onValidateSmsCodeSuccess(
            model: ForgetPasswordViewModel,
        ) {
            model.clearPasswordFields()
        }

        private fun onValidateSmsCodeError(
            model: ForgetPasswordViewModel,
            code: Int,
            message: String,
        ) {
            model.mapSmsCodeError(code, message)
        }

        private fun onResetPasswordSucceeded(
            model: ForgetPasswordViewModel,
        ) {
            model.onResetPasswordSuccess()
        }

        private fun onResetPasswordFailed(
            model: ForgetPasswordViewModel,
            code: Int,
            message: String,
        ) {
            model.onResetPasswordError(code, message)
        }
    }

    private fun onSendSmsCodeSuccess() {
        state.update { it.copy(smsCodeSent = true) }
        showMessage(R.string.forget_password_get_sms_hint)
    }

    /**
     * The server's message is shown only when it is non-empty; an empty message shows nothing, and
     * code is not consulted.
     */
    private fun showSmsCodeErrorMessage(code: Int, message: String) {
        if (message.isNotEmpty()) {
            showMessage(message)
        }
    }

    private fun mapSmsCodeError(code: Int, message: String) {
        when (code) {
            // Codes 501 and 2003 both show the wrong-code message; any other BizError code shows
            // the generic server error.
            501, 2003 -> showMessage(R.string.forget_password_code_error)
            else -> showMessage(R.string.server_error)
        }
    }

    /**
     * A successful check blanks both password fields and sets smsCodeValidated to a success
     * Result. The UI can read that as a one-shot signal and clear it later with clearSuccessFlags.
     */
    private fun clearPasswordFields() {
        state.update {
            it.copy(
                password = "",
                confirmPassword = "",
                smsCodeValidated = Result.success(Any())
            )
        }
    }

    private fun onResetPasswordSuccess() {
        // Clears isResetting here as well; onCompletion will set it false again right after.
        state.update { it.copy(isResetting = false, passwordResetSucceeded = Result.success(Any())) }
    }

    private fun onResetPasswordError(code: Int, message: String) {
        when (code) {
            // Only code 4004 gets its own message; every other code falls back to the server
            // error.
            4004 -> showMessage(R.string.old_password_error)
            else -> showMessage(R.string.server_error)
        }
    }

}
