/*
 * Holds the delete-account screen state in a StateFlow and runs the account deletion request
 * against the repository. deleteAccount wraps the repository call in a flow that sets isLoading
 * when it starts, then clears the flag and routes the response through handleResponse. A success
 * or a known business code ends up as a Status in result, and other outcomes go to showError.
 * reset sets result back to null.
 */
package com.zenrevo.ability.charge.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import repository.AccountRepository
import preferences.PreferencesManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    private val accountRepository: AccountRepository,
    private val preferencesManager: PreferencesManager,
) : BaseViewModel() {

    private val mutableState = MutableStateFlow(DeleteAccountState())
    val state = mutableState.asStateFlow()

    fun reset() {
        mutableState.update { it.copy(result = null) }
    }

    fun updatePhoneNumber(phoneNumber: String) {
        mutableState.update { it.copy(phoneNumber = phoneNumber) }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            // Returns without calling the repository when the current state reports busy, so the
            // loading flag and result are left unchanged.
            if (state.value.isBusy()) return@launch

            flow {
                emit(accountRepository.deleteAccount())
            }.onStart {
                mutableState.update { it.copy(isLoading = true) }
            }.catch {
                // A thrown exception clears the loading flag and shows a generic error; result
                // stays as it was.
                mutableState.update { it.copy(isLoading = false) }
                showError(R.string.error_request_but_status_failed)
            }.collect {
                // Loading is cleared before the response is handled, so any result written
                // afterwards already comes with isLoading false.
                mutableState.update { it.copy(isLoading = false) }
                handleResponse(it)
            }
        }
    }

    private fun handleResponse(response: AbbApiResponse<Any>) {
        // A BizError with a null message is passed on as an empty string, and an Error shows its
        // own message.
        when (response) {
            is AbbApiResponse.Success -> handleSuccess()
            is AbbApiResponse.BizError -> handleBizError(response.code, response.message.orEmpty())
            is AbbApiResponse.Error -> showError(response.message)
        }
    }

    private fun handleSuccess() {
        markDeleteSuccess()
    }

    private fun handleBizError(code: Int, message: String) {
        updateErrorState(code, message)
    }

    // Server codes 4005 and 4006 map to a dedicated result; any other code shows a generic error
    private fun updateErrorState(code: Int, message: String) {
        // The message argument is not used in either branch; for example, code 4005 yields result
        // = success(UNCLEAN) whatever the text.
        when (code) {
            4005 -> mutableState.update {
                it.copy(result = Result.success(DeleteAccountState.Status.UNCLEAN))
            }

            4006 -> mutableState.update {
                it.copy(result = Result.success(DeleteAccountState.Status.FAILED))
            }

            else -> showError(R.string.error_request_but_status_failed)
        }
    }

    private fun markDeleteSuccess() {
        // The SUCCESS result is written from a new coroutine, so it lands after handleResponse has
        // returned.
        viewModelScope.launch {
            mutableState.update {
                it.copy(result = Result.success(DeleteAccountState.Status.SUCCESS))
            }
        }
    }
}
