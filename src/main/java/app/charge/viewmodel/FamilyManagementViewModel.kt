/*
 * Drives a screen that manages family members. It loads the member list when created, and can add
 * a member, delete a member or fetch a sharing URL through the family repository. Every outcome
 * goes into one immutable UI state that is exposed read-only. Add, delete and getToken do nothing
 * while isLoading is true, and each of them, like refresh, clears loading when it ends. Add,
 * delete and sharing-URL results stay in the state until the matching clear method runs. Errors go
 * to the base class through setErrorCode, setMessage or handleError.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.PasswordValidator
import com.zenrevo.ability.charge.R.string
import com.zenrevo.ability.charge.data.model.AbbFamilyUser
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import data.account.AccountRepository
import app.charge.exception.ApiException
import data.source.family.FamilyManagerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 *
 * @Desc  家庭成员管理viewModel
 */
class FamilyManagementViewModel(
    private val accountRepository: AccountRepository,
    private val familyManagerRepository: FamilyManagerRepository,
) : BaseErrorViewModel() {
    /**
     * Each change goes through update, which applies a copy of the current state, so concurrent
     * coroutines never overwrite each other's fields.
     */
    private val stateFlow = MutableStateFlow(FamilyManagementUiState())
    val uiState: StateFlow<FamilyManagementUiState> = stateFlow.asStateFlow()

    init {
        // Runs once per instance, so the member list starts loading before any user action.
        refresh()
    }

    fun add(phoneNumber: String) {
        viewModelScope.launch {
            // Validation runs before the loading check, so an invalid number is reported and no
            // request starts, even while another request is in flight.
            if (!PasswordValidator.isValidPhoneNumber(phoneNumber)) {
                setErrorCode(string.login_mail_or_phone_error_msg)
                return@launch
            }
            // Drops the call while any request, refresh included, has loading set.
            if (stateFlow.value.isLoading) return@launch
            flow {
                emit(familyManagerRepository.add(phoneNumber))
            }.onStart {
                stateFlow.update { it.copy(isLoading = true) }
            }.catch {
                stateFlow.update { it.copy(isLoading = false) }
            }.collect {
                when (it) {
                    is AbbApiResponse.BizError -> {
                        // A null message becomes an empty string before it reaches setMessage.
                        applyAddBizError(it.code, it.msg ?: "")
                    }

                    is AbbApiResponse.ExceptionResponse -> {
                        handleError(it.throwable)
                    }

                    is AbbApiResponse.Success -> {
                        applyAddSuccess()
                    }
                }
            }
            // Runs after the flow completes on the success, error and caught-exception paths
            // alike.
            hideLoading()
        }
    }

    fun delete(user: AbbFamilyUser) {
        viewModelScope.launch {
            if (stateFlow.value.isLoading) return@launch
            flow {
                emit(familyManagerRepository.delete(user))
            }.onStart {
                stateFlow.update { it.copy(isLoading = true) }
            }.catch {
                stateFlow.update { it.copy(isLoading = false) }
            }.collect {
                when (it) {
                    is AbbApiResponse.BizError -> {
                        applyDeleteBizError(it.code, it.msg ?: "")
                    }

                    is AbbApiResponse.ExceptionResponse -> {
                        handleError(it.throwable)
                    }

                    is AbbApiResponse.Success -> {
                        applyDeleteSuccess()
                    }
                }
            }
            hideLoading()
        }
    }

    fun getToken() {
        viewModelScope.launch {
            if (stateFlow.value.isLoading) return@launch
            flow {
                emit(familyManagerRepository.getSharingUrl())
            }.onStart {
                stateFlow.update { it.copy(isLoading = true) }
            }.catch {
                stateFlow.update { it.copy(isLoading = false) }
            }.collect {
                try {
                    // getOrThrow turns a failed Result into an exception, so one catch handles
                    // every failure. On success only the content is stored.
                    val tokenResult = it.getOrThrow()
                    stateFlow.update { uiState ->
                        uiState.copy(
                            resultGetSharingUrl = tokenResult.content
                        )
                    }
                } catch (e: Exception) {
                    handleError(e)
                }
            }
            hideLoading()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            showLoading()
            try {
                // Refresh has no isLoading guard, so it starts even during another request and
                // sets loading itself.
                val users = familyManagerRepository.get().getOrThrow()
                stateFlow.update { state -> state.copy(users = Result.success(users)) }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                // An ApiException shows its own errorMsg and other exceptions go to handleError.
                // Either way, users becomes a failure so the screen can show an error instead of
                // the old list.
                if (throwable is ApiException) {
                    setMessage(throwable.errorMsg)
                } else {
                    handleError(throwable)
                }
                stateFlow.update { state -> state.copy(users = Result.failure(throwable)) }
            }
            hideLoading()
        }
    }

    fun clearAddResult() {
        // The add, delete and sharing-URL results stay set until these clear methods reset them to
        // null.
        stateFlow.update { it.copy(resultAdd = null) }
    }

    fun clearDeleteResult() {
        stateFlow.update { it.copy(resultDelete = null) }
    }

    fun clearTokenResult() {
        stateFlow.update { it.copy(resultGetSharingUrl = null) }
    }

    private fun applyAddSuccess() {
        stateFlow.update { it.copy(resultAdd = Result.success(Unit)) }
    }

    private fun applyAddBizError(code: Int, msg: String) {
        //todo 错误码待定
        setMessage(msg)
    }

    private fun applyDeleteSuccess() {
        stateFlow.update { it.copy(resultDelete = Result.success(Unit)) }
    }

    private fun applyDeleteBizError(code: Int, msg: String) {
        //todo 错误码待定
        setMessage(msg)
    }

    private fun showLoading() {
        stateFlow.update { it.copy(isLoading = true) }
    }

    private fun hideLoading() {
        stateFlow.update { it.copy(isLoading = false) }
    }
}
