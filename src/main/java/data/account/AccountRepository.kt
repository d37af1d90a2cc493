/*
 * Declares the account operations the app uses. Most return an AbbApiResponse whose data type is
 * nullable, so callers must handle a response without a payload; calls with nothing to return use
 * Any?. tokenPresenceFlow, clearSession, saveAccessToken and saveSessionId return no API response.
 */
package data.account

import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData
import kotlinx.coroutines.flow.Flow

/**
 * The account: login, registration, SMS codes, passwords, agreements and the stored session token.
 */
interface AccountRepository {
    /** true while a session token is stored. */
    val tokenPresenceFlow: Flow<Boolean>

    suspend fun deleteAccount(): AbbApiResponse<Any?>

    suspend fun getAgreementReadStatus(): AbbApiResponse<AbbApiResponseData.AgreementReadStatus?>

    suspend fun getAgreementInfo(): AbbApiResponse<AbbApiResponseData.AgreementInfo?>

    suspend fun logout(): AbbApiResponse<Any?>

    suspend fun requestSmsCodeWithSession(): AbbApiResponse<Any?>

    suspend fun startAiAssistantConversation(): AbbApiResponse<AbbApiResponseData.StartAiAssistantConversation?>

    suspend fun validateSmsCode(phoneNumber: String, smsCode: String): AbbApiResponse<Any?>

    /**
     * Its last three parameters differ from AccountRemoteDataSource.loginViaSmsCode, which takes
     * appVersion, mobileType and mobileSystem, so an implementation cannot forward them directly.
     */
    suspend fun loginViaSmsCode(
        phoneNumber: String,
        smsCode: String,
        countryCode: String,
        clientId: String,
        clientSecret: String,
    ): AbbApiResponse<AbbApiResponseData.LoginViaSmsCode?>

    suspend fun requestSmsCode(phoneNumber: String): AbbApiResponse<Any?>

    suspend fun resetPassword(phoneNumber: String, smsCode: String, newPassword: String): AbbApiResponse<Any?>

    suspend fun updatePhoneNumber(phoneNumber: String, smsCode: String): AbbApiResponse<AbbApiResponseData.UpdatePhoneNumber?>

    suspend fun initPassword(password: String): AbbApiResponse<Any?>

    suspend fun validateSmsCodeWithSession(smsCode: String): AbbApiResponse<Any?>

    /**
     * smsCode comes before password here, while AccountRemoteDataSource.register takes password
     * before smsCode, so an implementation that forwards them by position must swap them.
     */
    suspend fun register(
        phoneNumber: String,
        smsCode: String,
        password: String,
        countryCode: String,
        nickname: String,
        inviteCode: String?,
    ): AbbApiResponse<AbbApiResponseData.Register?>

    suspend fun loginViaPassword(phoneNumber: String, password: String): AbbApiResponse<AbbApiResponseData.LoginViaPassword?>

    /** Ends the session on this device: token, firmware update state and push binding. */
    suspend fun clearSession()

    suspend fun saveAccessToken(accessToken: String)

    suspend fun saveSessionId(sessionId: String)
}
