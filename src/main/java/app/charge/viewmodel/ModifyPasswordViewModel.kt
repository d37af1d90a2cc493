/*
 * Runs a two-step password change: the user first proves ownership by SMS code, then submits a new
 * password. All form fields, warnings, busy flags and one-shot results live in a single immutable
 * ModifyPasswordUiState that every setter and network handler replaces via copy. A separate flow
 * carries the resend countdown, and countdownJob is shared by sendSmsCode, its failure path and
 * resetSmsCodeState to stop two timers running at once. Each network call is wrapped in a
 * one-emission flow whose onStart/onCompletion toggle a busy flag, and the response type picks the
 * handler: exceptions go to handleError, business codes map to string resources, success sets a
 * Result field the screen observes and later clears.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.PasswordValidator
import com.zenrevo.ability.charge.R
import app.ui.tickerFlow
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import data.account.AccountRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 修改密码的ViewModel
 * @param accountRepository
 */
class ModifyPasswordViewModel(val accountRepository: AccountRepository) : BaseErrorViewModel() {

    /**
     * update{} does an atomic compare-and-set on this state, so setters and network callbacks from
     * different coroutines never drop each other's field changes.
     */
    private val _uiState = MutableStateFlow(ModifyPasswordUiState())
    val uiState: StateFlow<ModifyPasswordUiState> = _uiState.asStateFlow()

    // 独立的60s倒计时状态流
    private val _countdownState = MutableStateFlow(0L)
    // 计时器Job单独管理，只管理倒计时相关显示、逻辑
    private var countdownJob: Job? = null
    /**
     * Carries the values emitted by tickerFlow while a countdown runs and 0 otherwise.
     */
    val countdownState = _countdownState.asStateFlow()

    /**
     * 修改密码
     */
    fun modifyPassword() {
        // Both checks run before returning, so both warnings can show at once; for password "a"
        // and confirmation "b", the mismatch warning and the format warning are both set.
        val isValidPassword = _uiState.value.password == _uiState.value.passwordConfirmed
        if (!isValidPassword) {
            _uiState.update { it.copy(passwordConfirmedWarning = R.string.abb_ac_password_confirmed_unequal) }
        }
        val isValidFormat = PasswordValidator.isValidPassword(_uiState.value.password)
        if (!isValidFormat) {
            _uiState.update { it.copy(passwordWarning = R.string.os_open_source_login_v_password_verify) }
        }
        val isValid = isValidPassword && isValidFormat

        if (!isValid) {
            return
        }
        viewModelScope.launch {
            // The busy flag is read when the coroutine runs, so repeated taps during a request are
            // ignored; validateSmsCode shares this flag, so the two requests also exclude each
            // other.
            if (!_uiState.value.isProcessing) {
                flow {
                    // The password is read at emission time, so it is the value in state when the
                    // request starts, not when the button was tapped.
                    emit(accountRepository.initPassword(_uiState.value.password))
                }.onStart {
                    _uiState.update { it.copy(isProcessing = true) }
                }.onCompletion {
                    _uiState.update { it.copy(isProcessing = false) }
                }.collect { response ->
                    when (response) {
                        is AbbApiResponse.ExceptionResponse -> {
                            handleError(response.throwable)
                        }

                        is AbbApiResponse.BizError -> {
                            applyModifyPasswordError(response.code, response.msg ?: "")
                        }

                        is AbbApiResponse.Success -> {
                            applyModifyPasswordSuccess()
                        }
                    }
                }
            }
        }
    }

    /**
     * 清除修改密码结果
     */
    fun clearPasswordFields() {
        // Only the result is reset, so a consumed success does not fire again when the screen
        // re-collects the state.
        _uiState.update {
            it.copy(
                resultModifyPassword = null
            )
        }
    }

    /**
     * 清除短信验证码校验结果
     */
    fun clearError() {
        _uiState.update { it.copy(resultValidateSmsCode = null) }
    }

    /**
     * 发送短信验证码
     */
    fun sendSmsCode() {
        // An invalid phone number returns silently, with no warning set and no request sent.
        val isValid = PasswordValidator.isValidPhoneNumber(_uiState.value.phoneNumber)
        // 已经在倒计时时，禁止重复点击，防止多个计时协程
        if (!isValid || countdownJob != null) return
        // The SMS request is launched in its own coroutine from onStart, so the 60-tick countdown
        // begins at once and is not held up by the network call. countdownJob stays non-null from
        // here until the countdown ends, a send that fails to reach the server ends it, or a
        // successful code check clears it.
        countdownJob = tickerFlow(60L).onStart {
            // 倒计时开始时请求短信验证码
            viewModelScope.launch {
                // Guards against a second send request while one is still in flight, separately
                // from the countdown guard.
                if (!_uiState.value.isSendingSms) {
                    flow {
                        emit(accountRepository.requestSmsCodeWithSession())
                    }.onStart {
                        _uiState.update { it.copy(isSendingSms = true) }
                    }.onCompletion {
                        _uiState.update { it.copy(isSendingSms = false) }
                    }.collect { response ->
                        when (response) {
                            is AbbApiResponse.ExceptionResponse -> {
                                // Cancelling lets onCompletion below zero the counter and null the
                                // job, so the user can resend at once; a BizError does not cancel,
                                // so the countdown keeps running.
                                countdownJob?.cancel()
                                handleError(response.throwable)
                            }
                            is AbbApiResponse.BizError -> applySmsCodeError(response.code, response.msg ?: "")
                            is AbbApiResponse.Success -> applySmsCodeSent()
                        }
                    }
                }
            }
        }.onEach { countdown ->
            _countdownState.value = countdown
        }.onCompletion {
            // Clearing the job when the countdown ends lets sendSmsCode start a new countdown;
            // otherwise the guard above would block it.
            _countdownState.value = 0L
            countdownJob = null
        }.launchIn(viewModelScope)
    }

