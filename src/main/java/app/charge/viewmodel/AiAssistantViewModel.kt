/*
 * Obtains an access token for the AI assistant chat and publishes progress as a StateFlow.
 * Construction calls load at once. load marks the state as loading and asks the account repository
 * to start a conversation. A usable token yields a state holding a chat URL, the token and an
 * absolute expiry time; anything else yields an error state. The inset fields are read only when
 * that URL is built.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.charge.pref.PreferencesManager
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.StartAiAssistantConversation
import data.account.AccountRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AiAssistantViewModel(
    private val accountRepository: AccountRepository,
    private val preferencesManager: PreferencesManager
) : BaseErrorViewModel() {

    /**
     * The last three values start unset and are later filled with the chat URL, the token and the
     * expiry time.
     */
    private val mutableState = MutableStateFlow(AiAssistantUiState(false, false, false, null, null, null))
    val state: StateFlow<AiAssistantUiState> = mutableState.asStateFlow()

    // Safe area insets
    private var extTop: Int = 0
    /**
     * All four insets stay 0 until setSafeAreaInsets runs, so a URL built before that carries zero
     * insets.
     */
    private var extLeft: Int = 0
    private var extRight: Int = 0
    private var extBottom: Int = 0

    init {
        load()
    }

    // Build chat URL with the access token and the safe area insets
    private fun buildChatUrl(accessToken: String): String {
        return "https://backoffice.service.example/evc-ai/chat" +
                "?access_token=$accessToken" +
                "&platform=android" +
                "&safe-area-inset-top=$extTop" +
                "&safe-area-inset-bottom=$extBottom" +
                "&safe-area-inset-left=$extLeft" +
                "&safe-area-inset-right=$extRight"
    }

    fun setReady() {
        mutableState.update {
            AiAssistantUiState.`copy$default`(it, false, false, true, null, null, null, 59, null)
        }
    }

    fun stopLoading() {
        mutableState.update {
            AiAssistantUiState.`copy$default`(it, false, false, false, null, null, null, 62, null)
        }
    }

    fun clearError() {
        mutableState.update {
            AiAssistantUiState.`copy$default`(it, false, false, false, null, null, null, 61, null)
        }
    }

    fun load() {
        viewModelScope.launch {
            mutableState.update {
                AiAssistantUiState.`copy$default`(
                    it,
                    true,
                    false,
                    false,
                    null,
                    null, null, 48, null
                )
            }

            // Only a Success response with non-null data and a token that is neither null nor
            // empty reaches the ready update. Every other outcome falls through to the error
            // update below.
            val response = accountRepository.startAiAssistantConversation()
            if (response is AbbApiResponse.Success) {
                val data: StartAiAssistantConversation? = response.data
                if (data != null) {
                    val accessToken = data.accessToken
                    if (!accessToken.isNullOrEmpty()) {
                        // expiredIn is multiplied by 1000 and added to the current epoch
                        // milliseconds. For example, 3600 at time T gives T + 3,600,000, and a
                        // null expiredIn gives T itself.
                        val expiredAt = System.currentTimeMillis() + (data.expiredIn ?: 0L) * 1000L
                        mutableState.update {
                            // The positional copy sets the flags to false, false, true, then
                            // stores the URL built from the current insets, the raw token and the
                            // expiry.
                            it.copy(
                                false,
                                false,
                                true,
                                buildChatUrl(accessToken),
                                accessToken,
                                expiredAt
                            )
                        }
                        // Returning here skips the error update, which would otherwise overwrite
                        // the success.
                        return@launch
                    }
                }
            }

            // Error case
            mutableState.update {
                AiAssistantUiState.`copy$default`(
                    it,
                    false,
                    true, false, null, null, null, 60, null
                )
            }
        }
    }

    /**
     * Only stores the values and rebuilds nothing, so they reach the URL only through a load that
     * succeeds later.
     */
    fun setSafeAreaInsets(top: Int, left: Int, right: Int, bottom: Int) {
        extTop = top
        extLeft = left
        extRight = right
        extBottom = bottom
    }
}
