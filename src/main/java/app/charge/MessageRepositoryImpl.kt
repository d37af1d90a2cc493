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
 * unread count, which every loaded page and fetchConfig update.
 */
internal class MessageRepositoryImpl(
    private val remoteDataSource: MessageRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : ChargeMessageApi {

    private val unreadCount = MutableStateFlow(0)

    init {
        remoteDataSource.setUnreadCountListener { setStatus(it) }
    }

    override fun setStatus(i: Int) {
        unreadCount.value = i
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
            if (response is AbbApiResponse.Success) setStatus(response.data?.unreadCount ?: 0)
        }
    }

    private fun AbbApiResponse<Any>.toUnitResult(): Result<Unit> = when (this) {
        is AbbApiResponse.Success -> Result.success(Unit)
        is AbbApiResponse.BizError -> Result.failure(ApiException(code, msg ?: ""))
        is AbbApiResponse.ExceptionResponse -> Result.failure(throwable)
    }
}
