/*
 * Decides whether the Welcome screen should show the privacy popup and which privacy and terms
 * addresses it uses. At construction it fetches agreement info once and takes the addresses from
 * the response or from a fixed fallback. onSuccess then combines them with the stored privacy-read
 * flag into uiState. The screen later calls markPrivacyAsRead to persist the flags and clearError
 * to reset the popup state.
 */
package com.zenrevo.ability.charge.viewmodel

import prefs.PreferencesManager
import account.AccountRepository
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uistate.WelcomeState

/**
 * ViewModel for the Welcome screen
 */
class WelcomeViewModel(
    private val accountRepository: AccountRepository,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    private val mutableState = MutableStateFlow(WelcomeState())
    val uiState = mutableState.asStateFlow()

    init {
        checkIfShouldShowPrivacyPopup()
    }

    /**
     * Check if privacy popup should be shown automatically
     */
    private fun checkIfShouldShowPrivacyPopup() {
        viewModelScope.launch {
            // The single call is wrapped in a one-value flow, so the collect block runs at most
            // once.
            flow {
                emit(accountRepository.getAgreementInfo())
            }.collect {
                // A Success with null data does nothing and leaves showPrivacyPopup null. Any
                // other response type falls back to the fixed document addresses below.
                if (it is AbbApiResponse.Success) {
                    val agreement = it.data
                    agreement?.let {
                        onSuccess(agreement.privacyUrl, agreement.termsUrl)
                    }
                } else {
                    onSuccess(
                        "https://test.api.backoffice.example/document/privacy-instructions/abstract",
                        "https://test.api.backoffice.example/document/privacy-instructions/terms-of-use"
                    )
                }
            }
        }
    }

    /**
     * Clear the privacy popup state
     */
    fun clearError() = mutableState.update { state ->
        state.copy(showPrivacyPopup = null) // 清除隐私弹窗状态
    }

    /**
     * Mark privacy policy as read
     */
    fun markPrivacyAsRead() {
        // Only the preferences change here. uiState is not touched, so showPrivacyPopup keeps its
        // value until clearError resets it to null.
        viewModelScope.launch {
            preferencesManager.setPrivacyRead(true) // 标记隐私政策已阅读
            preferencesManager.setPrivacyPopupShown(true) // 标记隐私政策已显示
        }
    }

    private suspend fun onSuccess(privacyUrl: String, termsUrl: String) {
        // Only the current value is read, and only once, so later changes to the read flag do not
        // update the state. Example: agreed = false gives showPrivacyPopup = success(true), and
        // the popup shows.
        val agreed = preferencesManager.privacyReadFlow().first()  // 获取隐私政策已阅读状态
        mutableState.update { state ->
            state.copy(
                showPrivacyPopup = Result.success(!agreed),
                termsOfUrl = termsUrl,
                privacyUrl = privacyUrl
            )
        }
    }

}