    /**
     * 切换密码可见性
     */
    fun togglePasswordVisibility() {
        _uiState.update { it.copy(obscurePassword = !it.obscurePassword) }
    }

    /**
     * 切换确认密码可见性
     */
    fun toggleConfirmVisibility() {
        _uiState.update { it.copy(obscurePasswordConfirmed = !it.obscurePasswordConfirmed) }
    }

    /**
     * 更新密码
     * @param password 密码
     */
    fun setPassword(password: String) {
        // Editing clears the old format warning so it does not persist against new input; the
        // confirmation setter does the same.
        _uiState.update { it.copy(password = password, passwordWarning = null) }
    }

    /**
     * 更新确认密码
     * @param passwordConfirmed 确认密码
     */
    fun setPasswordConfirmed(passwordConfirmed: String) {
        _uiState.update { it.copy(passwordConfirmed = passwordConfirmed, passwordConfirmedWarning = null) }
    }

    /**
     * 更新电话号码
     * @param phoneNumber 电话号码
     */
    fun setPhoneNumber(phoneNumber: String) {
        _uiState.update { it.copy(phoneNumber = phoneNumber) }
    }

    /**
     * 更新短信验证码
     * @param smsCode 短信验证码
     */
    fun setSmsCode(smsCode: String) {
        _uiState.update { it.copy(smsCode = smsCode, smsCodeWarning = null) }
    }

    /**
     * 校验短信验证码
     */
    fun validateSmsCode() {
        viewModelScope.launch {
            if (!_uiState.value.isProcessing) {
                // A warning from an earlier attempt is cleared before the new check, so only the
                // latest result is shown.
                _uiState.update { it.copy(smsCodeWarning = null) }
                flow {
                    emit(accountRepository.validateSmsCodeWithSession(_uiState.value.smsCode))
                }.onStart {
                    _uiState.update { it.copy(isProcessing = true) }
                }.onCompletion {
                    _uiState.update { it.copy(isProcessing = false) }
                }.collect { response ->
                    when (response) {
                        is AbbApiResponse.ExceptionResponse -> handleError(response.throwable)
                        is AbbApiResponse.Success -> resetSmsCodeState()
                        is AbbApiResponse.BizError -> applyValidateSmsCodeError(response.code, response.msg ?: "")
                    }
                }
            }
        }
    }

    /**
     * 短信验证码错误
     * @param code
     * @param msg
     */
    private fun applyValidateSmsCodeError(code: Int, msg: String) {
        when (code) {
            // Codes 501 and 2003 put an inline warning on the code field; any other code shows a
            // general error instead, e.g. 2003 sets smsCodeWarning while 500 calls setErrorCode.
            501, 2003 -> _uiState.update { it.copy(smsCodeWarning = R.string.password_validate_sms_code_warning) }
            else -> setErrorCode(R.string.login_error)
        }
    }

    /**
     * 重置短信验证码状态
     */
    private fun resetSmsCodeState() {
        // cancel() only requests cancellation and the flow's onCompletion runs later, so the
        // counter and job are reset here directly and the UI and the sendSmsCode guard see the
        // change immediately.
        countdownJob?.cancel()
        _countdownState.value = 0L
        countdownJob = null
        // Setting resultValidateSmsCode is the signal the screen watches to move on to the
        // password step.
        _uiState.update {
            it.copy(
                isProcessing = false,
                smsCodeWarning = null,
                resultValidateSmsCode = Result.success(Unit)
            )
        }
    }

    /**
     * 发送短信验证码错误
     * @param code
     * @param msg
     */
    private fun applySmsCodeError(code: Int, msg: String) {
        when (code) {
            // Code 2002 gets its own message; every other business code falls back to a generic
            // send failure.
            2002 -> {
                // 显示频率限制错误
                setErrorCode(R.string.password_sms_code_limited_error)
            }
            else -> {
                setErrorCode(R.string.password_send_sms_code_error)
            }
        }
    }

    /**
     * 应用短信验证码发送成功
     */
    private fun applySmsCodeSent() {
        _uiState.update {
            it.copy(
                isSmsSent = true
            )
        }
        // setErrorCode also carries this success notice, so it serves as the general message
        // channel, not only for errors.
        setErrorCode(R.string.password_send_sms_code)
    }

    /**
     * 应用修改密码错误
     * @param code
     * @param msg
     */
    private fun applyModifyPasswordError(code: Int, msg: String) {
        when (code) {
            // Code 4004 is shown against the password field rather than as a general error, so the
            // user can edit the password and retry.
            4004 -> {
                _uiState.update { it.copy(passwordWarning = R.string.modify_password_cannot_be_same) }
            }

            else -> setErrorCode(R.string.login_error)
        }
    }

    /**
     * 应用修改密码成功
     */
    private fun applyModifyPasswordSuccess() {
        // Setting the result is what the screen observes to finish; clearPasswordFields resets it
        // afterwards.
        _uiState.update { it.copy(isProcessing = false, resultModifyPassword = Result.success(Unit)) }
    }
}
