package com.zenrevo.ability.charge.http.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class AbbApiResponseData {
    // 获取用户信息
    @JsonClass(generateAdapter = true)
    data class UserInfo(
        @Json(name = "email") val email: String, // 邮箱
        @Json(name = "phone") val phone: String, // 手机号
        @Json(name = "nickName") val nickName: String, // 昵称
        @Json(name = "avatarUrl") val avatarUrl: String, // 头像
        @Json(name = "userId") val userId: Int? // 用户ID
    )
    @JsonClass(generateAdapter = true)
    data class VehicleList(
        @Json(name = "vehicleList") val vehicleList: Array<VehicleInfo>? = null,
    ) {
        // 按数组内容比较
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as VehicleList

            if (vehicleList != null) {
                if (other.vehicleList == null) return false
                if (!vehicleList.contentEquals(other.vehicleList)) return false
            } else if (other.vehicleList != null) return false

            return true
        }

        override fun hashCode(): Int {
            // Must stay consistent with equals: a null list hashes to 0, and equals treats two
            // null lists as equal.
            return vehicleList?.contentHashCode() ?: 0
        }

        @JsonClass(generateAdapter = true)
        data class VehicleInfo(
            @Json(name = "id") val id: Int?,
            @Json(name = "carNumber") val licensePlate: String?, // 车牌号
            @Json(name = "brand") val brand: String?, // 车品牌
            @Json(name = "capacity") val capacity: Int?, // 电池容量
            @Json(name = "isDefault") val isDefault: Int?, // 默认车辆
            @Json(name = "type") val type: Int?, // 车辆类型
        )
    }
}
