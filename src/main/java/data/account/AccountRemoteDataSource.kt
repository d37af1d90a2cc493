/*
 * Wraps each ChargeApi account endpoint in a suspend function. For calls that take arguments it
 * builds the matching AbbApiRequestBody, and it returns whatever ChargeApi returns. Nothing is
 * caught, so exceptions thrown by apiService reach the caller.
 */
package data.account

import app.charge.api.ChargeApi
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody

/**
 * The account calls of the backend. Arguments go into the request bodies in the order the
 * repository passes them.
 */
class AccountRemoteDataSource(private val apiService: ChargeApi) {

    /**
     * Deleting the account calls the closeAccount endpoint.
     */
    suspend fun deleteAccount() = apiService.closeAccount()

    suspend fun getAgreementReadStatus() = apiService.getAgreementReadStatus()

    suspend fun getAgreementInfo() = apiService.getAgreementInfo()

    suspend fun logout() = apiService.logout()

    /**
     * The session-bound SMS calls go to the legal SMS endpoints: this one to requestLegalSmsCode,
     * and validateSmsCodeWithSession to validateLegalSmsCode. Neither takes a phone number.
     */
    suspend fun requestSmsCodeWithSession() = apiService.requestLegalSmsCode()

    suspend fun startAiAssistantConversation() = apiService.startAiAssistantConversation()

    suspend fun validateSmsCode(phoneNumber: String, smsCode: String) =
        apiService.validateSmsCode(AbbApiRequestBody.ValidateSmsCode(phoneNumber, smsCode))

    suspend fun loginViaSmsCode(phoneNumber: String, smsCode: String, appVersion: String, mobileType: String, mobileSystem: String) =
        apiService.loginViaSmsCode(AbbApiRequestBody.LoginViaSmsCode(phoneNumber, smsCode, appVersion, mobileType, mobileSystem))

    suspend fun requestSmsCode(phoneNumber: String) =
        apiService.requestSmsCode(AbbApiRequestBody.RequestSmsCode(phoneNumber))

    /**
     * The body receives newPassword before smsCode, the reverse of this method's parameter order.
     */
    suspend fun resetPassword(phoneNumber: String, smsCode: String, newPassword: String) =
        apiService.resetPassword(AbbApiRequestBody.ResetPassword(phoneNumber, newPassword, smsCode))

    suspend fun updatePhoneNumber(phoneNumber: String, smsCode: String) =
        apiService.updatePhoneNumber(AbbApiRequestBody.UpdatePhoneNumber(phoneNumber, smsCode))

    suspend fun initPassword(password: String) = apiService.initPassword(AbbApiRequestBody.InitPassword(password))

    suspend fun validateSmsCodeWithSession(smsCode: String) =
        apiService.validateLegalSmsCode(AbbApiRequestBody.ValidateSmsCodeWithSession(smsCode))

    /**
     * mobileSystem is the one nullable argument here and is passed to the body unchanged, while
     * loginViaSmsCode takes it as non-null.
     */
    suspend fun register(
        phoneNumber: String,
        password: String,
        smsCode: String,
        appVersion: String,
        mobileType: String,
        mobileSystem: String?,
    ) = apiService.registerUser(AbbApiRequestBody.Register(phoneNumber, password, smsCode, appVersion, mobileType, mobileSystem))

    suspend fun loginViaPassword(phoneNumber: String, password: String) =
        apiService.loginViaPassword(AbbApiRequestBody.LoginViaPassword(phoneNumber, password))
}
