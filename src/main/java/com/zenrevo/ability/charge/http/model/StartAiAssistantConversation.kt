package com.zenrevo.ability.charge.http.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so a reply lacking either still parses.
 */
@JsonClass(generateAdapter = true)
data class StartAiAssistantConversation(
    @Json(name = "accessToken") val accessToken: String?,
    @Json(name = "expiredIn") val expiredIn: Long?,
)
