package app.charge

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.charge.exception.ApiException
import app.charge.api.ChargeApi as AbbChargeApi
import com.zenrevo.ability.charge.data.model.AbbMessageData
import com.zenrevo.ability.charge.data.model.AbbMessageInfo
import com.zenrevo.ability.charge.data.model.AbbMessageResponse
import com.zenrevo.ability.charge.data.model.AbbMessageResponseStatus
import com.zenrevo.ability.charge.data.model.AbbMessageStatus
import com.zenrevo.ability.charge.data.model.AbbMessageType
import com.zenrevo.ability.charge.http.model.AbbApiResponse

class MessagePagingSource(private val apiService: AbbChargeApi) : PagingSource<Int, AbbMessageInfo>() {

    private var unreadCountListener: ((Int) -> Unit)? = null
    
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AbbMessageInfo> {
        try {
            val page = params.key ?: 1
            val pageSize = params.loadSize
            
            val messageData = loadMessageData(page, pageSize)
            
            // 获取未读消息数量
            val unreadCount = messageData.unreadCount
            if (unreadCount != null) {
                unreadCountListener?.invoke(unreadCount.toInt())
            }
            
            return LoadResult.Page(
                data = messageData.messageList,
                prevKey = if (page <= 1) null else page - 1,
                nextKey = if (messageData.messageList.size < pageSize) null else page + 1
            )
        } catch (e: Exception) {
            if (e !is ApiException) {
                e.printStackTrace()
            }
            return LoadResult.Error(e)
        }
    }
    
    override fun getRefreshKey(state: PagingState<Int, AbbMessageInfo>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
    
    private suspend fun loadMessageData(page: Int, pageSize: Int): AbbMessageData {
        return when(val result = apiService.getMessageList(page, pageSize)) {
            is AbbApiResponse.BizError -> throw ApiException(result.code, result.msg ?: "")
            is AbbApiResponse.ExceptionResponse -> throw result.throwable
            is AbbApiResponse.Success -> result.data?.let { data ->
                AbbMessageData(
                    unreadCount = data.unreadCount,
                    messageList = data.messageList?.mapNotNull {
                        AbbMessageInfo(
                            id = it.id ?: return@mapNotNull null,
                            content = it.content,
                            type = AbbMessageType.getByValue(it.type),
                            targetType = it.targetType,
                            remark = it.remark,
                            status = AbbMessageStatus.getByValue(it.status) ?: return@mapNotNull null,
                            response = AbbMessageResponse.getByValue(it.response),
                            responseStatus = AbbMessageResponseStatus.getByValue(it.responseStatus),
                            time = it.time ?: return@mapNotNull null
                        )
                    }.orEmpty()
                )
            } ?: throw Exception("data null")
        }
    }
    
    fun setUnreadCountListener(listener: (Int) -> Unit) {
        this.unreadCountListener = listener
    }
}
