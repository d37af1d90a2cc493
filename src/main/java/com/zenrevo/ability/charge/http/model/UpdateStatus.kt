package com.zenrevo.ability.charge.http.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key upgradeStatus fills status, the only field that must be present.
 */
@JsonClass(generateAdapter = true)
data class UpdateStatus(
    @Json(name = "targetVersion") val targetVersion: String?,
    @Json(name = "packageId") val packageId: String?,
    @Json(name = "upgradeStatus") val status: Int,
)
