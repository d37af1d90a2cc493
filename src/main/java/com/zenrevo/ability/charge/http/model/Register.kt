package com.zenrevo.ability.charge.http.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing or null token makes Moshi's generated adapter throw.
 */
@JsonClass(generateAdapter = true)
data class Register(@Json(name = "token") val token: String)
