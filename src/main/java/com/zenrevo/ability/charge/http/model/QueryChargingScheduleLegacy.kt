package com.zenrevo.ability.charge.http.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON keys startTime and endTime map to from and to; all fields may be absent.
 */
@JsonClass(generateAdapter = true)
data class QueryChargingScheduleLegacy(
    @Json(name = "deviceNumber") val deviceNumber: String?,
    @Json(name = "mode") val mode: Int?,
    @Json(name = "startTime") val from: String?,
    @Json(name = "endTime") val to: String?,
    @Json(name = "recurrent") val recurrent: Int?,
)
