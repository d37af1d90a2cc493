package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.charge.ChargeMessageApi
import app.charge.pref.PreferencesManager
import app.timer.GlobalTimer
import app.user.UserInfoRepository
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import data.account.AccountRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The home screen that hosts the device, message and user tabs: whether the signed-in user still
 * has to accept the terms of use or the privacy policy (with their links), and the unread message
 * count of the messages tab. The status polling of the device tab ends with it.
 */
class HomeViewModel(
    private val accountRepository: AccountRepository,
    private val userInfoRepository: UserInfoRepository,
    private val preferencesManager: PreferencesManager,
    private val messageRepository: ChargeMessageApi,
    private val globalTimer: GlobalTimer,
) : BaseViewModel() {

    private val state = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = state.asStateFlow()

    init {
        viewModelScope.launch {
            messageRepository.observeStatus().collect { count ->
                state.update { it.copy(unreadCount = count) }
            }
        }
        viewModelScope.launch { messageRepository.fetchConfig() }
        checkIfShouldShowPrivacyPopup()
    }

    /** Asks the server which documents the user has read; the popup is due while one is unread. */
    private fun checkIfShouldShowPrivacyPopup() {
        viewModelScope.launch {
            when (val response = accountRepository.getAgreementReadStatus()) {
                is AbbApiResponse.Success -> response.data?.let { status ->
                    state.update {
                        it.copy(
                            resultShouldShowPrivacyPopup = Result.success(!status.usage.isRead || !status.privacy.isRead),
                            usageUrl = status.usage.url,
                            privacyUrl = status.privacy.url,
                        )
                    }
                }

                is AbbApiResponse.BizError -> Unit

                is AbbApiResponse.ExceptionResponse -> handleError(response.throwable)
            }
        }
    }

    /** The user accepted both documents: the server and the stored flag record it. */
    fun markPrivacyAsRead() {
        viewModelScope.launch {
            userInfoRepository.updateUserInfo(null, null, true)
            preferencesManager.setPrivacyPopupHasAgreed(true)
        }
    }

    fun clearState() {
        state.update { it.copy(resultShouldShowPrivacyPopup = null) }
    }

    override fun onCleared() {
        globalTimer.stopAll()
        super.onCleared()
    }
}
