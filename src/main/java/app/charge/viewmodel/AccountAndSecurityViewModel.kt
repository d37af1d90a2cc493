/*
 * Exposes the account's phone, email and account type to the UI as a read-only state flow. On
 * creation it starts two independent coroutines in viewModelScope: one collects the repository's
 * user-info stream through an inner collector, and the other asks the repository to load settings,
 * with no ordering between them.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.user.UserInfoRepository
import com.zenrevo.ability.charge.data.model.AbbUserInfo
import data.account.AccountRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountAndSecurityViewModel(
    private val accountRepository: AccountRepository,
    val userInfoRepository: UserInfoRepository
) : BaseErrorViewModel() {

    /**
     * Only UserInfoCollector writes here, and the UI reads it through state.
     */
    private val mutableState = MutableStateFlow(AccountAndSecurityUiState())
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            userInfoRepository.observeUserInfo().collect(UserInfoCollector())
        }
        viewModelScope.launch {
            userInfoRepository.loadSettings()
        }
    }

    private inner class UserInfoCollector : FlowCollector<Result<AbbUserInfo>?> {
        override suspend fun emit(result: Result<AbbUserInfo>?) {
            // A null emission carries no user info yet
            if (result != null) {
                try {
                    // getOrThrow turns a failed Result into an exception so the catch below hands
                    // it to handleError. On success, phone and email are copied, and accountType
                    // is set to PERSONAL whatever the result holds.
                    val info = result.getOrThrow()
                    mutableState.update {
                        it.copy(
                            phoneNumber = info.phone,
                            emailAddress = info.email,
                            accountType = AccountAndSecurityUiState.AccountType.PERSONAL
                        )
                    }
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }
    }
}
