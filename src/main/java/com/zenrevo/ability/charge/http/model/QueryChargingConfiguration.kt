package com.zenrevo.ability.charge.http.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter rejects JSON where any of these fields is missing or null, since
 * none is nullable.
 */
@JsonClass(generateAdapter = true)
data class QueryChargingConfiguration(
    @Json(name = "deviceNumber") val deviceNumber: String,
    @Json(name = "scheduleProfiles") val scheduleProfiles: List<ScheduleProfile>,
    @Json(name = "freeVending") val freeVending: String,
    @Json(name = "retries") val retries: Int,
    @Json(name = "retryInterval") val retryInterval: Int,
) {
    /**
     * Here only scheduleType may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class ScheduleProfile(
        @Json(name = "id") val id: Int,
        @Json(name = "from") val from: String,
        @Json(name = "to") val to: String,
        @Json(name = "enabled") val enabled: Boolean,
        @Json(name = "recurrent") val recurrent: Int,
        @Json(name = "scheduleType") val scheduleType: String?,
    )
}
