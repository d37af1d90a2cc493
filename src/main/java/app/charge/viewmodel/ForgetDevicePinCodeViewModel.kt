/*
 * Runs a device PIN code request and publishes inputs, progress and outcome through one state
 * flow. The username must pass the phone-number check before the repository gets the saved device
 * number and that username. isProcessing is true while the request runs and blocks repeat calls. A
 * success or a business error is stored in resultGetDevicePinCode, and exception responses go to
 * the inherited handleError.
 */
package app.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.charge.exception.ApiException
import app.charge.system.DeviceManagerRepository
import app.ui.PasswordValidator
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ForgetDevicePinCodeViewModel(
    private val deviceManagerRepository: DeviceManagerRepository,
    savedStateHandle: SavedStateHandle
) : BaseErrorViewModel() {
    /**
     * Seeded from the saved-state key displayedDeviceNumber, falling back to an empty string when
     * that key is absent.
     */
    private val mutableUiState: MutableStateFlow<ForgetDevicePinCodeUiState> =
        MutableStateFlow(
            value = ForgetDevicePinCodeUiState(
                displayedDeviceNumber = savedStateHandle["displayedDeviceNumber"] ?: ""
            )
        )

    val uiState: StateFlow<ForgetDevicePinCodeUiState> =
        mutableUiState.asStateFlow()

    fun getDevicePinCode() {
        viewModelScope.launch {
            // Ignores the call while an earlier request is still in flight.
            if (mutableUiState.value.isProcessing) {
                return@launch
            }

            // On a failed check only the warning is set and no request is made; setUsername clears
            // the warning again.
            if (!PasswordValidator.isValidPhoneNumber(mutableUiState.value.username)) {
                mutableUiState.update {
                    it.copy(
                        usernameWarning = R.string.app__signup_text_warning_641
                    )
                }

                return@launch
            }

            flow {
                // Spaces are removed throughout the device number, so " 12 34 " is sent as "1234";
                // the username is sent unchanged.
                val getDevicePinCodeResult = deviceManagerRepository.getDevicePinCode(mutableUiState.value.displayedDeviceNumber.trim().replace(" ", ""), mutableUiState.value.username)
                emit(getDevicePinCodeResult)
            }.onStart {
                mutableUiState.update {
                    it.copy(
                        isProcessing = true
                    )
                }
            }.onCompletion { mutableUiState.update { it.copy(isProcessing = false) } }.catch {
                mutableUiState.update {
                    it.copy(
                        isProcessing = false
                    )
                }
            }.collect {
                // Success keeps no payload, only Result.success(Any()); a business error becomes a
                // failure wrapping its code and message, with an empty message when msg is null.
                when (it) {
                    is AbbApiResponse.Success<*> -> {
                        mutableUiState.update { state ->
                            state.copy(
                                resultGetDevicePinCode = Result.success(Any())
                            )
                        }
                    }

                    is AbbApiResponse.BizError -> {
                        mutableUiState.update { state ->
                            state.copy(
                                resultGetDevicePinCode = Result.failure(
                                    ApiException(
                                        it.code,
                                        it.msg ?: ""
                                    )
                                )
                            )
                        }
                    }

                    is AbbApiResponse.ExceptionResponse -> {
                        // This branch leaves resultGetDevicePinCode untouched.
                        handleError(it.throwable)
                    }
                }
            }
        }
    }

    fun resetState() {
        mutableUiState.update {
            it.copy(
                resultGetDevicePinCode = null
            )
        }
    }

    fun setUsername(username: String) {
        mutableUiState.update {
            it.copy(
                username = username,
                usernameWarning = null
            )
        }
    }
}
