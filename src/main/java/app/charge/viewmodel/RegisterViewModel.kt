/*
 * Drives a phone-number registration screen by holding all form input in one RegisterUiState flow,
 * validating it, and submitting it through AccountRepository, then saving the returned token on
 * success. Building the view model starts a fetch of agreement links whose URLs replace fixed
 * fallbacks when the fetch succeeds. A separate countdown flow, guarded by smsJob, allows only one
 * SMS countdown at a time, and the code request fires as that countdown starts. Setters copy
 * single fields into the state, while result is set on success and stays until resetTransientState
 * clears it.
 */
package app.charge.viewmodel

import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.PasswordValidator
import com.zenrevo.ability.charge.R
import app.ui.tickerFlow
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData
import data.account.AccountRepository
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

/**
 * savedState is read only once, for play_enter_animation, which defaults to false when the key is
 * absent.
 */
class RegisterViewModel(
    private val accountRepository: AccountRepository,
    savedState: SavedStateHandle
) : BaseViewModel() {

    private val mutableState = MutableStateFlow(
        RegisterUiState(
            shouldPlayEnterAnimation = savedState["play_enter_animation"] ?: false
        )
    ).also {
        //获取用户协议地址
        viewModelScope.launch {
            // Runs once per view model instance, started from the also block while the state flow
            // is built.
            val response = accountRepository.getAgreementInfo()
            // Only a Success carrying AgreementInfo stores URLs; any other outcome leaves them
            // null, so the getters fall back to their fixed addresses.
            if (response is AbbApiResponse.Success && response.data is AbbApiResponseData.AgreementInfo) {
                setTermsOfUseUrl(response.data.usageUrl)
                setPrivacyUrl(response.data.privacyUrl)
            }
        }
    }

    /**
     * Non-null exactly while a countdown is active; the ticker's onCompletion resets it to null,
     * whether the countdown ends normally or is cancelled.
     */
    private var smsJob: Job? = null

    /**
     * Holds the latest value emitted by tickerFlow, and 0 whenever no countdown runs.
     */
    private val mutableCountdown = MutableStateFlow(0L)

    val state = mutableState.asStateFlow()
    val countdown = mutableCountdown.asStateFlow()

    private var privacyUrl: String? = null
    private var termsOfUseUrl: String? = null

    private fun setTermsOfUseUrl(termsOfUseUrl: String?) {
        this.termsOfUseUrl = termsOfUseUrl
    }

    private fun setPrivacyUrl(privacyUrl: String?) {
        this.privacyUrl = privacyUrl
    }

    /**
     * Once cleared, any later collector sees false, so the saved-state flag takes effect only
     * until this is called.
     */
    fun resetState() {
        mutableState.update {
            it.copy(shouldPlayEnterAnimation = false)
        }
    }

    /**
     * The fallback is returned while the agreement fetch is still pending or if it did not yield a
     * URL.
     */
    fun getPrivacyUrl(): String {
        return privacyUrl
            ?: "https://test.api.backoffice.example/document/privacy-instructions/abstract"
    }

    fun getTermsOfUseUrl(): String {
        return termsOfUseUrl
            ?: "https://test.api.backoffice.example/document/privacy-instructions/terms-of-use"
    }

    /**
     * All four checks run without stopping early, so several setErrorCode calls can happen in
     * order. For example, an unread agreement plus mismatched passwords produces two calls. The
     * request is sent only when every check passes.
     */
    fun register() {
        viewModelScope.launch {
            var isFormValid = true
            if (mutableState.value.isRead.not()) {
                setErrorCode(R.string.register_read_confirmed_error)
                isFormValid = false
            }

            if (PasswordValidator.isValidPhoneNumber(mutableState.value.username).not()) {
                setErrorCode(R.string.register_phone_error)
                isFormValid = false
            }

            if (mutableState.value.password != mutableState.value.passwordConfirmed) {
                setErrorCode(R.string.register_confirm_password_error)
                isFormValid = false
            }

            if (PasswordValidator.isValidPassword(mutableState.value.password).not()) {
                setErrorCode(R.string.register_password_rule_error)
                isFormValid = false
            }
            if (isFormValid) {
                // Skips submission while an earlier request is still in flight.
                if (mutableState.value.isLoading) {
                    return@launch
                }
                // The cold flow emits exactly one repository response. onStart sets isLoading
                // before the call, and onCompletion clears it even when collection fails or is
                // cancelled.
                flow {
                    emit(
                        accountRepository.register(
                            mutableState.value.username,
                            mutableState.value.password,
                            mutableState.value.smsCode,
                            "2.3.0",
                            "${Build.BRAND} ${Build.MODEL}",
                            Build.VERSION.RELEASE
                        )
                    )
                }
                    .onStart {
                        mutableState.update {
                            it.copy(isLoading = true)
                        }
                    }
                    .onCompletion {
                        mutableState.update {
                            it.copy(isLoading = false)
                        }
                    }
                    .collect { response ->
                        when (response) {
                            is AbbApiResponse.Success -> {
                                // A Success without Register data or without a token is reported
                                // with code -1, which showError maps to unknown_error.
                                if (response.data is AbbApiResponseData.Register) {
                                    val token = response.data.token
                                    if (token != null) {
                                        registerOnSuccess(token)
                                    } else {
                                        showError(-1, "")
                                    }
                                } else {
                                    showError(-1, "")
                                }
                            }

                            is AbbApiResponse.BizError -> {
                                showError(response.code, response.msg ?: "")
                            }

                            is AbbApiResponse.ExceptionResponse -> {
                                handleError(response.throwable)
                            }
                        }
                    }

            }
        }
    }

    /**
     * The token is saved before result is published, so observers reacting to result find it
     * already stored.
     */
    private suspend fun registerOnSuccess(token: String) {
        accountRepository.saveAccessToken(token)
        mutableState.update {
            it.copy(isLoading = false, result = Result.success(Unit))
        }
    }

    /**
     * Only the code selects the message. For example, code 2003 gives register_fields_error and -1
     * gives unknown_error.
     */
    private fun showError(code: Int, msg: String) {
        when (code) {
            501, 2003 -> setErrorCode(R.string.register_fields_error)

            4001      -> setErrorCode(R.string.register_failed)
            else      -> setErrorCode(R.string.unknown_error)
        }
    }

    /**
     * result is one-shot: the UI clears it after handling it, so the success is not handled again
     * on recomposition.
     */
    fun resetTransientState() {
        mutableState.update {
            it.copy(result = null)
        }
    }

    /**
     * Checks run in order: an active countdown, then an empty number, then an invalid number, so
     * an empty field reports the empty-phone message rather than register_phone_error.
     */
    fun sendSmsCode() {
        if (smsJob != null) {
            //发送短信间隔时间没有到
            return
        }

        if (mutableState.value.username.isEmpty()) {
            setErrorCode(R.string.register_send_sms_phone_empty)
            return
        }

        if (PasswordValidator.isValidPhoneNumber(mutableState.value.username).not()) {
            setErrorCode(R.string.register_phone_error)
            return
        }

        if (smsJob == null) {
            // Each call to sendSmsCode starts a 60-tick countdown, and while it runs, smsJob stays
            // set and blocks further sends. The request is launched from onStart; a refused
            // request leaves the countdown running, one that fails to reach the server ends it.
            smsJob = tickerFlow(60)
                .onStart {
                    //开始计时的时候
                    viewModelScope.launch {
                        // If a request is already in flight, none is sent, but the new countdown
                        // still runs.
                        if (!mutableState.value.isSendingSms) {
                            //非发送中
                            flow {
                                emit(accountRepository.requestSmsCode(mutableState.value.username))
                            }
                                .onStart {
                                    //开始请求接口

                                    mutableState.update {
                                        it.copy(isSendingSms = true)
                                    }
                                }
                                .onCompletion {
                                    mutableState.update {
                                        it.copy(isSendingSms = false)
                                    }
                                }
                                .collect { response ->
                                    when (response) {
                                        is AbbApiResponse.Success -> {
                                            onSmsCodeSent()
                                        }

                                        is AbbApiResponse.BizError -> {
                                            showSmsCodeError(response.code, response.msg ?: "")
                                        }

                                        is AbbApiResponse.ExceptionResponse -> {
                                            // Cancelling triggers the onCompletion below, which
                                            // resets countdown to 0 and smsJob to null, so the
                                            // user can resend at once.
                                            smsJob?.cancel()
                                            handleError(response.throwable)
                                        }
                                    }
                                }

                        }
                    }
                }
                .onEach { remaining ->
                    mutableCountdown.update { remaining }
                }
                .onCompletion {
                    // Runs on both natural end and cancel, keeping countdown and smsJob consistent
                    // for the next sendSmsCode.
                    mutableCountdown.update { 0 }
                    smsJob = null
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * isSmsSent stays true for the rest of the view model's life, and the success notice goes
     * through setErrorCode.
     */
    private fun onSmsCodeSent() {
        mutableState.update {
            it.copy(isSmsSent = true)
        }
        setErrorCode(R.string.register_send_sms_success)
    }

    /**
     * The code is not consulted; an empty server message produces no feedback at all.
     */
    private fun showSmsCodeError(code: Int, msg: String) {
        if (msg.isNotEmpty()) {
            setMessage(msg)
        }
    }

    /**
     * Each call flips the flag, so two calls restore the starting value.
     */
    fun togglePasswordConfirmedVisibility() {
        mutableState.update {
            it.copy(obscurePasswordConfirmed = it.obscurePasswordConfirmed.not())
        }
    }

    fun togglePasswordVisibility() {
        mutableState.update {
            it.copy(obscurePassword = it.obscurePassword.not())
        }
    }

    /**
     * Setters store raw input only; validation happens later in register and sendSmsCode.
     */
    fun setPassword(password: String) {
        mutableState.update {
            it.copy(password = password)
        }
    }

    fun setPasswordConfirmed(passwordConfirmed: String) {
        mutableState.update {
            it.copy(passwordConfirmed = passwordConfirmed)
        }
    }

    fun setAgreed(agreed: Boolean) {
        mutableState.update {
            it.copy(isRead = agreed)
        }
    }

    fun setSmsCode(smsCode: String) {
        mutableState.update {
            it.copy(smsCode = smsCode)
        }
    }

    /**
     * The username doubles as the phone number for both SMS requests and registration.
     */
    fun setUsername(username: String) {
        mutableState.update {
            it.copy(username = username)
        }
    }


}
