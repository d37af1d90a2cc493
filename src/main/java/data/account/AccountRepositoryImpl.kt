/*
 * Account operations for the app: almost every suspend method moves one remote call onto
 * ioDispatcher and hands back the AbbApiResponse unchanged. Login state is read from the stored
 * access token, not from any server reply. clearSession ties the stores together: it blanks the
 * token, resets firmware-update data and unbinds push using the id that saveSessionId stored.
 * Calling saveSessionId after a login is therefore what gives clearSession an id to unbind later.
 */
package data.account

import app.charge.pref.PreferencesManager
import app.device.firmware.DeviceFirmwareUpdateLocalDataSource
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData
import app.push.PushDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

//AccountRepository를 상속받는 AccountRepositoryImpl 클래스
class AccountRepositoryImpl(
    private val preferencesManager: PreferencesManager,
    private val accountRemoteDataSource: AccountRemoteDataSource,
    private val deviceFirmwareUpdateLocalDataSource: DeviceFirmwareUpdateLocalDataSource,
    private val pushDataSource: PushDataSource,
    private val ioDispatcher: CoroutineDispatcher,
) : AccountRepository {

    /**
     * Emits true while the stored token is non-empty; after clearSession writes "", the next
     * emission is false. A token such as "abc" maps to true.
     */
    override val tokenPresenceFlow: Flow<Boolean> = preferencesManager.accessToken.map { token ->
        token.isNotEmpty()
    }

    override suspend fun deleteAccount(): AbbApiResponse<Any?> {
        // withContext switches to ioDispatcher only for the call and suspends the caller until it
        // finishes; exceptions from the data source propagate unchanged.
        return withContext(ioDispatcher) {
            accountRemoteDataSource.deleteAccount()
        }
    }

    override suspend fun getAgreementReadStatus(): AbbApiResponse<AbbApiResponseData.AgreementReadStatus?> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.getAgreementReadStatus()
        }
    }

    override suspend fun getAgreementInfo(): AbbApiResponse<AbbApiResponseData.AgreementInfo?> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.getAgreementInfo()
        }
    }

    override suspend fun logout(): AbbApiResponse<Any?> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.logout()
        }
    }

    override suspend fun requestSmsCodeWithSession(): AbbApiResponse<Any?> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.requestSmsCodeWithSession()
        }
    }

    override suspend fun startAiAssistantConversation(): AbbApiResponse<AbbApiResponseData.StartAiAssistantConversation?> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.startAiAssistantConversation()
        }
    }

    override suspend fun validateSmsCode(phoneNumber: String, smsCode: String): AbbApiResponse<Any?> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.validateSmsCode(phoneNumber, smsCode)
        }
    }

    /**
     * clientId and clientSecret are forwarded as given, with no checking or defaults.
     */
    override suspend fun loginViaSmsCode(
        phoneNumber: String,
        smsCode: String,
        countryCode: String,
        clientId: String,
        clientSecret: String,
    ): AbbApiResponse<AbbApiResponseData.LoginViaSmsCode?> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.loginViaSmsCode(phoneNumber, smsCode, countryCode, clientId, clientSecret)
        }
    }

    override suspend fun requestSmsCode(phoneNumber: String): AbbApiResponse<Any?> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.requestSmsCode(phoneNumber)
        }
    }

    override suspend fun resetPassword(phoneNumber: String, smsCode: String, newPassword: String): AbbApiResponse<Any?> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.resetPassword(phoneNumber, smsCode, newPassword)
        }
    }

    override suspend fun updatePhoneNumber(phoneNumber: String, smsCode: String): AbbApiResponse<AbbApiResponseData.UpdatePhoneNumber?> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.updatePhoneNumber(phoneNumber, smsCode)
        }
    }

    override suspend fun initPassword(password: String): AbbApiResponse<Any?> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.initPassword(password)
        }
    }

    override suspend fun validateSmsCodeWithSession(smsCode: String): AbbApiResponse<Any?> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.validateSmsCodeWithSession(smsCode)
        }
    }

    /**
     * inviteCode may be null and is passed on as null rather than replaced by an empty string.
     */
    override suspend fun register(
        phoneNumber: String,
        smsCode: String,
        password: String,
        countryCode: String,
        nickname: String,
        inviteCode: String?,
    ): AbbApiResponse<AbbApiResponseData.Register?> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.register(phoneNumber, smsCode, password, countryCode, nickname, inviteCode)
        }
    }

    override suspend fun loginViaPassword(
        phoneNumber: String,
        password: String,
    ): AbbApiResponse<AbbApiResponseData.LoginViaPassword?> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.loginViaPassword(phoneNumber, password)
        }
    }

    /**
     * The order matters: the token is blanked first, so tokenPresenceFlow turns false before any
     * later step can fail. If unbind throws, setLastUserId is never reached and the id stays
     * stored. A second call finds an empty id and skips unbind.
     */
    override suspend fun clearSession() {
        withContext(ioDispatcher) {
            saveAccessToken("")
            deviceFirmwareUpdateLocalDataSource.resetUpdateFlag()
            deviceFirmwareUpdateLocalDataSource.clearCachedPackages()

            // Push token unbind
            val lastUserId = preferencesManager.lastUserId.first()

            // Both null and "" skip unbind, so a session saved without an id is cleared without a
            // push call.
            if (!lastUserId.isNullOrEmpty()) {
                pushDataSource.unbind(lastUserId, inactive = true)
            }

            // Blanked only after the unbind attempt, because the unbind needs this id.
            preferencesManager.setLastUserId("")
        }
    }

    /**
     * No withContext here, so this runs in the caller's context. From clearSession that context is
     * already ioDispatcher.
     */
    override suspend fun saveAccessToken(accessToken: String) {
        preferencesManager.setAccessToken(accessToken)
    }

    /**
     * The session id is stored in the lastUserId preference. clearSession later reads that value
     * to unbind push.
     */
    override suspend fun saveSessionId(sessionId: String) {
        preferencesManager.setLastUserId(sessionId)
    }

}
