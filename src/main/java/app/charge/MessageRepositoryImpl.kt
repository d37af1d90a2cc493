package app.charge

import androidx.paging.PagingData
import app.charge.exception.ApiException
import com.zenrevo.ability.charge.data.model.AbbMessageInfo
import com.zenrevo.ability.charge.data.model.AbbMessageResponse
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * The user's messages: the paged list, marking one read, answering a share request, and the
 * unread count: the server's count at the last loaded page or fetchConfig, less the messages the
 * list has marked read since (setStatus gets how many it has marked read since it was cleared).
 */
internal class MessageRepositoryImpl(
    private val remoteDataSource: MessageRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : ChargeMessageApi {

    private val unreadCount = MutableStateFlow(0)
    private var fetched = 0
    private var readAtFetch = 0
    private var read = 0

    init {
        remoteDataSource.setUnreadCountListener { onFetched(it) }
    }

    @Synchronized
    override fun setStatus(i: Int) {
        // Fewer than before: the list was cleared (it reloads) and counts again from 0; what it
        // had marked since the last fetch stays counted until the reload's fetch.
        if (i < read) readAtFetch -= read
        read = i
        unreadCount.value = maxOf(0, fetched - (read - readAtFetch))
    }

    @Synchronized
    private fun onFetched(count: Int) {
        fetched = count
        readAtFetch = read
        unreadCount.value = count
    }

    override suspend fun observeMessages(): Flow<PagingData<AbbMessageInfo>> = remoteDataSource.getMessages()

    override fun observeStatus(): Flow<Int> = unreadCount

    override suspend fun reportResponse(i: Int, abbMessageResponse: AbbMessageResponse): Result<Unit> =
        withContext(ioDispatcher) { remoteDataSource.replyToMessage(i, abbMessageResponse.value).toUnitResult() }

    override suspend fun handleMessage(i: Int): Result<Unit> =
        withContext(ioDispatcher) { remoteDataSource.markMessageRead(i).toUnitResult() }

    override suspend fun fetchConfig() {
        withContext(ioDispatcher) {
            val response = remoteDataSource.fetchMessages(1, 1)
            if (response is AbbApiResponse.Success) onFetched(response.data?.unreadCount ?: 0)
        }
    }

    private fun AbbApiResponse<Any>.toUnitResult(): Result<Unit> = when (this) {
        is AbbApiResponse.Success -> Result.success(Unit)
        is AbbApiResponse.BizError -> Result.failure(ApiException(code, msg ?: ""))
        is AbbApiResponse.ExceptionResponse -> Result.failure(throwable)
    }
}
