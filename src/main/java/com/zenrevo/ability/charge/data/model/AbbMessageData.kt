/*
 * Groups a message list with an unread count that may be null.
 */
package com.zenrevo.ability.charge.data.model

data class AbbMessageData(
    val unreadCount: Int?,
    val messageList: List<AbbMessageInfo>
)
