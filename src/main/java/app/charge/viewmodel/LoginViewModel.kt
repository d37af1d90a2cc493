/*
 * Drives a login screen where a phone number is paired with either a password or an SMS code. All
 * screen state lives in one MutableStateFlow exposed read-only, and each setter replaces it
 * through update with a copy. Each network call is wrapped in a flow whose onStart and
 * onCompletion raise and lower a busy flag (isLoggingIn or isSendingSms). onLoginClicked
 * validates, then dispatches by loginType, and a success saves the token, refreshes devices and
 * publishes a LoginResult. startCountdown runs a separate 60-step ticker that requests the SMS
 * code as it starts and mirrors each tick into countdownFlow.
 */
package app.charge.viewmodel

import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.charge.system.DeviceManagerRepository
import app.ui.PasswordValidator
import com.zenrevo.ability.charge.R
import app.ui.tickerFlow
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData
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

class LoginViewModel(
    private val accountRepository: AccountRepository,
    private val deviceManagerRepository: DeviceManagerRepository,
    state: SavedStateHandle
) : BaseViewModel() {

    /**
     * Assigned in init rather than inline so the saved enter-animation flag can be read while
     * building the first state.
     */
    private val _uiStateFlow: MutableStateFlow<LoginUiState>
    val uiStateFlow: StateFlow<LoginUiState>

    /**
     * Holds the current tick while a countdown runs and 0 otherwise; the completion handler of the
     * ticker resets it to 0.
     */
    private val _countdownFlow = MutableStateFlow(0L)
    val countdownFlow = _countdownFlow.asStateFlow()
    /**
     * Non-null exactly while a countdown flow is active, so startCountdown returns early and only
     * one ticker runs at a time; cleared in the ticker's onCompletion.
     */
    private var timerJob: Job? = null

    /**
     * Stays null until the agreement-info request in init succeeds; the getters below fall back to
     * built-in links meanwhile.
     */
    private var termsUrl: String? = null

    private var privacyUrl: String? = null

    /**
     * Returns the fetched link, or the default while the fetch is pending, after it failed, or
     * when the response carried no usageUrl.
     */
    fun getTermsUrl(): String = termsUrl ?: "https://backoffice.example/document/privacy-instructions/terms-of-use"

    fun getPrivacyUrl(): String = privacyUrl ?: "https://backoffice.example/document/privacy-instructions/abstract"

    init {
        // A missing "play_enter_animation" key yields false, so the animation only plays when the
        // caller stored true.
        _uiStateFlow = MutableStateFlow(
            LoginUiState(shouldPlayEnterAnimation = state.get<Boolean>("play_enter_animation") ?: false)
        ) // 初始化LoginUiState
        uiStateFlow = this._uiStateFlow.asStateFlow()

        // Fire-and-forget request; any non-Success response leaves both links null and the
        // defaults remain in use.
        viewModelScope.launch {
            val response = accountRepository.getAgreementInfo()
            if (response is AbbApiResponse.Success) {
                termsUrl = response.data?.usageUrl
                privacyUrl = response.data?.privacyUrl
            }
        }


    }

    /**
     * 只重置进入动画的状态
     */
    fun resetState() {
        _uiStateFlow.update { it.copy(shouldPlayEnterAnimation = false) }
    }

    fun onLoginClicked() {
        viewModelScope.launch {
            // Both checks run before aborting, so an unchecked agreement and an invalid phone
            // number each call setErrorCode before returning.
            var shouldAbort = false

            if (!uiStateFlow.value.isRead) {
                setErrorCode(R.string.str_please_check_agreement)
                shouldAbort = true
            }

            if (!PasswordValidator.isValidPhoneNumber(_uiStateFlow.value.username)) {
                setErrorCode(R.string.str_illegal_phone)
                shouldAbort = true
            }

            if (shouldAbort) return@launch

            // A tap while a login request is in flight does nothing, which avoids sending a second
            // concurrent login.
            if (!_uiStateFlow.value.isLoggingIn) {
                when (_uiStateFlow.value.loginType) {
                    LoginUiState.LoginType.PASSWORD -> loginViaPassword()
                    LoginUiState.LoginType.VERIFICATION_CODE -> loginViaSmsCode()
                }
            }

        }
    }

    fun clearErrors() {
        // Only the published result is cleared; username, password and other fields are kept.
        _uiStateFlow.update { it.copy(result = null) }
    }

    /**
     * 开始倒计时
     */
    fun startCountdown() {
        if (timerJob != null) {
            return
        }
        // An empty number gets its own message; a non-empty but invalid one gets the illegal-phone
        // message, and in both cases no timer starts.
        if (_uiStateFlow.value.username.isEmpty()) {
            setErrorCode(R.string.str_phone_empty)
            return
        }
        if (!PasswordValidator.isValidPhoneNumber(_uiStateFlow.value.username)) {
            setErrorCode(R.string.str_illegal_phone)
            return
        }
        if (timerJob != null) {
            return
        }
        // 从 60 开始倒计时，开始时发送验证码
        timerJob = tickerFlow(60).onStart {
            viewModelScope.launch {
                // If a send is already marked in progress, no new request is made, but the
                // countdown still runs.
                if (_uiStateFlow.value.isSendingSms) {
                    return@launch
                }
                flow {
                    emit(accountRepository.requestSmsCode(_uiStateFlow.value.username))
                }.onStart {
                    _uiStateFlow.update { it.copy(isSendingSms = true) }
                }.onCompletion {
                    _uiStateFlow.update { it.copy(isSendingSms = false) }
                }.collect { response ->
                    when (response) {
                        is AbbApiResponse.BizError -> showErrorMessage(response.code, response.msg ?: "")
                        is AbbApiResponse.ExceptionResponse -> {
                            // Cancelling the ticker triggers its onCompletion, which zeroes the
                            // countdown and clears timerJob so the user can request a code again
                            // at once.
                            timerJob?.cancel()
                            handleError(response.throwable)
                        }
                        is AbbApiResponse.Success -> markSmsFailure()
                    }
                }
            }
        }.onEach { _countdownFlow.update { _ -> it } }
            .onCompletion {
                // Runs after all 60 ticks or on cancellation; either way the countdown reads 0 and
                // timerJob becomes null, re-enabling startCountdown.
                _countdownFlow.update { 0L }
                timerJob = null
            }
            .launchIn(viewModelScope)
    }

    /**
     * Switching method always empties the password field, because the same field holds the SMS
     * code; text is hidden only in PASSWORD mode.
     */
    fun setLoginMethod(value: LoginUiState.LoginType) {
        _uiStateFlow.update {
            it.copy(password = "", obscure = value == LoginUiState.LoginType.PASSWORD, loginType = value)
        }
    }

    fun togglePasswordVisibility() {
        _uiStateFlow.update {
            it.copy(obscure = !it.obscure)
        }
    }

    fun updatePassword(password: String) {
        _uiStateFlow.update {
            it.copy(password = password)
        }
    }

    fun setAgreed(agreed: Boolean) {
        _uiStateFlow.update {
            it.copy(isRead = agreed)
        }
    }

    fun updateUsername(username: String) {
        _uiStateFlow.update {
            it.copy(username = username)
        }
    }

    private suspend fun loginViaPassword() {
        flow {
            // Username and password are read when the flow is collected, so the values at the time
            // of the click are sent.
            emit(accountRepository.loginViaPassword(_uiStateFlow.value.username, _uiStateFlow.value.password))
        }.onStart {
            _uiStateFlow.update { it.copy(isLoggingIn = true) }
        }.onCompletion {
            _uiStateFlow.update { it.copy(isLoggingIn = false) }
        }.collect { response ->
            when (response) {
                is AbbApiResponse.BizError -> showLoginError(LoginUiState.LoginType.PASSWORD, response.code, response.msg ?: "")
                is AbbApiResponse.ExceptionResponse -> handleError(response.throwable)
                is AbbApiResponse.Success -> {
                    val data = response.data
                    if (data != null) {
                        handleLoginSuccess(
                            data.token,
                            false,
                            LoginUiState.LoginType.PASSWORD
                        )
                    } else {
                        // A Success without data is reported as code -1, which falls to the
                        // generic login error in showLoginError.
                        showLoginError(LoginUiState.LoginType.PASSWORD, -1, "")
                    }
                }
            }

        }
    }

    private suspend fun loginViaSmsCode() {
        flow {
            // The SMS code is taken from the password field and sent with a fixed app version
            // string, brand plus model, and the OS release.
            emit(
                accountRepository.loginViaSmsCode(
                    _uiStateFlow.value.username,
                    _uiStateFlow.value.password,
                    "2.3.0",
                    Build.BRAND + " " + Build.MODEL,
                    Build.VERSION.RELEASE
                )
            )
        }.onStart {
            _uiStateFlow.update {  it.copy(isLoggingIn = true) }
        }.onCompletion {
            _uiStateFlow.update {  it.copy(isLoggingIn = false) }
        }.collect { response ->
            when (response) {
                is AbbApiResponse.BizError -> showLoginError(
                    LoginUiState.LoginType.VERIFICATION_CODE,
                    response.code,
                    response.msg ?: ""
                )

                is AbbApiResponse.ExceptionResponse -> handleError(response.throwable)
                is AbbApiResponse.Success -> {
                    val data = response.data
                    if (data != null) {
                        handleLoginSuccess(
                            token = data.token,
                            isFirst = data.isFirst,
                            loginType = LoginUiState.LoginType.VERIFICATION_CODE
                        )
                    } else {
                        showLoginError(LoginUiState.LoginType.VERIFICATION_CODE, -1, "")
                    }
                }
            }
        }
    }

    private fun showLoginError(loginType: LoginUiState.LoginType, code: Int, message: String) {
        // Maps server codes to messages: 4002 or 4003 gives the SMS-code error, 2003 login failed,
        // and an unknown code such as -1 the generic error; 501 during a password login sets no
        // message at all.
        when (code) {
            501 ->
                if (loginType == LoginUiState.LoginType.VERIFICATION_CODE) {
                    setErrorCode(R.string.str_login_failed)
                }

            4002, 4003 -> setErrorCode(R.string.str_sms_code_error)

            2003 -> setErrorCode(R.string.str_login_failed)

            else -> setErrorCode(R.string.str_login_error)
        }
    }

    /**
     * The token is saved before the device list is refreshed. NO_PASSWORD is returned only for an SMS
     * login where isFirst is true; every other success is SUCCESS.
     */
    private suspend fun handleLoginSuccess(token: String, isFirst: Boolean, loginType: LoginUiState.LoginType) {
        accountRepository.saveAccessToken(token)
        deviceManagerRepository.refreshDeviceList()
        // isLoggingIn is cleared here in the same update as the result, before the flow's
        // onCompletion also clears it.
        _uiStateFlow.update {
            it.copy(
                isLoggingIn = false, result = Result.success(
                    if (loginType == LoginUiState.LoginType.VERIFICATION_CODE) {
                        if (isFirst) {
                            LoginUiState.LoginResult.NO_PASSWORD
                        } else {
                            LoginUiState.LoginResult.SUCCESS
                        }
                    } else {
                        LoginUiState.LoginResult.SUCCESS
                    }
                )
            )
        }
    }

    /**
     * 显示错误信息，如果有长度的话
     */
    private fun showErrorMessage(code: Int, message: String) {
        if (message.isNotEmpty()) {
            setMessage(message)
        }
    }

    /**
     * Called on a Success response to the SMS request; it marks the code as sent and reports the
     * send-success string through setErrorCode.
     */
    private fun markSmsFailure() {
        _uiStateFlow.update { it.copy(isSmsSent = true) }
        setErrorCode(R.string.str_code_send_success)
    }
}
