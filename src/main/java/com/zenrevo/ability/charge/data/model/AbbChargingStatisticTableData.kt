/*
 * One statistics row, parsed by Moshi's generated adapter from the required non-null JSON keys
 * "ec" and "time".
 */
package com.zenrevo.ability.charge.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbbChargingStatisticTableData(
    @Json(name = "ec")
    val ec: String,
    @Json(name = "time")
    val time: String,
)
