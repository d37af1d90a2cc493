/*
 * Drives a phone-number login screen. User edits update an immutable LoginUiState held in a
 * MutableStateFlow. login() checks the agreement box and phone number, then sends either a
 * password or an SMS-code request. Each request is wrapped in a one-shot flow whose onStart and
 * onCompletion toggle isLoading. On success the token is saved, the device is registered and a
 * LoginResult is published, which the screen can clear with clearError. A countdown flow limits
 * SMS-code requests and reports the remaining time through timeFlow, and the terms and privacy
 * links are loaded once at construction.
 */
package com.zenrevo.ability.charge.viewmodel

import account.AccountRepository
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.viewmodel.LoginUiState.LoginMode
import com.zenrevo.ability.charge.viewmodel.LoginUiState.LoginResult
import device.DeviceManagerRepository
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
import app.ui.PasswordValidator as PhoneValidator
import app.ui.tickerFlow as timeTick

class LoginViewModel(
    private val accountRepository: AccountRepository,
    private val deviceManagerRepository: DeviceManagerRepository,
    state: SavedStateHandle
) : BaseViewModel() {

    /**
     * Seeded from the saved-state key "play_enter_animation"; a missing key counts as false.
     */
    private val uiState =
        MutableStateFlow(LoginUiState(playEnterAnimation = state.get<Boolean>("play_enter_animation") ?: false))
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Countdown value from the SMS ticker; 0 means no countdown is running.
     */
    private val timeState = MutableStateFlow(0L)

    val timeFlow = timeState.asStateFlow()

    /**
     * Non-null while a countdown runs; sendSmsCode uses it as a guard, and the ticker's
     * onCompletion resets it to null.
     */
    private var timeJob: Job? = null

    /**
     * Stays null until getAgreementInfo succeeds; the getter then falls back to a fixed default
     * address.
     */
    private var _termsUrl: String? = null
    val termsUrl
        get() = _termsUrl
            ?: "https://docs.example/document/privacy-instructions/terms-of-use"


    private var _privacyUrl: String? = null
    val privacyUrl
        get() = _privacyUrl
            ?: "https://docs.example/document/privacy-instructions/abstract"

    init {
        viewModelScope.launch {
            // Only a Success changes the links. A Success whose data is null sets both fields to
            // null, so both getters keep returning their defaults.
            when (val result = accountRepository.getAgreementInfo()) {
                is AbbApiResponse.Success -> {
                    _termsUrl = result.data?.termsUrl
                    _privacyUrl = result.data?.privacyUrl
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Turns the enter animation off so later collectors of the state see false.
     */
    fun resetTransientState() {
        uiState.update {
            it.copy(
                playEnterAnimation = false
            )
        }
    }

    /**
     * Dropping loginResult lets the screen react again to the next login outcome.
     */
    fun clearError() {
        uiState.update {
            it.copy(
                loginResult = null
            )
        }
    }

    /**
     * Switching mode clears the password field, which also holds the SMS code in VERIFICATION_CODE
     * mode. The field starts visible only in PASSWORD mode.
     */
    fun setLoginMode(mode: LoginMode) {
        uiState.update {
            it.copy(
                password = "",
                passwordVisible = mode == LoginMode.PASSWORD,
                loginMode = mode
            )
        }
    }

    fun togglePasswordVisibility() {
        uiState.update { it.copy(passwordVisible = !it.passwordVisible) }
    }

    fun updatePassword(password: String) {
        uiState.update { it.copy(password = password) }
    }

    fun setAgreementChecked(checked: Boolean) {
        uiState.update { it.copy(agreementChecked = checked) }
    }

    fun updateUsername(username: String) {
        uiState.update { it.copy(username = username) }
    }

    /**
     * Runs its checks in this order: when the box is unchecked, the terms message is shown first.
     * An invalid phone number then shows its own message and stops. Otherwise an unchecked box
     * stops silently, so its message is shown once.
     */
    fun login() {
        // 首选检测协议
        viewModelScope.launch {
            if (!uiStateFlow.value.agreementChecked) {
                showMessage(R.string.please_read_and_agree_to_the_terms)
            }
            if (!PhoneValidator.isValidPhoneNumber(uiState.value.username)) {
                showMessage(R.string.phone_number_invalid)
                return@launch
            }
            if (!uiStateFlow.value.agreementChecked) {
                return@launch
            }
            // Skips the request while an earlier login is still loading, so repeated taps send
            // only one request.
            if (uiState.value.isLoading) {
                return@launch
            }
            when (uiState.value.loginMode) {
                LoginMode.PASSWORD -> loginViaPassword()
                LoginMode.VERIFICATION_CODE -> loginViaSmsCode()
            }
        }
    }

    /**
     * The flow emits a single repository result. onCompletion runs after success, error or
     * cancellation, so isLoading never stays true.
     */
    private suspend fun loginViaPassword() {
        flow {
            emit(
                accountRepository.loginViaPassword(
                    uiState.value.username,
                    uiState.value.password
                )
            )
        }.onStart {
            uiState.update {
                it.copy(isLoading = true)
            }
        }.onCompletion {
            uiState.update {
                it.copy(isLoading = false)
            }
        }.collect { result ->
            when (result) {
                is AbbApiResponse.Success -> {
                    val data = result.data
                    // A Success without data goes to showLoginError with the default code -1,
                    // which shows user_center_pwd_invalid.
                    if (data == null) {
                        showLoginError(LoginMode.PASSWORD)
                    } else {
                        onLoginSuccess(data.token, false, LoginMode.PASSWORD)
                    }
                }

                is AbbApiResponse.BizError -> {
                    // A null server message becomes an empty string; showLoginError picks its
                    // toast from the code alone.
                    showLoginError(LoginMode.PASSWORD, result.code, result.message ?: "")
                }

                is AbbApiResponse.Failure -> {
                    showErrorMessage(result.message)
                }

                else -> {}
            }
        }
    }

    private suspend fun loginViaSmsCode() {
        // The password field is sent as the SMS code, together with a fixed version string, "BRAND
        // MODEL" and the OS release.
        flow {
            emit(
                accountRepository.loginViaSmsCode(
                    uiState.value.username,
                    uiState.value.password,
                    "2.1.2",
                    "${Build.BRAND} ${Build.MODEL}",
                    Build.VERSION.RELEASE
                )
            )
        }.onStart {
            uiState.update {
                it.copy(isLoading = true)
            }
        }.onCompletion {
            uiState.update {
                it.copy(isLoading = false)
            }
        }.collect { result ->
            when (result) {
                is AbbApiResponse.Success -> {
                    val data = result.data
                    if (data == null) {
                        showLoginError(LoginMode.VERIFICATION_CODE)
                    } else {
                        // Only this path forwards hasNoPassword; the password path always passes
                        // false.
                        onLoginSuccess(data.token, data.hasNoPassword, LoginMode.VERIFICATION_CODE)
                    }
                }

                is AbbApiResponse.BizError -> {
                    showLoginError(LoginMode.VERIFICATION_CODE, result.code, result.message ?: "")
                }

                is AbbApiResponse.Failure -> {
                    showErrorMessage(result.message)
                }

                else -> Unit
            }
        }
    }

    private suspend fun onLoginSuccess(
        token: String,
        hasNoPassword: Boolean,
        mode: LoginMode
    ) {
        // The token is saved and the device registered before the UI sees the result, and both
        // calls finish first.
        accountRepository.saveToken(token)
        deviceManagerRepository.registerDevice()
        uiState.update {
            it.copy(
                isLoading = false,
                loginResult = Result.success(
                    if (mode == LoginMode.VERIFICATION_CODE && hasNoPassword) {
                        LoginResult.NO_PASSWORD
                    } else {
                        LoginResult.SUCCESS
                    }
                )
            )
        }
    }

    private fun showLoginError(mode: LoginMode, code: Int = -1, message: String = "") {
        // Worked cases: 2003 shows tip_phone_unregistered. 501 shows it too, but only in SMS mode.
        // 4002 or 4003 shows tip_login_failed, and -1 or any other code shows
        // user_center_pwd_invalid.
        val toastRes = when (code) {
            2003 -> R.string.tip_phone_unregistered
            501 -> {
                if (mode == LoginMode.VERIFICATION_CODE) {
                    R.string.tip_phone_unregistered
                } else {
                    // Code 501 in password mode returns without showing any message.
                    return
                }
            }

            4002, 4003 -> R.string.tip_login_failed
            else -> R.string.user_center_pwd_invalid
        }
        showMessage(toastRes)
    }

    /**
     * 检测并请求短信验证码
     */
    fun sendSmsCode() {
        // 验证码倒计时中，不可以再次获取
        if (timeJob != null) {
            return
        }
        if (uiState.value.username.isEmpty()) {
            showMessage(R.string.phone_number_empty)
            return
        }
        if (!PhoneValidator.isValidPhoneNumber(uiState.value.username)) {
            showMessage(R.string.phone_number_invalid)
            return
        }
        // Assigning timeJob straight away makes a second call hit the guard above. The request is
        // launched in its own coroutine from onStart, so the countdown starts without waiting for
        // the network.
        timeJob =
            timeTick(60L)
                .onStart { viewModelScope.launch { requestSmsCode() } }
                .onEach { time -> timeState.update { time } }
                .onCompletion {
                    // Resets the shown countdown and clears the guard once the ticker ends or is
                    // cancelled, so a new code can be requested.
                    timeState.update { 0L }
                    timeJob = null
                }
                .launchIn(viewModelScope)
    }

    private suspend fun requestSmsCode() {
        // Stops a second request while one is in flight, no matter what state the countdown is in.
        if (uiStateFlow.value.isSendingCode) {
            return
        }
        flow {
            emit(accountRepository.sendSmsCode(uiState.value.username))
        }.onStart {
            uiState.update {
                it.copy(isSendingCode = true)
            }
        }.onCompletion {
            uiState.update {
                it.copy(isSendingCode = false)
            }
        }.collect { result ->
            when (result) {
                is AbbApiResponse.Success -> showAuthSuccess()
                is AbbApiResponse.BizError -> showError(result.code, result.message ?: "")
                is AbbApiResponse.Failure -> showErrorMessage(result.message)
                else -> Unit
            }
        }
    }

    private fun showAuthSuccess() {
        // Marks the state and tells the user the code was sent.
        uiState.update { it.copy(authFailed = true) }
        showMessage(R.string.sms_code_sent)
    }

    private fun showError(bizCode: Int, bizMessage: String) {
        // Only a non-empty server message is shown; bizCode is not used.
        if (bizMessage.isNotEmpty()) {
            showToastMessage(bizMessage)
        }
    }

}
