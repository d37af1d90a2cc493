/*
 * Decides whether the welcome screen must show the privacy popup and exposes that decision, with
 * the privacy and usage URLs, through a read-only state flow. The check runs once at construction:
 * agreement info is fetched, fixed URLs are used if the fetch fails, and the result is merged with
 * the stored shown flag. markPrivacyAsRead saves consent, and clearState drops the result.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import data.account.AccountRepository
import app.charge.pref.PreferencesManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 首页欢迎界面ViewModel
 * @property accountRepository 用户仓库
 * @property preferencesManager 数据仓库
 */
class WelcomeViewModel(
    private val accountRepository: AccountRepository,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    //页面状态流
    private val state = MutableStateFlow(WelcomeUiState())
    val uiState: StateFlow<WelcomeUiState> = state.asStateFlow()

    init {
        checkIfShouldShowPrivacyPopup()
    }

    /**
     * 检查是否应该显示隐私弹窗
     */
    private fun checkIfShouldShowPrivacyPopup() {
        viewModelScope.launch {
            flow {
                emit(accountRepository.getAgreementInfo())
            }.collect { response ->
                if (response is AbbApiResponse.Success) {
                    // A success with null data leaves the state as it is, so no popup result is
                    // set.
                    response.data?.let {info->
                        applyPrivacyPopupResult(info.privacyUrl, info.usageUrl)
                    }
                }else{
                    // Any response that is not a success still produces a result, using fixed
                    // default URLs.
                    applyPrivacyPopupResult(
                        "https://api.backoffice.example/document/privacy-instructions/abstract",
                        "https://api.backoffice.example/document/privacy-instructions/terms-of-use")
                }
            }
        }
    }

    /**
     * 将检查隐私弹窗是否显示的结果更新到页面状态
     * @param privacyUrl 隐私政策URL
     * @param usageUrl 使用条款URL
     */
    private suspend fun applyPrivacyPopupResult(privacyUrl: String, usageUrl: String) {
        // Only the current stored value is read, and the popup is shown when it has not been shown
        // before: for example, false gives success(true).
        preferencesManager.privacyPopupHasShown.first().let { hasShown ->
            state.update {
                it.copy(
                    resultShouldShowPrivacyPopup = Result.success(!hasShown),
                    usageUrl = usageUrl,
                    privacyUrl = privacyUrl
                )
            }
        }
    }

    /**
     * 标记隐私政策已经阅读
     */
    fun markPrivacyAsRead() {
        viewModelScope.launch {
            // Both flags are written in order within one coroutine, and the page state is not
            // changed here.
            preferencesManager.setPrivacyPopupHasShown(true)
            preferencesManager.setPrivacyPopupHasAgreed(true)
        }
    }

    /**
     * 清理状态
     */
    fun clearState() {
        // Only the result is reset, and the URLs stay in the state.
        state.update { it.copy(resultShouldShowPrivacyPopup = null) }
    }
}
