/*
 * Keeps the account-and-security screen state in step with the user-info flow, copying phone and
 * email into it, and asks the repository to load user info once when the view model is created.
 */
package com.zenrevo.ability.charge.viewmodel

import account.AccountRepository
import androidx.lifecycle.viewModelScope
import userinfo.UserInfoRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountAndSecurityViewModel(
    private val accountRepository: AccountRepository,
    val userInfoRepository: UserInfoRepository,
) : BaseViewModel() {

    /**
     * Only this class changes the state; the view reads it through uiState.
     */
    private val state = MutableStateFlow(AccountAndSecurityState())
    val uiState: StateFlow<AccountAndSecurityState> = state.asStateFlow()

    init {
        viewModelScope.launch {
            // A null emission is skipped and leaves the state unchanged.
            userInfoRepository.getUserInfoFlow().collect { userInfoResult ->
                if (userInfoResult != null) {
                    try {
                        val userInfo = userInfoResult.getOrThrow()
                        // Updates only after getOrThrow succeeds, and type is always set to
                        // PERSONAL.
                        state.update { currentState ->
                            currentState.copy(
                                phone = userInfo.phone,
                                email = userInfo.email,
                                type = AccountAndSecurityState.AccountType.PERSONAL,
                            )
                        }
                    } catch (e: Exception) {
                        handleException(e)
                    }
                }
            }
        }

        // This runs in a separate coroutine because collect in the first one suspends while the
        // flow is active, so loadUserInfo would otherwise wait behind it.
        viewModelScope.launch {
            userInfoRepository.loadUserInfo()
        }
    }
}
