/*
 * A single message record: type and status are required, while content, remark, targetType,
 * response and response status may be null.
 */
package com.zenrevo.ability.charge.data.model

data class AbbMessageInfo(
    val id: Int,
    val content: String?,
    val type: AbbMessageType,
    val targetType: Int?,
    val remark: String?,
    val status: AbbMessageStatus,
    val response: AbbMessageResponse?,
    val responseStatus: AbbMessageResponseStatus?,
    val time: Int
)
