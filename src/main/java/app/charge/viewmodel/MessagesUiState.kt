/*
 * State for a paged message list together with its cached message details.
 */
package app.charge.viewmodel

import androidx.paging.PagingData as ChargeRecordDataSet
import com.zenrevo.ability.charge.data.model.AbbMessageCachedInfo
import com.zenrevo.ability.charge.data.model.AbbMessageInfo

/**
 * Every field has a default, so MessagesUiState() is a valid empty starting state; the PagingData
 * alias applies only within this file.
 */
data class MessagesUiState(
    val messageDataSet: ChargeRecordDataSet<AbbMessageInfo> = ChargeRecordDataSet.empty(),
    val itemChange: Int? = null,
    val messageCachedInfoList: List<AbbMessageCachedInfo> = listOf(),
    val isLoading: Boolean = false,
)
