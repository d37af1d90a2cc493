package com.zenrevo.ability.charge.http.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter throws if a non-null field such as status or chargeFlag is missing or
 * null in the JSON.
 */
@JsonClass(generateAdapter = true)
data class QueryDeviceStatus(
    @Json(name = "status") val status: String,
    @Json(name = "netStatus") val netStatus: String,
    @Json(name = "chargeFlag") val chargeFlag: Boolean,
    @Json(name = "chargeInfo") val chargeInfo: ChargeInfo?,
    @Json(name = "finishFlag") val finishFlag: Boolean,
    @Json(name = "finishInfo") val finishInfo: FinishInfo?,
    @Json(name = "faultCause") val faultCause: String?,
) {
    @JsonClass(generateAdapter = true)
    data class FinishInfo(
        @Json(name = "duration") val duration: Int,
        @Json(name = "startAt") val startAt: Int?,
        @Json(name = "finishAt") val finishAt: Int?,
        @Json(name = "capacity") val capacity: Double,
        @Json(name = "startType") val startType: Int?,
        @Json(name = "startUser") val startUser: String?
    )

    /**
     * Data class equality would compare these arrays by reference, so equals and hashCode are
     * written by hand.
     */
    @JsonClass(generateAdapter = true)
    data class ChargeInfo(
        @Json(name = "power") val power: Array<Int?>,
        @Json(name = "current") val current: Array<Int?>,
        @Json(name = "voltage") val voltage: Array<Int?>,
        @Json(name = "duration") val duration: Int,
        @Json(name = "capacity") val capacity: Double,
        @Json(name = "orderNumber") val orderNumber: String?,
        @Json(name = "startAt") val startAt: Int?,
        @Json(name = "startType") val startType: Int?
    ) {
        // Arrays are compared by content rather than by reference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as ChargeInfo
            if (!power.contentEquals(other.power)) return false
            if (!current.contentEquals(other.current)) return false
            if (!voltage.contentEquals(other.voltage)) return false
            if (duration != other.duration) return false
            if (capacity != other.capacity) return false
            if (orderNumber != other.orderNumber) return false
            if (startAt != other.startAt) return false
            return startType == other.startType
        }

        /**
         * Must hash the same fields equals compares. A field added to one has to be added to the
         * other.
         */
        override fun hashCode(): Int {
            var result = power.contentHashCode()
            result = 31 * result + current.contentHashCode()
            result = 31 * result + voltage.contentHashCode()
            result = 31 * result + duration
            result = 31 * result + capacity.hashCode()
            result = 31 * result + (orderNumber?.hashCode() ?: 0)
            // Null and 0 hash alike here, but equals still tells them apart.
            result = 31 * result + (startAt ?: 0)
            result = 31 * result + (startType ?: 0)
            return result
        }
    }
}
