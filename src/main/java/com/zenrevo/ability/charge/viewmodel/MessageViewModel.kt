package com.zenrevo.ability.charge.viewmodel

import Z0.MessageRepository
import X0.DeviceStatusRepository
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.zenrevo.ability.charge.data.model.AbbMessageCachedInfo
import com.zenrevo.ability.charge.data.model.AbbMessageResponse
import com.zenrevo.ability.charge.data.model.AbbMessageResponseStatus
import com.zenrevo.ability.charge.data.model.AbbMessageStatus
import i1.ApiException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import m1.MessageUiState

class MessageViewModel(
    private val messageRepository:MessageRepository,
    private val deviceStatusRepository:DeviceStatusRepository
):BaseViewModel(){



    private val uiState=MutableStateFlow(MessageUiState())

    private var updateJob:Job?=null
    val uiStateFlow:StateFlow<MessageUiState> =uiState.asStateFlow()

    init {
        viewModelScope.launch{
            // cachedIn keeps loaded pages in viewModelScope, so new collectors reuse them instead
            // of reloading; collection lasts as long as the ViewModel.
            messageRepository.loadMessages().cachedIn(viewModelScope).collect { pagingData ->
                uiState.update { it.copy(info = pagingData) }
            }
        }
    }

    fun clearLoading() {
        uiState.update { it.copy(unreadCount = null) }
    }

    fun markMessageRead(unreadCount:Int,messageId:Int){
        viewModelScope.launch {
            try {
                // getOrThrow turns a failed Result into an exception, so the local list and count
                // change only after the repository call succeeds.
                messageRepository.markRead(messageId).getOrThrow()
                val messages=buildMessageList(
                    messageId,
                    AbbMessageStatus.READ,
                    null,
                    null
                )
                messageRepository.saveUnreadCount(messages.filter {  it.status==AbbMessageStatus.READ }.size)
                uiState.update { it.copy(messages=messages, unreadCount = unreadCount) }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    fun respondToShareMessage(unreadCount:Int,messageId:Int,response:AbbMessageResponse){
        viewModelScope.launch {
            showDialog()
            try {
                messageRepository.respondToMessage(messageId,response).getOrThrow()
                val messages=buildMessageList(
                    messageId,
                    null,
                    response,
                    AbbMessageResponseStatus.RESPONSIVE
                )
                uiState.update { it.copy(messages=messages, unreadCount = unreadCount) }
            }catch (e: ApiException){
                e.printStackTrace()
                handleApiException(e.error)
            }catch (e:Exception){
                e.printStackTrace()
                handleException(e)
            }
            // Runs after success and after either handled failure, so loading is always reset.
            clearDialog()
        }
    }

    private fun clearDialog(){
        uiState.update { it.copy(loading = false) }
    }

    private fun showDialog(){
        uiState.update { it.copy(loading = true) }
    }

    /**
     * Overlays one message's changes on the current list. Null arguments keep the existing field.
     * Other entries keep their order. An unknown id is appended with the given values. Example:
     * ids [1, 2] updated for 3 give [1, 2, 3].
     */
    private fun buildMessageList(
        messageId:Int,
        status: AbbMessageStatus?,
        response: AbbMessageResponse?,
        responseStatus: AbbMessageResponseStatus?
    ):List<AbbMessageCachedInfo>{
        var hasRecord=false
        val messages=ArrayList<AbbMessageCachedInfo>()
        uiStateFlow.value.messages.forEach {
            if (it.id!=messageId){
                messages.add(it)
            }else{
                hasRecord=true
                messages.add(AbbMessageCachedInfo(
                    messageId,
                    status?:it.status,
                    response?:it.response,
                    responseStatus?:it.responseStatus
                ))
            }
        }
        if (!hasRecord){
            messages.add(
                AbbMessageCachedInfo(
                    messageId,
                    status,
                    response,
                    responseStatus
                )
            )
        }
        // Returns a copy, so the state never shares the list being built.
        return messages.toList()
    }

    fun updateUnreadCount() {
        // Cancels any pending refresh so repeated calls leave only the latest one running.
        updateJob?.cancel()
        updateJob=viewModelScope.launch {
            messageRepository.refreshUnreadCount()
        }
    }

    fun clearMessages(){
        uiState.update { it.copy(messages=emptyList()) }
    }

}
