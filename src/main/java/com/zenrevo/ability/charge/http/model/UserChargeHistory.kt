package com.zenrevo.ability.charge.http.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The default lets a reply without orderList parse, with records left null.
 */
@JsonClass(generateAdapter = true)
data class UserChargeHistory(
    @Json(name = "orderList") val records: Array<UserChargeRecord>? = null,
) {
    // The record array is compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserChargeHistory
        // Null equals only null, so a null record list differs from an empty array.
        if (records != null) {
            if (other.records == null) return false
            if (!records.contentEquals(other.records)) return false
        } else if (other.records != null) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, while an empty array hashes to 1.
        return records?.contentHashCode() ?: 0
    }

    /**
     * Records have no array fields, so the generated equals compares them field by field.
     */
    @JsonClass(generateAdapter = true)
    data class UserChargeRecord(
        @Json(name = "deviceNumber") val deviceNumber: String,
        @Json(name = "startType") val startType: Int,
        @Json(name = "startProof") val startProof: String,
        @Json(name = "startTime") val startTime: Int,
        @Json(name = "stopTime") val stopTime: Int,
        @Json(name = "power") val power: Int,
        @Json(name = "duration") val duration: Int,
        @Json(name = "orderNumber") val orderNumber: String?,
        @Json(name = "startUser") val startUser: String?,
        @Json(name = "isCharging") val isCharging: Int?
    )
}
