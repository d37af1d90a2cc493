/*
 * Runs a two-step phone-number change screen. In the first step, an SMS code is requested for the
 * current session and validated. In the second, a code is sent to newPhoneNumber and submitted
 * with that number. All UI fields live in one immutable UpdatePhoneNumberUiState held in a
 * MutableStateFlow, while the seconds of a 60-tick countdown travel on a separate flow. Starting a
 * countdown is also what triggers each SMS send, and countdownJob ensures only one countdown runs
 * at a time. Repository responses are mapped either to inline warnings in state or to the
 * inherited setErrorCode, setMessage and handleError, and the isSendingSms and isProcessing flags
 * stop overlapping requests.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.PasswordValidator
import app.ui.tickerFlow
import app.user.UserInfoRepository
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import data.account.AccountRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Both repositories are the only data sources used. Error reporting goes through the inherited
 * setErrorCode, setMessage and handleError.
 */
class UpdatePhoneNumberViewModel(
    val accountRepository: AccountRepository,
    val userInfoRepository: UserInfoRepository,
) : BaseErrorViewModel() {

    /**
     * Every change goes through update with copy, so coroutines that change different fields at
     * once don't overwrite each other's values.
     */
    private val state = MutableStateFlow(UpdatePhoneNumberUiState())
    /**
     * Holds the current countdown value, and 0 means no countdown is showing. It is reset to 0
     * both in each ticker's onCompletion and directly in launchUpdateSuccess and resetCountdown.
     */
    private val countdownSeconds = MutableStateFlow(0L)

    public val stateFlow: StateFlow<UpdatePhoneNumberUiState> = state.asStateFlow()
    val countdownFlow: StateFlow<Long> = countdownSeconds.asStateFlow()
    /**
     * This is non-null from launchIn until the ticker completes or one of the reset paths clears
     * it. Both start functions refuse to run while it is set.
     */
    private var countdownJob: Job? = null

    /**
     * Drops the one-shot success set by launchUpdateSuccess, so a later read of stateFlow no
     * longer sees it.
     */
    fun clearErrors() {
        state.update { it.copy(resultUpdatePhoneNumber = null) }
    }

    /**
     * Drops the one-shot success set by resetCountdown.
     */
    fun clearSmsErrors() {
        state.update { it.copy(resultValidateOldSmsCode = null) }
    }

    /**
     * An invalid number or a running countdown makes this a silent no-op, with no warning set. The
     * send reads newPhoneNumber again, so an edit made in between is what gets sent.
     */
    fun startNewCountdown() {
        val number = state.value.newPhoneNumber
        if (PasswordValidator.isValidPhoneNumber(number) && countdownJob == null) {
            // Each value from tickerFlow is copied into countdownSeconds by onEach, and the Job
            // returned by launchIn is kept so the ticker can be cancelled.
            countdownJob = tickerFlow(60L)
                .onStart {
                    // the SMS code is sent when the countdown starts
                    viewModelScope.launch {
                        // Skips a second send while one is in flight; the countdown still runs
                        // when the send is skipped or refused, and ends when it fails.
                        if (!state.value.isSendingSms) {
                            // Wrapping the suspend call in a flow lets onStart and onCompletion
                            // set and clear isSendingSms around it. onCompletion also runs on an
                            // exception or cancellation.
                            flow { emit(accountRepository.requestSmsCode(state.value.newPhoneNumber)) }
                                .onStart { state.update { it.copy(isSendingSms = true) } }
                                .onCompletion { state.update { it.copy(isSendingSms = false) } }
                                .collect { response ->
                                    when (response) {
                                        is AbbApiResponse.BizError -> handleNewSmsError(response.code, response.msg ?: "")
                                        is AbbApiResponse.ExceptionResponse -> {
                                            // Cancelling the ticker fires its onCompletion, which
                                            // zeroes the counter and clears countdownJob, so a
                                            // retry can start at once.
                                            countdownJob?.cancel()
                                            handleError(response.throwable)
                                        }
                                        is AbbApiResponse.Success -> handleNewSmsSuccess()
                                    }
                                }
                        }
                    }
                }
                .onEach { time -> countdownSeconds.value = time }
                .onCompletion {
                    // This runs on both normal end and cancellation. Clearing the counter and the
                    // job is what re-enables startNewCountdown and startOldCountdown.
                    countdownSeconds.value = 0L
                    countdownJob = null
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Works like startNewCountdown but with no phone-number check.
     */
    fun startOldCountdown() {
        if (countdownJob != null) return
        if (countdownJob == null) {
            countdownJob = tickerFlow(60L)
                .onStart {
                    // the SMS code is sent when the countdown starts
                    viewModelScope.launch {
                        // Skips a second send while one is in flight; the countdown still runs
                        // when the send is skipped or refused, and ends when it fails.
                        if (!state.value.isSendingSms) {
                            // No number is passed here, so the target is whatever the
                            // session-bound request chooses. oldPhoneNumber is not read.
                            flow { emit(accountRepository.requestSmsCodeWithSession()) }
                                .onStart { state.update { it.copy(isSendingSms = true) } }
                                .onCompletion { state.update { it.copy(isSendingSms = false) } }
                                .collect { response ->
                                    when (response) {
                                        is AbbApiResponse.BizError -> handleOldSmsError(response.code, response.msg ?: "")
                                        is AbbApiResponse.ExceptionResponse -> {
                                            countdownJob?.cancel()
                                            handleError(response.throwable)
                                        }
                                        is AbbApiResponse.Success -> handleOldSmsSuccess()
                                    }
                                }
                        }
                    }
                }
                .onEach { time -> countdownSeconds.value = time }
                .onCompletion {
                    countdownSeconds.value = 0L
                    countdownJob = null
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Editing the number clears any warning left by updatePhoneNumber or handleUpdateError.
     */
    fun setNewPhoneNumber(phoneNumber: String) {
        state.update { it.copy(newPhoneNumber = phoneNumber, newPhoneNumberWarning = null) }
    }

    fun setOldPhoneNumber(phoneNumber: String) {
        state.update { it.copy(oldPhoneNumber = phoneNumber) }
    }


    /**
     * smsCodeWarning is shared by both code fields, so editing either one clears it.
     */
    fun setNewSmsCode(smsCode: String) {
        state.update { it.copy(newSmsCode = smsCode, smsCodeWarning = null) }
    }

    fun setOldSmsCode(smsCode: String) {
        state.update { it.copy(oldSmsCode = smsCode, smsCodeWarning = null) }
    }

    /**
     * phone and code are captured before the launch, so edits made during the request don't change
     * what is sent. For example, a number rejected by isValidPhoneNumber only sets the warning and
     * makes no request.
     */
    fun updatePhoneNumber() {
        val phone = state.value.newPhoneNumber
        val code = state.value.newSmsCode
        if (!PasswordValidator.isValidPhoneNumber(phone)) {
            state.update { it.copy(newPhoneNumberWarning = R.string.illegal_mobile_phone_notice) }
            return
        }
        viewModelScope.launch {
            // A second call while a request is running does nothing.
            if (!state.value.isProcessing) {
                state.update { it.copy(smsCodeWarning = null) }
                flow { emit(accountRepository.updatePhoneNumber(phone, code)) }
                    .onStart { state.update { it.copy(isProcessing = true) } }
                    .onCompletion { state.update { it.copy(isProcessing = false) } }
                    .collect { response ->
                        when (response) {
                            is AbbApiResponse.BizError -> handleUpdateError(response.code, response.msg ?: "")
                            is AbbApiResponse.ExceptionResponse -> handleError(response.throwable)
                            is AbbApiResponse.Success -> response.data?.token?.let {
                                // A Success whose data or token is null ends here with no result
                                // and no error.
                                launchUpdateSuccess(it)
                            }
                        }
                    }
            }
        }
    }

    /**
     * oldSmsCode is read inside the flow, at the moment the request is emitted.
     */
    fun validateOldSmsCode() {
        viewModelScope.launch {
            if (!state.value.isProcessing) {
                state.update { it.copy(smsCodeWarning = null) }
                flow { emit(accountRepository.validateSmsCodeWithSession(state.value.oldSmsCode)) }
                    .onStart { state.update { it.copy(isProcessing = true) } }
                    .onCompletion { state.update { it.copy(isProcessing = false) } }
                    .collect { response ->
                        when (response) {
                            is AbbApiResponse.BizError -> handleValidateFailure(response.code, response.msg ?: "")
                            is AbbApiResponse.ExceptionResponse -> handleError(response.throwable)
                            is AbbApiResponse.Success -> resetCountdown()
                        }
                    }
            }
        }
    }

    /**
     * Every code is treated the same way. A non-empty server message is shown, and an empty one
     * shows nothing.
     */
    private fun handleNewSmsError(code: Int, message: String) {
        when (code) {
            else -> if (message.isNotEmpty()) setMessage(message)
        }
    }

    /**
     * Sets the flag that records a code was sent to the new number.
     */
    private fun handleNewSmsSuccess() {
        state.update { it.copy(isSmsSentToNewPhone = true) }
        setErrorCode(2132017985)
    }

    /**
     * Code 2002 gets its own notice, and any other code gets the second one. The server message is
     * not shown.
     */
    private fun handleOldSmsError(code: Int, message: String) {
        when (code) {
            2002 -> setErrorCode(R.string.old_sms_code_illegal_notice)
            else -> setErrorCode(R.string.old_phone_number_illegal_notice)
        }
    }

    /**
     * Sets the flag that records a code was sent to the old phone.
     */
    private fun handleOldSmsSuccess() {
        state.update { it.copy(isSmsSentToOldPhone = true) }
        setErrorCode(2132017985)
    }

    /**
     * Codes 501 and 2003 become an inline code warning, 4007 and 4008 an inline number warning,
     * and 4009 a reported error. Any other code gets the generic message; for example, 4008 places
     * its warning under the new-number field.
     */
    private fun handleUpdateError(code: Int, message: String) {
        when (code) {
            501, 2003 -> state.update { it.copy(smsCodeWarning = R.string.sms_code_illegal_notice) }
            4007 -> state.update { it.copy(newPhoneNumberWarning = R.string.num_of_phone_number_limit_warning) }
            4009 -> setErrorCode(R.string.error_user_password_error)
            4008 -> state.update { it.copy(newPhoneNumberWarning = R.string.whether_bind_different_countries_warning) }
            else -> setErrorCode(R.string.error_message)
        }
    }

    /**
     * Only 501 and 2003 become an inline code warning, and everything else gets the generic
     * message.
     */
    private fun handleValidateFailure(code: Int, message: String) {
        when (code) {
            501, 2003 -> state.update { it.copy(smsCodeWarning = R.string.sms_code_illegal_notice) }
            else -> setErrorCode(R.string.error_message)
        }
    }
    /**
     * This runs in its own coroutine, so the caller's isProcessing is cleared by onCompletion
     * before these steps finish. That is why isProcessing is set to false again at the end.
     */
    private fun launchUpdateSuccess(token: String) {
        viewModelScope.launch {
            // loadSettings starts only after saveAccessToken returns.
            accountRepository.saveAccessToken(token)
            userInfoRepository.loadSettings()
            // The countdown is stopped and its fields cleared directly here, so the result below
            // is published with the counter already at 0.
            countdownJob?.cancel()
            countdownSeconds.value = 0L
            countdownJob = null
            state.update { it.copy(resultUpdatePhoneNumber = Result.success(Any()), isProcessing = false, smsCodeWarning = null) }
        }
    }

    /**
     * Ends any countdown after the old code is accepted and publishes a one-shot success, which
     * clearSmsErrors later clears.
     */
    private fun resetCountdown() {
        countdownJob?.cancel()
        countdownSeconds.value = 0L
        countdownJob = null
        state.update { it.copy(resultValidateOldSmsCode = Result.success(Any()), smsCodeWarning = null) }
    }
}
