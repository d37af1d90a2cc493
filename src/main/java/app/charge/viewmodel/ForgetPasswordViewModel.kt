/*
 * Drives a password-reset screen. Setters and toggles write into one immutable
 * ForgetPasswordUiState held in a MutableStateFlow, and three network actions read from it.
 * sendSmsCode starts a ticker whose ticks feed countdown, with the SMS request launched beside it.
 * validateSmsCode checks the code and then blanks the password fields, and resetPassword submits
 * phone, new password and code. Each request is a cold flow whose onStart and onCompletion toggle
 * a busy flag, and its AbbApiResponse is mapped to a state change, a string-resource error via
 * setErrorCode, or handleError.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.PasswordValidator
import app.ui.tickerFlow
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import data.account.AccountRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class ForgetPasswordViewModel(
    private val accountRepository: AccountRepository
) : BaseErrorViewModel() {

    /**
     * Holds the running ticker's job. sendSmsCode treats a non-null value as "countdown in
     * progress", and the ticker's onCompletion sets it back to null.
     */
    private var countdownJob: Job? = null

    // Private mutable state exposed as read-only uiState
    private val mutableUiState = MutableStateFlow(ForgetPasswordUiState())
    val uiState: StateFlow<ForgetPasswordUiState> = mutableUiState.asStateFlow()

    private val mutableCountdown = MutableStateFlow<Long>(0L)
    /**
     * Carries the latest tick from the SMS ticker, and 0 when no countdown is running.
     */
    val countdown: StateFlow<Long> = mutableCountdown.asStateFlow()

    fun resetPassword() {

        // Both checks run before returning, so a password that is mismatched and also badly
        // formatted reaches setErrorCode twice, with the format error last.
        var isValid = true

        // Validate password confirmation
        if (mutableUiState.value.password != mutableUiState.value.passwordConfirmed) {
            setErrorCode(R.string.password_not_matched)
            isValid = false
        }

        // Validate password format
        if (!PasswordValidator.isValidPassword(mutableUiState.value.password)) {
            setErrorCode(R.string.password_format_error)
            isValid = false
        }

        // Return early if validation failed
        if (!isValid) {
            return
        }

        viewModelScope.launch {
            // A request already marked as processing turns this call into a no-op; isProcessing is
            // set in onStart and cleared when the request completes.
            if (mutableUiState.value.isProcessing) return@launch
            // The builder reads username, password and smsCode when the flow is collected, after
            // onStart has set isProcessing, so the values sent are those present at that moment
            // rather than at the call.
            flow {
                val response = accountRepository.resetPassword(
                    phoneNumber = mutableUiState.value.username,
                    newPassword = mutableUiState.value.password,
                    smsCode = mutableUiState.value.smsCode
                )
                emit(response)
            }.onStart {
                mutableUiState.update { it.copy(isProcessing = true) }
            }.onCompletion {
                // Update state to hide processing indicator
                mutableUiState.update { it.copy(isProcessing = false) }
            }.collect { response ->
                when (response) {
                    is AbbApiResponse.Success -> {
                        clearResetState()
                    }

                    is AbbApiResponse.BizError -> {
                        // A null message becomes an empty string; only the code decides which
                        // resource is shown.
                        showResetErrorMessage(response.code, response.msg ?: "")
                    }

                    is AbbApiResponse.ExceptionResponse -> {
                        handleError(response.throwable)
                    }
                }
            }
        }

    }

    fun clearErrorFlags() {
        mutableUiState.update {
            it.copy(resultResetPassword = null)
        }
    }

    fun clearSubmitFlags() {
        mutableUiState.update {
            it.copy(resultValidateSmsCode = null)
        }
    }

    /**
     * Marks the reset as done with a one-shot Result.success(Any()), which clearErrorFlags returns
     * to null.
     */
    private fun clearResetState() {
        mutableUiState.update {
            it.copy(
                isProcessing = false,
                resultResetPassword = Result.success(Any())
            )
        }
    }

    /**
     * Code 4004 maps to reset_password_failed, and every other business code maps to
     * unknown_error.
     */
    private fun showResetErrorMessage(code: Int, msg: String) {
        when (code) {
            4004 -> {
                this.setErrorCode(R.string.reset_password_failed)
            }

            else -> {
                this.setErrorCode(R.string.unknown_error)
            }
        }
    }

    /**
     * Branches are tested in order. While a countdown runs, the first branch wins, so an emptied
     * or malformed username produces no error until the ticker ends.
     */
    fun sendSmsCode() {
        when {

            //when the countdown job active(after send sms code and the count down is less than 60s), do nothing
            countdownJob != null -> {
                return
            }

            mutableUiState.value.username.isEmpty() -> {
                this.setErrorCode(R.string.username_empty)
            }

            !PasswordValidator.isValidPhoneNumber(mutableUiState.value.username) -> {
                setErrorCode(R.string.username_format_error)
            }

            else -> {
                if (countdownJob == null) {
                    // The SMS request is launched in its own coroutine from onStart, so the
                    // 60-tick countdown starts at once and keeps running when the server refuses
                    // the send; a send that fails to reach it ends the countdown.
                    countdownJob = tickerFlow(60L).onStart {
                        viewModelScope.launch {
                            // isSendingSms is set in onStart and reset when the request completes,
                            // so while it is true a new tick start sends nothing.
                            if (mutableUiState.value.isSendingSms) return@launch

                            flow {
                                val response = accountRepository.requestSmsCode(
                                    phoneNumber = mutableUiState.value.username
                                )
                                emit(response)
                            }.onStart {
                                mutableUiState.update { it.copy(isSendingSms = true) }
                            }.onCompletion {
                                // Update state to hide processing indicator
                                mutableUiState.update { it.copy(isSendingSms = false) }
                            }.collect { response ->
                                when (response) {
                                    is AbbApiResponse.Success -> {
                                        markSmsCodeSent()
                                    }

                                    is AbbApiResponse.BizError -> {
                                        // A business error leaves the ticker running, so a new
                                        // send is possible only after the countdown completes.
                                        showSmsErrorMessage(response.code, response.msg ?: "")
                                    }

                                    is AbbApiResponse.ExceptionResponse -> {
                                        // Cancelling the ticker runs its onCompletion, which
                                        // zeroes countdown and clears countdownJob. A connection
                                        // failure therefore allows an immediate retry, unlike a
                                        // business error.
                                        countdownJob?.cancel()
                                        handleError(response.throwable)
                                    }
                                }
                            }
                        }
                    }.onEach { tick -> mutableCountdown.value = tick }
                        .onCompletion {
                            // An ended or cancelled ticker resets the visible countdown to 0 and
                            // clears the job, so the next sendSmsCode call can start a new send.
                            mutableCountdown.value = 0L
                            countdownJob = null
                        }
                        .launchIn(viewModelScope)
                }
            }
        }
    }

    private fun showSmsErrorMessage(code: Int, msg: String) {
        // Shows the server's text as given, so a null or empty message shows nothing for a
        // business error.
        if (msg.isNotEmpty()) {
            this.setMessage(msg)
        }
    }

    /**
     * isSmsSent is only ever set to true in this class, so it stays true for the life of the
     * ViewModel.
     */
    private fun markSmsCodeSent() {
        mutableUiState.update {
            it.copy(
                isSmsSent = true
            )
        }
        // The "code sent" notice goes through setErrorCode, the same channel used for the
        // validation errors.
        setErrorCode(R.string.sms_code_sent)
    }

    /**
     * The flip is computed from the current value inside update, so a concurrent write cannot make
     * a toggle get lost.
     */
    fun togglePasswordVisibility() {
        mutableUiState.update { it.copy(obscurePassword = !it.obscurePassword) }
    }

    fun toggleConfirmVisibility() {
        mutableUiState.update { it.copy(obscurePasswordConfirmed = !it.obscurePasswordConfirmed) }
    }


    /**
     * Setters store raw text only. Checks happen later in resetPassword, sendSmsCode and
     * validateSmsCode.
     */
    fun updatePassword(password: String) {
        mutableUiState.update { it.copy(password = password) }
    }

    fun updatePasswordConfirmed(passwordConfirmed: String) {
        mutableUiState.update { it.copy(passwordConfirmed = passwordConfirmed) }
    }

    fun updateSmsCode(smsCode: String) {
        mutableUiState.update { it.copy(smsCode = smsCode) }
    }

    fun updateUsername(username: String) {
        mutableUiState.update { it.copy(username = username) }
    }

    fun validateSmsCode() {

        // Only the phone number is checked locally. The SMS code is sent as entered, even when
        // empty, and the server judges it.
        var isValid = true
        // Validate username format
        if (!PasswordValidator.isValidPhoneNumber(mutableUiState.value.username)) {
            setErrorCode(R.string.username_format_error)
            isValid = false
        }

        // Return early if validation failed
        if (!isValid) {
            return
        }

        viewModelScope.launch {
            // This shares isProcessing with resetPassword, so while either request is in flight a
            // call to the other does nothing.
            if (mutableUiState.value.isProcessing) return@launch

            flow {
                val response = accountRepository.validateSmsCode(
                    phoneNumber = mutableUiState.value.username,
                    smsCode = mutableUiState.value.smsCode
                )
                emit(response)
            }.onStart {
                mutableUiState.update { it.copy(isProcessing = true) }
            }.onCompletion {
                // Update state to hide processing indicator
                mutableUiState.update { it.copy(isProcessing = false) }
            }.collect { response ->
                when (response) {
                    is AbbApiResponse.Success -> {
                        clearPasswordFields()
                    }

                    is AbbApiResponse.BizError -> {
                        showValidateSmsErrorMessage(response.code, response.msg ?: "")
                    }

                    is AbbApiResponse.ExceptionResponse -> {
                        handleError(response.throwable)
                    }
                }
            }
        }

    }

    /**
     * Codes 501 and 2003 both map to sms_code_error, and all other codes map to unknown_error.
     */
    private fun showValidateSmsErrorMessage(code: Int, msg: String) {
        when (code) {
            501, 2003 -> {
                this.setErrorCode(R.string.sms_code_error)
            }

            else -> {
                this.setErrorCode(R.string.unknown_error)
            }
        }
    }

    /**
     * After a valid code, blanks both password fields and sets the one-shot resultValidateSmsCode,
     * which clearSubmitFlags returns to null.
     */
    private fun clearPasswordFields() {
        mutableUiState.update {
            it.copy(
                password = "",
                passwordConfirmed = "",
                resultValidateSmsCode = Result.success(Any())
            )
        }
    }


}
