/*
 * Wraps the charge API for the message screen: getMessages exposes a paged Flow whose paging
 * sources report unread counts back through one listener held here, while the suspend functions
 * pass page fetches, read marks and share replies straight to the API.
 */
package app.charge

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.charge.api.ChargeApi as AbbChargeApi
import com.zenrevo.ability.charge.data.model.AbbMessageInfo
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponseData
import kotlinx.coroutines.flow.Flow

internal class MessageRepository(private val apiService: AbbChargeApi) {
    /**
     * Read each time a count is reported rather than captured, so a listener set after getMessages
     * still receives counts; while null, counts are dropped.
     */
    private var unreadCountListener: ((Int) -> Unit)? = null
    private var pagingSource: MessagePagingSource? = null
    
    fun getMessages(): Flow<PagingData<AbbMessageInfo>> {
        // Pages of 20 with prefetchDistance 1, so the next page is requested once scrolling comes
        // within one item of the loaded end.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 1,
                initialLoadSize = 20
            ),
            pagingSourceFactory = { 
                val source = MessagePagingSource(apiService)
                pagingSource = source
                // 设置未读消息数量监听器
                source.setUnreadCountListener { unreadCount ->
                    unreadCountListener?.invoke(unreadCount)
                }
                source
            }
        ).flow
    }
    
    suspend fun fetchMessages(page: Int, pageSize: Int): AbbApiResponse<AbbApiResponseData.MessageData> {
        return apiService.getMessageList(page, pageSize)
    }
    
    suspend fun markMessageRead(messageId: Int): AbbApiResponse<Any> {
        return apiService.markMessageRead(AbbApiRequestBody.MessageInfo(messageId))
    }
    
    suspend fun replyToMessage(messageId: Int, response: Int): AbbApiResponse<Any> {
        return apiService.respondToShareMessage(
            AbbApiRequestBody.ShareMessageResponse(
                messageId,
                response
            )
        )
    }
    
    fun setUnreadCountListener(listener: (Int) -> Unit) {
        this.unreadCountListener = listener
    }

    companion object
}
