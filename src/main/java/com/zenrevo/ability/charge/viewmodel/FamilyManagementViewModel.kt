/*
 * Backs a family-member screen: it loads the member list, adds members by phone number, deletes
 * members and fetches a sharing URL, and publishes all results through one FamilyManagementState
 * flow. Each action launches in viewModelScope and sets the shared isLoading flag around its
 * repository call. It then maps the response into state fields, or into messages passed to
 * BaseViewModel helpers. add, delete and getToken return early when isLoading is already true,
 * while refresh ignores the flag. The clear methods reset addResult, deleteResult and sharingUrl
 * to null.
 */
package com.zenrevo.ability.charge.viewmodel

import account.AccountRepository
import family.FamilyManagerRepository
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbFamilyUser
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import exceptions.ApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.PasswordValidator as PhoneNumberValidator
import uistate.FamilyManagementState

class FamilyManagementViewModel(
    private val accountRepository: AccountRepository,
    private val familyManagerRepository: FamilyManagerRepository
) : BaseViewModel() {

    /**
     * Single mutable source of truth; every change goes through update, so each write copies the
     * latest state instead of replacing other fields.
     */
    private val mutableState = MutableStateFlow(FamilyManagementState())
    val state: StateFlow<FamilyManagementState> = mutableState.asStateFlow()

    init {
        // Loads the member list as soon as the view model is created, before any UI call.
        refresh()
    }

    // 添加家庭成员
    fun add(phoneNumber: String) {
        viewModelScope.launch {
            // 先验证输入
            if (!PhoneNumberValidator.isValidPhoneNumber(phoneNumber)) {
                showMessage(R.string.phone_hint)
                return@launch
            }

            // The check comes after validation, so an invalid number still shows the hint even
            // while a request is running; a valid call made during loading is dropped, not queued.
            if (mutableState.value.isLoading) return@launch

            flow {
                emit(familyManagerRepository.addMember(phoneNumber))
            }
                .onStart { showLoading() }
                .catch { hideLoading() }
                .collect { result ->
                    hideLoading()
                    // BizError ignores its code here and falls back to an empty message when the
                    // server sends none.
                    when (result) {
                        is AbbApiResponse.Success -> applyAddSuccess()
                        is AbbApiResponse.BizError -> applyAddError(result.code, result.message ?: "")
                        is AbbApiResponse.Failure -> showError(result.exception)
                    }
                }
        }
    }

    // 删除家庭成员
    fun delete(user: AbbFamilyUser) {

        viewModelScope.launch {
            // Unlike add, there is no input check, so the guard is the first step.
            if (mutableState.value.isLoading) return@launch
            flow {
                emit(familyManagerRepository.deleteMember(user))
            }
                .onStart { showLoading() }
                .catch { hideLoading() }
                .collect { result ->
                    hideLoading()
                    when (result) {
                        is AbbApiResponse.Success -> applyDeleteSuccess()
                        is AbbApiResponse.BizError -> applyDeleteError(result.code, result.message ?: "")
                        is AbbApiResponse.Failure -> showError(result.exception)
                    }
                }
        }

    }


    // 获取家庭管理Token
    fun getToken() {
        viewModelScope.launch {
            if (mutableState.value.isLoading) return@launch

            flow {
                emit(familyManagerRepository.getSharingUrl())
            }.onStart {
                showLoading()
            }.catch {
                // An exception thrown by the request resets loading here, with no message
                // shown.
                hideLoading()
            }.collect { result ->
                hideLoading()
                try {
                    // getOrThrow rethrows a failed Result, which lands in the catch below; on
                    // success only token.content is kept as sharingUrl.
                    result.getOrThrow().let {token ->
                        mutableState.update { it.copy(sharingUrl = token.content) }
                    }
                } catch (e: Exception) {
                    showError(e)
                }
            }
        }
    }

    // 刷新家庭成员列表
    fun refresh() {
        viewModelScope.launch {
            // refresh does not check isLoading, so it can overlap with add, delete or getToken and
            // reset their flag early.
            showLoading()
            try {
                val members = familyManagerRepository.getMembers().getOrThrow()
                mutableState.update { it.copy(members = Result.success(members)) }
            } catch (e: Exception) {
                e.printStackTrace()
                // Handle different types of errors
                if (e is ApiException) {
                   // ApiException shows its own errorMessage; any other exception goes to the
                   // generic showError.
                   showErrorMessage(e.errorMessage)
                } else {
                    showError(e)
                }
                // The failure is stored as well as shown, so the list state reflects the error
                // rather than keeping stale members.
                mutableState.update { it.copy(members = Result.failure(e)) }
            }
            // Placed after try/catch so loading clears on both paths.
            hideLoading()
        }
    }

    // 清除错误
    fun clearError() {
        mutableState.update { it.copy(addResult = null) }
    }

    // 清除成功状态
    fun clearSuccess() {
        mutableState.update { it.copy(deleteResult = null) }
    }

    // 清除Token
    fun clearSharingUrl() {
        mutableState.update { it.copy(sharingUrl = null) }
    }

    private fun applyAddSuccess() {
        // A fresh Any() is never equal to the previous one, so a repeated success still yields a
        // new state that StateFlow emits.
        mutableState.update { it.copy(addResult = Result.success(Any())) }
    }

    /**
     * code is unused; only the message reaches the user.
     */
    private fun applyAddError(code: Int, message: String) {
        showErrorMessage(message)
    }

    private fun applyDeleteSuccess() {
        mutableState.update { it.copy(deleteResult = Result.success(Any())) }
    }

    private fun applyDeleteError(code: Int, message: String) {
        showErrorMessage(message)
    }

    private fun hideLoading() {
        mutableState.update { it.copy(isLoading = false) }
    }

    private fun showLoading() {
        mutableState.update { it.copy(isLoading = true) }
    }
}
