/*
 * Backs a phone-number registration screen. Setters copy user input into one immutable
 * RegisterUiState held in a StateFlow, and register() checks that state before calling
 * AccountRepository.register on viewModelScope. sendSmsCode() starts a 60-tick countdown, exposed
 * as countdownFlow, and requests a code alongside it; the running countdown job is kept in smsJob
 * so repeat taps are ignored until it ends. The isLoading and isSmsSending flags are set when a
 * request flow starts and cleared when it completes, on success or failure. The init block
 * replaces the default agreement links once the repository returns them.
 */
package com.zenrevo.ability.charge.viewmodel

import android.os.Build
import androidx.lifecycle.SavedStateHandle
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
import state.RegisterUiState
import app.ui.tickerFlow
import app.ui.PasswordValidator as InputValidator

class RegisterViewModel(
    private val accountRepository: AccountRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Seeded from saved state so the flag survives process recreation; a missing key gives false.
     */
    private val mutableUiState = MutableStateFlow(
        RegisterUiState(
            playEnterAnimation = savedStateHandle[PLAY_ENTER_ANIMATION] ?: false
        )
    )
    /**
     * Holds the latest value from the SMS ticker; 0 means no countdown is running, and the
     * ticker's onCompletion puts it back to 0.
     */
    private val mutableCountdown = MutableStateFlow(0L) // 进度

    val uiState = mutableUiState.asStateFlow()
    val countdownFlow = mutableCountdown.asStateFlow()

    /**
     * Stays null until the agreement request in init succeeds; until then privacyUrl returns the
     * built-in default.
     */
    private var privacyUrlValue: String? = null
    val privacyUrl: String get() =
        privacyUrlValue ?: "https://test.api.backoffice.example/document/privacy-instructions/abstract"

    /**
     * Filled the same way as privacyUrlValue; termsUrl falls back to its default while this is
     * null.
     */
    private var termsUrlValue: String? = null
    val termsUrl: String get() =
        termsUrlValue ?: "https://test.api.backoffice.example/document/privacy-instructions/terms-of-use"

    /**
     * stop the enter animation from playing again
     */
    fun clearError() {
        // Only playEnterAnimation is reset here; every other field is copied unchanged.
        mutableUiState.update { uiState ->
            uiState.copy(
                playEnterAnimation = false
            )
        }
    }

    /**
     * Clear the register result.
     */
    fun clearTransientState() {
        // Resetting registerResult to null means a later successful registration arrives as a
        // fresh value instead of the old Result.
        mutableUiState.update { uiState ->
            uiState.copy(
                registerResult = null
            )
        }
    }

    /**
     * register
     *
     */
    fun register() {
        viewModelScope.launch {
            // Checks run against this snapshot, but the request flow reads the state again when it
            // starts, so edits made in between are what gets sent.
            val uiStateValue = mutableUiState.value
            // All three checks run before deciding; an unaccepted agreement plus a bad phone
            // number shows two messages.
            var canRegister = true
            // every failed check shows its own message
            if (!uiStateValue.isAgreementAccepted) {
                showMessage(R.string.agreement_choice_error)
                canRegister = false
            }
            if (!InputValidator.isValidPhoneNumber(uiStateValue.username)) {
                showMessage(R.string.account_error)
                canRegister = false
            }
            if (uiStateValue.password != uiStateValue.passwordConfirmed) {
                showMessage(R.string.password_confirm_error)
                canRegister = false
            }
            when {
                // The password rule comes first in the when, so an invalid password only adds
                // password_error and blocks registering even when canRegister is still true.
                !InputValidator.isValidPassword(uiStateValue.password) -> {
                    showMessage(R.string.password_error)
                }
                canRegister -> {
                    // Skips a second request while one is in flight, since isLoading stays true
                    // from onStart until onCompletion.
                    if (!uiStateValue.isLoading) {
                        flow {
                            val currentState = mutableUiState.value
                            // The device string joins brand and model with a space: BRAND "acme"
                            // and MODEL "X1" give "acme X1".
                            emit(
                                accountRepository.register(
                                    currentState.username,
                                    currentState.password,
                                    currentState.smsCode,
                                    APP_VERSION,
                                    Build.BRAND + " " + Build.MODEL,
                                    Build.VERSION.RELEASE
                                )
                            )
                        }.onStart {
                            // Setting isLoading before the request is emitted is what the
                            // isLoading guard above depends on.
                            mutableUiState.update { uiState ->
                                uiState.copy(isLoading = true)
                            }
                        }.onCompletion {
                            // Runs whether the flow ends normally or with an exception, so the
                            // loading flag cannot stay set.
                            mutableUiState.update { uiState ->
                                uiState.copy(isLoading = false)
                            }
                        }.collect {
                            // A BizError with a null message passes an empty string; showError
                            // ignores the message anyway and picks text only from the code.
                            when (it) {
                                is AbbApiResponse.Success -> {
                                    // A Success without data or token counts as a failure:
                                    // showError() uses its default code -1, which maps to
                                    // network_error.
                                    val token = it.data?.token
                                    if (token != null) {
                                        handleRegisterSuccess(token)
                                    } else {
                                        showError()
                                    }
                                }

                                is AbbApiResponse.BizError -> showError(it.code, it.message ?: "")
                                is AbbApiResponse.Failure -> handleException(it.error)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * send sms code
     *
     */
    fun sendSmsCode() {
        // A countdown in progress means a code was just requested, so the call returns without any
        // message.
        if (smsJob != null) {
            return
        }
        val account = mutableUiState.value.username
        if (account.isEmpty()) {
            showMessage(R.string.account_empty_error)
        } else if (!InputValidator.isValidPhoneNumber(account)) {
            showMessage(R.string.account_error)
        } else if (smsJob == null) {
            // The request is launched from onStart in its own coroutine, so the ticker keeps
            // emitting while the network call runs; the countdown starts whatever the request's
            // outcome.
            smsJob = tickerFlow(60)
                .onStart {
                    viewModelScope.launch {
                        // Prevents overlapping send requests; isSmsSending is set in the inner
                        // flow's onStart and cleared in its onCompletion.
                        if (!mutableUiState.value.isSmsSending) {
                            flow {
                                val currentState = mutableUiState.value
                                emit(accountRepository.sendSmsCode(currentState.username))
                            }.onStart {
                                mutableUiState.update { uiState ->
                                    uiState.copy(isSmsSending = true)
                                }
                            }.onCompletion {
                                mutableUiState.update { uiState ->
                                    uiState.copy(isSmsSending = false)
                                }
                            }.collect {
                                when (it) {
                                    is AbbApiResponse.Success -> onSmsCodeSent()
                                    is AbbApiResponse.BizError -> showSmsError(it.code, it.message ?: "")
                                    is AbbApiResponse.Failure -> handleException(it.error)
                                }
                            }
                        }
                    }
                }
                .onEach { seconds ->
                    mutableCountdown.update { seconds }
                }.onCompletion {
                    // reset the countdown so a new code can be requested
                    mutableCountdown.update { 0L }
                    // Clearing the reference when the ticker ends, or when viewModelScope is
                    // cancelled, is what lets sendSmsCode start a new countdown.
                    smsJob = null
                }.launchIn(viewModelScope)
        }
    }

    private suspend fun handleRegisterSuccess(token: String) {
        // The token save is awaited before registerResult is set, so by the time success is
        // observed the save call has returned.
        accountRepository.saveRegisterToken(token)
        mutableUiState.update { uiState ->
            uiState.copy(isLoading = false, registerResult = Result.success(Unit))
        }
    }

    /**
     * Codes 501 and 2003 map to sms_code_error and 4001 to register_error; anything else,
     * including the default -1, shows network_error.
     */
    private fun showError(
        code: Int = -1,
        @Suppress("UNUSED_PARAMETER") message: String = ""
    ) {
        showMessage(
            when (code) {
                501, 2003 ->
                    R.string.sms_code_error

                4001 ->
                    R.string.register_error

                else ->
                    R.string.network_error
            }
        )
    }

    /**
     * The code is ignored; the server's message text is shown as is, and an empty message shows
     * nothing.
     */
    private fun showSmsError(
        @Suppress("UNUSED_PARAMETER") code: Int,
        message: String
    ) {
        if (message.isNotEmpty()) {
            showTextMessage(message)
        }
    }

    /**
     * isSmsSent is set before the confirmation message so the state already reflects the sent
     * code.
     */
    private fun onSmsCodeSent() {
        mutableUiState.update { uiState ->
            uiState.copy(isSmsSent = true)
        }
        showMessage(R.string.sms_sent_success)
    }

    /**
     * toggle the PasswordVisibility
     */
    fun togglePasswordVisibility() {
        // Flips the current flag inside update, so two quick calls cancel each other out.
        mutableUiState.update { uiState ->
            uiState.copy(isPasswordVisible = !uiState.isPasswordVisible)
        }
    }

    /**
     * toggle the confirm PasswordVisibility
     */
    fun toggleConfirmPasswordVisibility() {
        mutableUiState.update { uiState ->
            uiState.copy(isConfirmPasswordVisible = !uiState.isConfirmPasswordVisible)
        }
    }

    /**
     * set the password
     *
     * @param password
     */
    fun setPassword(password: String) {
        mutableUiState.update { uiState ->
            uiState.copy(password = password)
        }
    }

    /**
     * set the confirm password
     *
     * @param passwordConfirmed
     */
    fun setPasswordConfirmed(passwordConfirmed: String) {
        mutableUiState.update { uiState ->
            uiState.copy(passwordConfirmed = passwordConfirmed)
        }
    }

    /**
     * set the agreement accepted
     *
     * @param accepted
     */
    fun setAgreementAccepted(accepted: Boolean) {
        mutableUiState.update { uiState ->
            uiState.copy(isAgreementAccepted = accepted)
        }
    }

    /**
     * set the sms code
     *
     * @param smsCode
     */
    fun setSmsCode(smsCode: String) {
        mutableUiState.update { uiState ->
            uiState.copy(smsCode = smsCode)
        }
    }

    /**
     * set the username
     *
     * @param username
     */
    fun setUsername(username: String) {
        mutableUiState.update { uiState ->
            uiState.copy(username = username)
        }
    }

    /**
     * Non-null exactly while a countdown is being collected; set in sendSmsCode and cleared in the
     * ticker's onCompletion.
     */
    private var smsJob: Job? = null

    /**
     * Runs once per ViewModel. A failed request leaves both links at their defaults, and a Success
     * with null data sets both values to null, which also yields the defaults.
     */
    init {
        viewModelScope.launch {
            val agreementResult = accountRepository.fetchAgreementInfo()
            if (agreementResult is AbbApiResponse.Success) {
                val info = agreementResult.data
                termsUrlValue = info?.terms
                privacyUrlValue = info?.privacy
            }
        }
    }

    companion object {
        private const val PLAY_ENTER_ANIMATION = "play_enter_animation"
        /**
         * Sent as the version argument of every register call.
         */
        private const val APP_VERSION = "2.1.2"
    }
}
