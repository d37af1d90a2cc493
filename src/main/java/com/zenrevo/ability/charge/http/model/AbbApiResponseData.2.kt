package com.zenrevo.ability.charge.http.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This holds no state and only groups the response models under one name.
 */
class AbbApiResponseData {
    /**
     * The generated adapter throws JsonDataException when deviceModel is missing or null, but
     * subCode may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class CheckPinCode(
        @Json(name = "deviceModel") val deviceModel: Int,
        @Json(name = "subCode") val subCode: Int?
    )

    @JsonClass(generateAdapter = true)
    data class ChargingStatisticData(
        @Json(name = "totalElecQuantity") val totalEc: String?,
        @Json(name = "startAt") val startAt: Long?,
        @Json(name = "lastMonthElecQuantity") val lastMonthEc: String?,
        @Json(name = "growth") val mom: String?,
        @Json(name = "trend") val trend: Int?
    )

    @JsonClass(generateAdapter = true)
    data class ChargingStatisticTable(
        @Json(name = "totalPower") val totalEc: String?,
        @Json(name = "powerList") val list: Array<ChargingStatisticTableList>?
    ) {
        // Arrays are compared and hashed by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ChargingStatisticTable

            if (totalEc != other.totalEc) return false
            // Two null arrays are equal, but a null array and an empty one are not.
            if (list != null) {
                if (other.list == null) return false
                if (!list.contentEquals(other.list)) return false
            } else if (other.list != null) return false

            return true
        }

        override fun hashCode(): Int {
            var result = totalEc?.hashCode() ?: 0
            // Element order counts: the same entries in another order compare and hash
            // differently. With both fields null the hash is 0.
            result = 31 * result + (list?.contentHashCode() ?: 0)
            return result
        }

        @JsonClass(generateAdapter = true)
        data class ChargingStatisticTableList(
            @Json(name = "electricQuantity") val ec: String?,
            @Json(name = "time") val time: String?
        )
    }

    @JsonClass(generateAdapter = true)
    data class ChargeDetail(
        @Json(name = "startType") val startType: Int?,
        @Json(name = "startTime") val startTime: Int?,
        @Json(name = "stopTime") val stopTime: Int?,
        @Json(name = "duration") val duration: Int?,
        @Json(name = "startUser") val startUser: String?,
        @Json(name = "power") val power: Int?,
        @Json(name = "deviceNumber") val deviceNumber: String?,
        @Json(name = "isCharging") val isCharging: Int?,
        @Json(name = "orderGraphList") val orderGraphList: Array<ChargeData>? = null
    ) {
        // Arrays are compared and hashed by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ChargeDetail

            if (startType != other.startType) return false
            if (startTime != other.startTime) return false
            if (stopTime != other.stopTime) return false
            if (duration != other.duration) return false
            if (startUser != other.startUser) return false
            if (power != other.power) return false
            if (deviceNumber != other.deviceNumber) return false
            if (isCharging != other.isCharging) return false
            if (orderGraphList != null) {
                if (other.orderGraphList == null) return false
                if (!orderGraphList.contentEquals(other.orderGraphList)) return false
            } else if (other.orderGraphList != null) return false

            return true
        }

        override fun hashCode(): Int {
            // A null field hashes as 0, so null and 0 collide here, while equals still tells them
            // apart.
            var result = startType ?: 0
            result = 31 * result + (startTime ?: 0)
            result = 31 * result + (stopTime ?: 0)
            result = 31 * result + (duration ?: 0)
            result = 31 * result + (startUser?.hashCode() ?: 0)
            result = 31 * result + (power ?: 0)
            result = 31 * result + (deviceNumber?.hashCode() ?: 0)
            result = 31 * result + (isCharging ?: 0)
            result = 31 * result + (orderGraphList?.contentHashCode() ?: 0)
            return result
        }

        /**
         * All three fields are non-null, so one point lacking time, electricQuantity or power
         * makes the whole ChargeDetail fail to parse.
         */
        @JsonClass(generateAdapter = true)
        data class ChargeData(
            @Json(name = "time") val time: Int,
            @Json(name = "electricQuantity") val electricQuantity: Double,
            @Json(name = "power") val power: Double
        )
    }

    /**
     * The null default lets a body without orderList parse. An empty orderList gives an empty
     * array, which does not equal a null one.
     */
    @JsonClass(generateAdapter = true)
    data class ChargeHistory(@Json(name = "orderList") val records: Array<ChargeRecord>? = null) {
        // Arrays are compared and hashed by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ChargeHistory

            if (records != null) {
                if (other.records == null) return false
                if (!records.contentEquals(other.records)) return false
            } else if (other.records != null) return false

            return true
        }

        override fun hashCode(): Int {
            return records?.contentHashCode() ?: 0
        }

        /**
         * If startType, startProof, startTime, stopTime, power or duration is missing or null,
         * parsing fails for the entire history, not just this record.
         */
        @JsonClass(generateAdapter = true)
        data class ChargeRecord(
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
}
