package com.zenrevo.ability.charge.viewmodel

import Q0.AccountRepository
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import kotlinx.coroutines.launch

class PrivacyPolicyViewModel(
    val accountRepository:AccountRepository
) :BaseViewModel() {
    private var termsOfUseUrl:String?=null
    private var privacyUrl:String?=null
    private var abstractUrl:String?=null
    private var personalInfoCollectUrl:String?=null
    private var personalInfoShareUrl:String?=null
    /**
     * Loads the links once when the ViewModel is created. Until that succeeds, or if it fails, the
     * getters return their defaults.
     */
    init {
        viewModelScope.launch {
            val response=accountRepository.loadAgreement()
            // Any other response type leaves every field null.
            if (response is AbbApiResponse.Success){
                termsOfUseUrl=response.data?.termsOfUseUrl
                privacyUrl=response.data?.privacyUrl
                abstractUrl=response.data?.abstractUrl
                personalInfoCollectUrl=response.data?.personalInfoCollectUrl
                // Null data or a null field leaves that field null, so defaults apply per link.
                personalInfoShareUrl=response.data?.personalInfoShareUrl
            }
        }
    }
    /**
     * Never returns null: the loaded link if present, otherwise the fixed default.
     */
    fun getPersonalInfoShareUrl():String{
        return personalInfoShareUrl?:"https://test.api.backoffice.charging.example/document/privacy-instructions/personal-info-share"
    }
    fun getAbstractUrl():String{
        return abstractUrl?:"https://test.api.backoffice.charging.example/document/privacy-instructions/abstract"
    }
    fun getPrivacyUrl():String{
        return privacyUrl?:"https://test.api.backoffice.charging.example/document/privacy-instructions/privacy"
    }
    fun getTermsOfUseUrl():String{
        return termsOfUseUrl?:"https://test.api.backoffice.charging.example/document/privacy-instructions/terms-of-use"
    }
    fun getPersonalInfoCollectUrl():String{
        return personalInfoCollectUrl?:"https://test.api.backoffice.charging.example/document/privacy-instructions/personal-info-collect"
    }

}
