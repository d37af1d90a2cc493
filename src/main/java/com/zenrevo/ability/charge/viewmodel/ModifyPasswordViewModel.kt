/*
 * Runs a change-password screen with SMS verification: it keeps the form in a StateFlow the UI
 * observes, checks input locally and calls AccountRepository to send a code, check it and change
 * the password. Each call is wrapped in a one-shot flow whose onStart and onCompletion toggle a
 * busy flag, and the response is routed by subtype to handlers that set error resource ids or show
 * messages. A separate countdown flow, tracked by smsJob, blocks new SMS requests while it runs. A
 * successful code check ends that countdown and marks smsResult as success.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.AccountRepository
import state.ModifyPasswordState
import app.ui.PasswordValidator as ValidationUtils
import app.ui.tickerFlow as countdown

class ModifyPasswordViewModel(val accountRepository: AccountRepository) : BaseViewModel() {
    private val mutableState = MutableStateFlow(ModifyPasswordState())
    val stateFlow = mutableState.asStateFlow()

    /**
     * Holds the latest value emitted by the countdown ticker, and 0 whenever no countdown is
     * running.
     */
    private val mutableCountdown = MutableStateFlow(0L)
    val countdownFlow = mutableCountdown.asStateFlow()
    /**
     * Non-null while a countdown runs, and sendSmsCode returns early while it is set. Both the
     * countdown's onCompletion and cancelSmsCountdown set it back to null.
     */
    private var smsJob: Job? = null

    private fun handleModifyPasswordError(code: Int, message: String) {
        // Business code 4004 is shown inline under the password field, and any other code gets a
        // generic failure message. The message argument is not read.
        if (code == 4004) {
            mutableState.update {
                it.copy(passwordErrorRes = R.string.account_error_zwch_002)
            }
        } else {
            showMessage(R.string.account_message_password_modify_failed)
        }
    }

    private fun handleModifyPasswordSuccess() {
        // A non-null modifyResult marks success for observers, and clearState resets it to null.
        mutableState.update {
            it.copy(isSubmitting = false, modifyResult = Result.success(Any()))
        }
    }

    private fun handleSendSmsError(code: Int, message: String) {
        if (code == 2002) {
            showMessage(R.string.account_message_sms_exceeded)
        } else {
            showMessage(R.string.account_message_sms_send_failed)
        }
    }

    private fun handleSendSmsSuccess() {
        mutableState.update {
            it.copy(isSmsSent = true)
        }
        showMessage(R.string.account_message_sms_sent)
    }

    private fun handleValidateSmsError(code: Int, message: String) {
        when (code) {
            // Codes 501 and 2003 mark the SMS field invalid inline, and every other business code
            // shows the generic modify-failed message.
            501, 2003 -> {
                mutableState.update { it.copy(smsErrorRes = R.string.account_error_sms_invalid) }
            }
            else -> {
                showMessage(R.string.account_message_password_modify_failed)
            }
        }
    }

    private fun cancelSmsCountdown() {
        // Cancelling the job also ends the ticker flow. Zeroing the counter and nulling smsJob
        // here lets sendSmsCode start a fresh countdown right away.
        smsJob?.cancel()
        mutableCountdown.update { 0L }
        smsJob = null
        mutableState.update { it.copy(smsErrorRes = null, smsResult = Result.success(Any())) }
    }

    fun clearState() {
        mutableState.update {
            it.copy(modifyResult = null)
        }
    }

    fun clearErrors() {
        mutableState.update {
            it.copy(smsResult = null)
        }
    }

    fun modifyPassword() {
        // The mismatch check and the validity check both run, so both errors can show at once. The
        // request is only sent when the password is valid and confirmed.
        val isPasswordConfirmed = mutableState.value.password == mutableState.value.passwordConfirmed
        if (!isPasswordConfirmed) {
            mutableState.update {
                it.copy(confirmErrorRes = R.string.account_error_confirm_password_mismatch)
            }
        }
        val isPasswordValid = ValidationUtils.isValidPassword(mutableState.value.password)
        if (!isPasswordValid) {
            mutableState.update {
                it.copy(passwordErrorRes = R.string.account_error_password_invalid)
            }
        } else if (isPasswordConfirmed) {
            viewModelScope.launch {
                // isSubmitting is shared with validateSmsCode, so a request from either one blocks
                // the other until it completes.
                if (!mutableState.value.isSubmitting) {
                    flow { emit(accountRepository.modifyPassword(mutableState.value.password)) }
                        .onStart {
                            mutableState.update { it.copy(isSubmitting = true) }
                        }
                        .onCompletion {
                            // onCompletion runs on normal end, on an exception and on
                            // cancellation, so the busy flag is always cleared.
                            mutableState.update { it.copy(isSubmitting = false) }
                        }
                        .collect { response ->
                            if (response is AbbApiResponse.Success) {
                                handleModifyPasswordSuccess()
                            } else if (response is AbbApiResponse.BizError) {
                                // A null server message is passed on as an empty string.
                                handleModifyPasswordError(response.code, response.message ?: "")
                            } else if (response is AbbApiResponse.NetworkError) {
                                showNetworkError(response.error)
                            }
                        }
                }
            }
        }
    }

    fun sendSmsCode() {
        val canSendSms = smsJob == null
        val isPhoneValid = ValidationUtils.isValidPhoneNumber(mutableState.value.phoneNumber)
        if (!isPhoneValid || !canSendSms) {
            return
        }
        if (smsJob == null) {
            // Each value the ticker emits is copied into mutableCountdown. The returned Job is
            // kept so a countdown in progress can be detected and cancelled.
            smsJob = countdown(60L)
                .onStart {
                    // The send request is launched as its own viewModelScope coroutine, so the
                    // ticker does not wait for the network. The countdown keeps running whatever
                    // the response is.
                    viewModelScope.launch {
                        // isSendingSms stops a second send from starting while one is still in
                        // flight.
                        if (!mutableState.value.isSendingSms) {
                            flow { emit(accountRepository.sendSmsCode()) }
                                .onStart {
                                    mutableState.update { it.copy(isSendingSms = true) }
                                }
                                .onCompletion {
                                    mutableState.update { it.copy(isSendingSms = false) }
                                }
                                .collect { response ->
                                    if (response is AbbApiResponse.Success) {
                                        handleSendSmsSuccess()
                                    } else if (response is AbbApiResponse.BizError) {
                                        handleSendSmsError(response.code, response.message ?: "")
                                    } else if (response is AbbApiResponse.NetworkError) {
                                        showNetworkError(response.error)
                                    }
                                }
                        }
                    }
                }
                .onEach { duration ->
                    mutableCountdown.update {
                        duration
                    }
                }
                // Once the countdown ends, a new code may be requested
                .onCompletion {
                    // This runs on normal completion and on cancellation, so the counter returns
                    // to 0 and resending is allowed again.
                    mutableCountdown.update { 0L }
                    smsJob = null
                }.launchIn(viewModelScope)
        }
    }

    fun toggleShowPassword() {
        mutableState.update {
            it.copy(showPassword = !it.showPassword)
        }
    }

    fun toggleShowConfirm() {
        mutableState.update {
            it.copy(showConfirm = !it.showConfirm)
        }
    }

    fun updatePassword(password: String) {
        mutableState.update {
            // Editing a field clears that field's error resource, so a stale message disappears
            // once the user types.
            it.copy(password = password, passwordErrorRes = null)
        }
    }

    fun updatePasswordConfirmed(passwordConfirmed: String) {
        mutableState.update {
            it.copy(passwordConfirmed = passwordConfirmed, confirmErrorRes = null)
        }
    }

    fun updatePhoneNumber(phoneNumber: String) {
        // Unlike the other setters, this one leaves every error field untouched.
        mutableState.update {
            it.copy(phoneNumber = phoneNumber)
        }
    }

    fun updateSmsCode(smsCode: String) {
        mutableState.update {
            it.copy(smsCode = smsCode, smsErrorRes = null)
        }
    }

    fun validateSmsCode() {
        viewModelScope.launch {
            if (!mutableState.value.isSubmitting) {
                // The previous SMS error is cleared before the new request is sent, so only the
                // latest result is shown.
                mutableState.update { it.copy(smsErrorRes = null) }
                flow { emit((accountRepository.validateSmsCode(mutableState.value.smsCode))) }
                    .onStart {
                        mutableState.update { it.copy(isSubmitting = true) }
                    }.onCompletion {
                        mutableState.update { it.copy(isSubmitting = false) }
                    }.collect { response ->
                        if (response is AbbApiResponse.Success) {
                            // A valid code stops the resend countdown and sets smsResult to
                            // success. clearErrors later resets smsResult to null.
                            cancelSmsCountdown()
                        } else if (response is AbbApiResponse.BizError) {
                            handleValidateSmsError(response.code, response.message ?: "")
                        } else if (response is AbbApiResponse.NetworkError) {
                            showNetworkError(response.error)
                        }
                    }
            }
        }
    }
}
