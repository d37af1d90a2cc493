/*
 * Holds the state of the username-editing screen and submits a new username through
 * UserInfoRepository. The UI writes input with setUsername or setUsernameFields. submit validates
 * the name, ignores a second request while isLoading is set, and then calls updateUsername. On
 * success it reloads user info and stores a success result, which clearError later resets to null.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.viewModelScope
import api.ApiException
import com.zenrevo.ability.charge.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uistate.UpdateUsernameUiState
import userinfo.UserInfoRepository

class UpdateUsernameViewModel(
    private val userInfoRepository: UserInfoRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(UpdateUsernameUiState())
    val uiState = _uiState.asStateFlow()

    fun setUsername(username: String) {
        _uiState.update {
            it.copy(username = username)
        }
    }

    /**
     * Unlike setUsername, this also overwrites usernameInput with the same value.
     */
    fun setUsernameFields(username: String) {
        _uiState.update {
            it.copy(username = username, usernameInput = username)
        }
    }

    fun clearError() {
        _uiState.update { it.copy(result = null) }
    }

    fun submit() {
        viewModelScope.launch {
            // Validation runs before the loading check, so an empty or invalid name still shows a
            // toast while a request is pending.
            if (_uiState.value.username.orEmpty().isEmpty()) {
                showToast(R.string.err_auth_username_required)
                return@launch
            }
            if (!isValidUsername(_uiState.value.username.orEmpty())) {
                showToast(R.string.err_auth_username_invalid)
                return@launch
            }
            if (_uiState.value.isLoading) {
                return@launch
            }
            _uiState.update {
                it.copy(isLoading = true)
            }
            val username = _uiState.value.username.orEmpty()
            val result = userInfoRepository.updateUsername(username, null)
            try {
                result.getOrThrow()
                // isLoading stays true, and result stays unset, until loadUserInfo returns in this
                // new viewModelScope coroutine.
                viewModelScope.launch {
                    userInfoRepository.loadUserInfo()
                    _uiState.update {
                        it.copy(isLoading = false, result = Result.success(Any()))
                    }
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(isLoading = false)
                }
                // An ApiException passes its code and message to showError, and any other
                // exception goes to handleError.
                when (e) {
                    is ApiException -> showError(e.code, e.errorMessage)
                    else -> handleError(e)
                }
            }
        }
    }

    // Shows the same failure message whatever the error code and message are
    private fun showError(code: Int, message: String) {
        showToast(R.string.err_auth_operation_failed)
    }

    private fun isValidUsername(value: String): Boolean {
        if (value.isEmpty()) return false
        // \p{So} matches Unicode other-symbol characters, so "ab©c" is rejected and "alice_1"
        // passes.
        val emoji = Regex("\\p{So}+")
        return !value.contains(emoji)
    }
}
