/*
 * Drives a screen that requests a device PIN code for a device number read from saved navigation
 * state and a username typed by the user. All screen state lives in one ForgetDevicePinCodeUiState
 * StateFlow. updateUsername feeds input, and getDevicePinCode validates it, calls the repository
 * and stores the outcome in the state's result field as a Result. resetState clears that result so
 * the same outcome is not read again.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import exception.ApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.PasswordValidator as UsernameValidator
import uistate.ForgetDevicePinCodeUiState
import repository.DeviceManagerRepository

class ForgetDevicePinCodeViewModel(
    private val deviceManagerRepository: DeviceManagerRepository,
    state: SavedStateHandle,
) : BaseViewModel() {

    /**
     * A missing "displayedDeviceNumber" entry falls back to an empty string, so deviceNumber is
     * never null.
     */
    private val _state = MutableStateFlow(
        ForgetDevicePinCodeUiState(
            deviceNumber = state.get<String>("displayedDeviceNumber") ?: ""
        )
    )
    val state = _state.asStateFlow()

    fun getDevicePinCode() {
        viewModelScope.launch {
            // Ignores the call while a request is already marked as loading.
            if (_state.value.isLoading) {
                return@launch
            }
            // The username must pass the phone-number check; on failure only an error message
            // resource is set and no request is sent.
            if (UsernameValidator.isValidPhoneNumber(_state.value.username).not()) {
                _state.update {
                    it.copy(errorMessageRes = R.string.mine_edit_user_name_hint)
                }
                return@launch
            }
            flow {
                // Remove all spaces from the device number before the request
                val deviceNumber = _state.value.deviceNumber.trim().replace(" ", "")
                val username = _state.value.username
                emit(
                    deviceManagerRepository
                        .requestDevicePinCode(deviceNumber, username)
                )
            }.onStart {
                _state.update {
                    it.copy(isLoading = true)
                }
            }.catch {
                _state.update {
                    it.copy(isLoading = false)
                }
            }.collect {
                // Loading is cleared before the response type is examined; Error responses are
                // passed to handleException instead of setting result here.
                _state.update { s ->
                    s.copy(isLoading = false)
                }
                if (it is AbbApiResponse.Success) {
                    reportSuccess()
                } else if (it is AbbApiResponse.BizError) {
                    // A null business message becomes an empty string inside the ApiException.
                    reportBizError(it.code, it.message ?: "")
                } else if (it is AbbApiResponse.Error) {
                    handleException(it.exception)
                }
            }
        }
    }

    fun resetState() {
        _state.update {
            it.copy(result = null)
        }
    }

    fun updateUsername(username: String) {
        _state.update {
            // Editing the username also clears any earlier validation error.
            it.copy(username = username, errorMessageRes = null)
        }
    }

    private fun reportBizError(code: Int, msg: String) {
        _state.update {
            it.copy(result = Result.failure(ApiException(code, msg)))
        }
    }

    private fun reportSuccess() {
        _state.update {
            // Success carries a bare Any() because only the outcome matters to readers of result.
            it.copy(result = Result.success(Any()))
        }
    }
}
