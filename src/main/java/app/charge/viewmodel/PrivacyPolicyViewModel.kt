/*
 * Loads agreement document addresses once when the view model is created and hands them out
 * through getters. Each getter falls back to a fixed default string until a fetched value is
 * present.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import data.account.AccountRepository
import kotlinx.coroutines.launch

class PrivacyPolicyViewModel(
    private val accountRepository: AccountRepository
) : BaseViewModel() {

    /**
     * These fields stay null until the init fetch succeeds with a value.
     */
    private var privacy: String? = null
    private var termsOfUse: String? = null
    private var personalInfoCollect: String? = null
    private var personalInfoShare: String? = null
    private var abstract: String? = null

    /**
     * The fetch runs once in viewModelScope. On Success, each field takes the matching value from
     * data, or null if data is null. Any other response leaves every field null, so the getters
     * return their defaults.
     */
    init {
        viewModelScope.launch {
            when (val result = accountRepository.getAgreementInfo()) {
                is AbbApiResponse.Success -> {
                    termsOfUse = result.data?.usageUrl
                    privacy = result.data?.privacyPolicyUrl
                    // Abstract reads privacyUrl, while privacy above reads privacyPolicyUrl.
                    abstract = result.data?.privacyUrl
                    personalInfoCollect = result.data?.personGatherUrl
                    personalInfoShare = result.data?.personShareUrl
                }

                else -> {
                }
            }
        }
    }

    /**
     * This returns the default while the fetch is still pending or has failed. A caller may
     * therefore get the default before the fetched value arrives.
     */
    fun getPrivacy(): String {
        return privacy ?: "https://docs.example/document/privacy-instructions/privacy"
    }

    fun getTermsOfUse(): String {
        return termsOfUse ?: "https://docs.example/document/privacy-instructions/terms-of-use"
    }

    /**
     * Exposes the injected repository to callers.
     */
    fun getAccountRepository(): AccountRepository {
        return accountRepository
    }

    fun getPersonalInfoCollect(): String {
        return personalInfoCollect ?: "https://docs.example/document/privacy-instructions/personal-info-collect"
    }

    fun getPersonalInfoShare(): String {
        return personalInfoShare ?: "https://docs.example/document/privacy-instructions/personal-info-share"
    }

    fun getAbstract(): String {
        return abstract ?: "https://docs.example/document/privacy-instructions/abstract"
    }
}
