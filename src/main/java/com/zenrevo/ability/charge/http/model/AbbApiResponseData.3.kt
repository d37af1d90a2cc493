package com.zenrevo.ability.charge.http.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class AbbApiResponseData {

    /**
     * A reply lacking token or isFirst fails to parse rather than getting a default value.
     */
    @JsonClass(generateAdapter = true)
    data class LoginViaSmsCode(
        @Json(name = "token") val token: String,
        @Json(name = "isFirst") val isFirst: Boolean
    )

    @JsonClass(generateAdapter = true)
    data class LoginViaPassword(
        @Json(name = "token") val token: String
    )

    /**
     * Moshi's generated adapter rejects a reply whose non-nullable fields are absent or null; only
     * the nullable ones may be missing.
     */
    @JsonClass(generateAdapter = true)
    data class Device(
        @Json(name = "nickname") val nickname: String,
        @Json(name = "deviceNumber") val deviceNumber: String,
        @Json(name = "createdAt") val createdAt: String,
        @Json(name = "deviceModel") val deviceModel: Int,
        @Json(name = "subCode") val subCode: Int?,
        @Json(name = "softVersion") val softVersion: String,
        @Json(name = "source") val source: Int?,
        @Json(name = "isShared") val isShared: Int?,
        @Json(name = "isUnbound") val isUnbound: Int?
    )

    /**
     * Kotlin's generated equals and hashCode would compare the array by reference, hence the
     * overrides below.
     */
    @JsonClass(generateAdapter = true)
    data class MessageData(
        @Json(name = "unreadCount") val unreadCount: Int?,
        @Json(name = "messageList") val messageList: Array<MessageInfo>?
    ) {
        // The message array is compared by content, not by reference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as MessageData

            if (unreadCount != other.unreadCount) return false
            if (messageList != null) {
                if (other.messageList == null) return false
                // Elements are compared with MessageInfo's generated equals, so two arrays holding
                // equal messages in the same order match.
                if (!messageList.contentEquals(other.messageList)) return false
            } else if (other.messageList != null) return false

            return true
        }

        override fun hashCode(): Int {
            // A null count hashes the same as 0; equals still tells them apart, which the hashCode
            // contract allows.
            var result = unreadCount ?: 0
            // contentHashCode keeps the hash consistent with contentEquals above; a null array
            // contributes 0.
            result = 31 * result + (messageList?.contentHashCode() ?: 0)
            return result
        }

        @JsonClass(generateAdapter = true)
        data class MessageInfo(
            @Json(name = "id") val id: Int?,
            @Json(name = "content") val content: String?,
            @Json(name = "type") val type: Int?,
            @Json(name = "targetType") val targetType: Int?,
            @Json(name = "remark") val remark: String?,
            @Json(name = "status") val status: Int?,
            @Json(name = "response") val response: Int?,
            @Json(name = "responseStatus") val responseStatus: Int?,
            @Json(name = "time") val time: Int?
        )
    }

    @JsonClass(generateAdapter = true)
    data class GetSharingUrl(
        @Json(name = "content") val content: String?,
        @Json(name = "expireTime") val expireTime: Int?
    )

    @JsonClass(generateAdapter = true)
    data class GetFamilyUsers(
        @Json(name = "familyList") val familyList: List<FamilyUser>?
    ) {
        @JsonClass(generateAdapter = true)
        data class FamilyUser(
            @Json(name = "userId") val userId: String?,
            @Json(name = "userName") val userName: String?,
            @Json(name = "userPhone") val userPhone: String?,
            @Json(name = "createdAt") val createdAt: String?,
            @Json(name = "avatarUrl") val avatarUrl: String?,
            @Json(name = "isShared") val isShared: Int?
        )
    }

}
