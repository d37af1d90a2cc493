/*
 * Holds the message screen's state in one StateFlow: the paged messages from the repository, a
 * loading flag, the position of the last changed item and a cached list of each message's status
 * and response. Marking a message read and answering a share both call the repository first. Only
 * on success do they rebuild the cached list through updateMessageList and publish it with
 * itemChange set to the touched position. Errors are printed, and for share responses they are
 * also passed to setMessage or handleError.
 */
package app.charge.viewmodel

import androidx.lifecycle.viewModelScope
import app.charge.ChargeMessageApi
import androidx.paging.cachedIn
import app.charge.exception.ApiException
import app.charge.status.DeviceStatusRepository
import app.charge.system.DeviceManagerRepository
import com.zenrevo.ability.charge.data.model.AbbMessageCachedInfo
import com.zenrevo.ability.charge.data.model.AbbMessageResponse
import com.zenrevo.ability.charge.data.model.AbbMessageResponseStatus
import com.zenrevo.ability.charge.data.model.AbbMessageStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MessageViewModel(
    private val messageRepository: ChargeMessageApi,
    private val deviceStatusRepository: DeviceStatusRepository,
    private val deviceManagerRepository: DeviceManagerRepository
) :
    BaseViewModel() {

    /**
     * Every change goes through update with copy, so the fields a step does not name keep their
     * values.
     */
    private val _state = MutableStateFlow(MessagesUiState())
    val uiState: StateFlow<MessagesUiState> = _state.asStateFlow()

    init {
        // Collection starts once, at construction, and cachedIn keeps the paged data in
        // viewModelScope so that a new collector does not reload it.
        viewModelScope.launch {
            messageRepository.observeMessages()
                .cachedIn(viewModelScope)
                .collect { msg ->
                    _state.update {
                        it.copy(messageDataSet = msg)
                    }
                }
        }
    }

    private fun showLoading() {
        _state.update {
            it.copy(isLoading = true)
        }
    }

    private fun hideLoading() {
        _state.update {
            it.copy(isLoading = false)
        }
    }

    /**
     * Clears only itemChange, while the cached list and the loading flag stay as they are.
     */
    fun clearError() {
        _state.update {
            it.copy(
                itemChange = null
            )
        }
    }

    fun clearMessages() {
        _state.update {
            it.copy(
                messageCachedInfoList = emptyList<AbbMessageCachedInfo>()
            )
        }
        messageRepository.setStatus(0)
    }

    /**
     * Returns the cached message list with the entry for [id] updated,
     * or with a new entry appended when none exists yet.
     */
    private fun updateMessageList(
        id: Int,
        status: AbbMessageStatus? = null,
        response: AbbMessageResponse? = null,
        responseStatus: AbbMessageResponseStatus? = null
    ): List<AbbMessageCachedInfo> {

        // Existing entries keep their order, and null arguments keep the old values, so a call
        // cannot clear a field. For example, with a cache of ids [1, 2], id 2 with status READ
        // copies entry 2 as READ and keeps its response. With id 3, a new entry is appended to
        // give [1, 2, 3], and its unset fields are null.
        val updatedCachedMessages = mutableListOf<AbbMessageCachedInfo>()
        var updated = false

        _state.value.messageCachedInfoList.forEach { item ->
            if(item.id == id) {
                updatedCachedMessages.add(
                    item.copy(
                        status = status ?: item.status,
                        response = response ?: item.response,
                        responseStatus = responseStatus ?: item.responseStatus,
                    )
                )
                updated = true
            } else {
                updatedCachedMessages.add(item)
            }
        }

        if(!updated) {
           val newItem = AbbMessageCachedInfo(
                id = id,
                status = status,
                response = response,
                responseStatus = responseStatus
            )
            updatedCachedMessages.add(newItem)
        }

       // Returns a read-only copy; the state itself is changed only by the caller.
       return updatedCachedMessages.toList()

    }

    fun markMessageRead(position: Int, requestId: Int) {
        viewModelScope.launch {
            try {
                // A failed mark-read request throws before the cache changes, so the message stays as
                // it was; the error is only printed.
                messageRepository.handleMessage(requestId).getOrThrow()
                val messageList = updateMessageList(requestId, status = AbbMessageStatus.READ)
                val unreadCount = messageList.filter { it.status == AbbMessageStatus.READ }.size
                messageRepository.setStatus(unreadCount)
                _state.update {
                    it.copy(
                        itemChange = position,
                        messageCachedInfoList = messageList
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    fun responseShareMessage(position: Int, requestId: Int, response: AbbMessageResponse) {
        viewModelScope.launch {
            // hideLoading runs after the try/catch, so the flag is cleared after a success or
            // after any caught exception.
            showLoading()

            try {
                messageRepository.reportResponse(requestId, response).getOrThrow()
                // As after accepting a scanned share, the list now holds the shared chargers.
                if (response == AbbMessageResponse.POSITIVE) deviceManagerRepository.refreshDeviceList()
                // Only the response and responseStatus are set, so the entry's read status is
                // kept.
                val messageList = updateMessageList(requestId,
                    response = response,
                    responseStatus = AbbMessageResponseStatus.RESPONSIVE
                )
                _state.update {
                    it.copy(
                        itemChange = position,
                        messageCachedInfoList = messageList
                    )
                }
            } catch (ev: Exception) {
                ev.printStackTrace()
                // An ApiException shows its own message text, and any other exception goes to
                // handleError.
                if (ev is ApiException) {
                    setMessage(ev.errorMessage())
                } else {
                    handleError(ev)
                }
            }
            hideLoading()
        }
    }

    /**
     * Holds the last fetch started by updateUnreadCount.
     */
    private var unreadCountJob: Job? = null

    fun updateUnreadCount() {
        // Repeated calls cancel any unfinished earlier fetchConfig job before starting a new one.
        unreadCountJob?.cancel()
        unreadCountJob = viewModelScope.launch {
            messageRepository.fetchConfig()
        }
    }

}
