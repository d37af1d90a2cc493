package com.zenrevo.ability.charge.http.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so absent or null JSON values decode to null rather than throwing.
 */
@JsonClass(generateAdapter = true)
data class QueryChargingScheduleV2(
    @Json(name = "deviceNumber") val deviceNumber: String?,
    @Json(name = "scheduleProfiles") val scheduleProfiles: List<AbbChargingScheduleV2>?,
    @Json(name = "retries") val retries: Int?,
    @Json(name = "retryInterval") val retryInterval: Int?,
) {
    /**
     * Each profile field, including startDate and stopDate, may likewise be null.
     */
    @JsonClass(generateAdapter = true)
    data class AbbChargingScheduleV2(
        @Json(name = "id") val id: Int?,
        @Json(name = "from") val from: String?,
        @Json(name = "to") val to: String?,
        @Json(name = "enabled") val enabled: Boolean?,
        @Json(name = "recurrent") val recurrent: Int?,
        @Json(name = "startDate") val startDate: String?,
        @Json(name = "stopDate") val stopDate: String?,
        @Json(name = "scheduleType") val scheduleType: String?,
    )
}
