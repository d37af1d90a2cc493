package Z0

import androidx.paging.PagingData
import com.zenrevo.ability.charge.data.model.AbbMessageInfo
import com.zenrevo.ability.charge.data.model.AbbMessageResponse
import kotlinx.coroutines.flow.Flow

/**
 * Data source for paged messages, read and response updates, and the cached unread count.
 */
interface MessageRepository {
    suspend fun loadMessages():Flow<PagingData<AbbMessageInfo>>

    suspend fun markRead(messageId:Int):Result<Unit>

    suspend fun respondToMessage(messageId:Int,response:AbbMessageResponse):Result<Unit>

    fun saveUnreadCount(count:Int)

    suspend fun refreshUnreadCount()
}
