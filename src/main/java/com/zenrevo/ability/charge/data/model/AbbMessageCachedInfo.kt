/*
 * Pairs a message id with optional status, response and response status.
 */
package com.zenrevo.ability.charge.data.model

data class AbbMessageCachedInfo(
    val id: Int,
    val status: AbbMessageStatus?,
    val response: AbbMessageResponse?,
    val responseStatus: AbbMessageResponseStatus?
)
