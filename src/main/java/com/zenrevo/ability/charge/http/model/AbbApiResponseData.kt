/*
 * Describes the JSON response bodies of the HTTP layer as Kotlin data classes nested in one holder
 * class. Moshi decodes them. Each @JsonClass(generateAdapter = true) class gets a generated
 * adapter that maps the @Json key names onto properties, so a renamed property such as mom still
 * reads the growth key. Non-null properties must be present and non-null in the JSON or decoding
 * throws; nullable ones and those with a null default accept a missing key. Classes holding arrays
 * override equals and hashCode, and these overrides chain, so AvailablePackages reaches Package
 * and then UpgradeUrl by value.
 */
package com.zenrevo.ability.charge.http.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *  代理请求 ApiService 的返回数据类型
 * This holds no state and only groups the response models under one name.
 */
class AbbApiResponseData {

    /**
     * 获取可更新的软件信息
     */
    @JsonClass(generateAdapter = true)
    data class AvailablePackages(
        /**当前系统版本号*/
        @Json(name = "currentVersion") val currentVersion: String,
        /**可升级的软件包可能存在多个版本，所以是个软件包版本列表*/
        @Json(name = "packages") val packages: Array<Package>?
    ) {

        // 数组按内容比较
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A null other gives a null class, so null and any other type both return false here;
            // data classes are final, so a class match means the same type.
            if (javaClass != other?.javaClass) return false

            // The cast cannot fail after the class check; it only lets the following lines read
            // the fields of other.
            other as AvailablePackages

            if (currentVersion != other.currentVersion) return false
            // Null and empty are kept apart: packages = null against packages = [] returns false,
            // matching hashCode, which adds 0 for null but 1 for an empty array.
            if (packages != null) {
                if (other.packages == null) return false
                // contentEquals calls Package.equals on each pair in order, which in turn compares
                // upgradeUrls by content, so every nested element must match.
                if (!packages.contentEquals(other.packages)) return false
            } else if (other.packages != null) return false

            return true
        }

        /**
         * Must stay consistent with equals: a field added to equals needs the same term here, or
         * equal objects could hash differently.
         */
        override fun hashCode(): Int {
            var result = currentVersion.hashCode()
            // Example: with currentVersion hashing to h, packages null gives 31 * h + 0 and an
            // empty array gives 31 * h + 1.
            result = 31 * result + (packages?.contentHashCode() ?: 0)
            return result
        }

        /**
         * Every field is nullable, so a packages entry with missing keys still decodes instead of
         * failing the whole response.
         */
        @JsonClass(generateAdapter = true)
        data class Package(
            /**软件包版本号*/
            @Json(name = "packageVersion") val packageVersion: String?,
            /**升级包列表*/
            @Json(name = "upgradeUrls") val upgradeUrls: Array<UpgradeUrl>?,
            /**软件包发布时间*/
            @Json(name = "releaseTime") val releaseTime: Long?,
            /**升级显示时间*/
            @Json(name = "upgradeTime") val upgradeTime: Long?,
            /**是否可回退*/
            @Json(name = "backable") val backable: Int?,
            /**是否为升级包*/
            @Json(name = "isUpgradePackage") val isUpgradePackage: Int?,
        ) {

            // 数组按内容比较
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as Package

                // != on String? treats two nulls as equal, so packageVersion absent on both sides
                // still matches.
                if (packageVersion != other.packageVersion) return false
                if (upgradeUrls != null) {
                    if (other.upgradeUrls == null) return false
                    // UpgradeUrl keeps the default data class equals, which holds no arrays, so
                    // this check compares every UpgradeUrl field by value.
                    if (!upgradeUrls.contentEquals(other.upgradeUrls)) return false
                } else if (other.upgradeUrls != null) return false
                if (releaseTime != other.releaseTime) return false
                if (upgradeTime != other.upgradeTime) return false
                if (backable != other.backable) return false
                return isUpgradePackage == other.isUpgradePackage
            }

            override fun hashCode(): Int {
                var result = packageVersion?.hashCode() ?: 0
                result = 31 * result + (upgradeUrls?.contentHashCode() ?: 0)
                result = 31 * result + (releaseTime?.hashCode() ?: 0)
                result = 31 * result + (upgradeTime?.hashCode() ?: 0)
                // backable and isUpgradePackage are folded in as raw Int values, so null and 0
                // give the same term; equals still tells them apart, and the shared hash is only a
                // collision.
                result = 31 * result + (backable ?: 0)
                result = 31 * result + (isUpgradePackage ?: 0)
                return result
            }

            /**
             * The JSON key url fills upgradeUrl, so hand-written JSON must use url, not the
             * property name.
             */
            @JsonClass(generateAdapter = true)
            data class UpgradeUrl(
                 /**升级包类型*/
                @Json(name = "packageType") val packageType: Int?,
                /**升级包下载链接*/
                @Json(name = "url") val upgradeUrl: String?,
                /**升级包ID标识*/
                @Json(name = "packageId") val packageId: Int?,
                /**升级类型*/
                @Json(name = "upgradeType") val upgradeType: Int?,
                /**升级包文件校验码*/
                @Json(name = "checkSum") val checkSum: String?,
                /**软件包发布时间*/
                @Json(name = "releaseTime") val releaseTime: Long?,
            )
        }
    }

    /**
     * 获取App更新信息
     */
    @JsonClass(generateAdapter = true)
    data class AppUpdateInfo(
        /**当前版本号*/
        @Json(name = "version") val version: String,
        /**下载更新安装包的地址*/
        @Json(name = "downloadUrl") val url: String,
        /**是否强制更新*/
        @Json(name = "isForce") val force: Int,
        /**文件校验码*/
        @Json(name = "checkSum") val checksum: String,
        /**安卓标识*/
        @Json(name = "android") val android: Int,
        /**ios标识*/
        @Json(name = "ios") val ios: Int,
    )


    /**
     * Both fields are nullable, so a brand entry missing either key decodes with null.
     */
    @JsonClass(generateAdapter = true)
    data class BrandInfo(
        @Json(name = "brand") val brand: String?,
        @Json(name = "initial") val initial: String?,
    )

    /**隐私政策和使用条款链接*/
    @JsonClass(generateAdapter = true)
    data class AgreementInfo(
        /**使用条款链接*/
        @Json(name = "usageUrl") val usageUrl: String,
        /**隐私政策链接*/
        @Json(name = "privacyUrl") val privacyUrl: String,
        /**隐私政策链接*/
        @Json(name = "privacyPolicyUrl") val privacyPolicyUrl: String,
        /**个人信息收集链接*/
        @Json(name = "personGatherUrl") val personGatherUrl: String,
        /**个人信息共享链接*/
        @Json(name = "personShareUrl") val personShareUrl: String,
    )

    /**协议阅读状态*/
    @JsonClass(generateAdapter = true)
    data class AgreementReadStatus(
        @Json(name = "usage") val usage: Usage,
        @Json(name = "privacy") val privacy: Privacy,
    ) {
        /**
         * read maps to isRead and must be a JSON true or false; Moshi's boolean reading rejects
         * numbers such as 0 or 1.
         */
        @JsonClass(generateAdapter = true)
        data class Usage(
            @Json(name = "read") val isRead: Boolean,
            @Json(name = "url") val url: String
        )
        /**
         * Both fields are required, so a privacy object missing read or url makes the whole
         * AgreementReadStatus fail to decode.
         */
        @JsonClass(generateAdapter = true)
        data class Privacy(
            @Json(name = "read") val isRead: Boolean,
            @Json(name = "url") val url: String,
        )
    }

    /**
     * deviceModel is required and subCode optional; a response without deviceModel throws rather
     * than yielding a default.
     */
    @JsonClass(generateAdapter = true)
    data class CheckPinCode(
        @Json(name = "deviceModel") val deviceModel: Int,
        @Json(name = "subCode") val subCode: Int?
    )

    /**
     * Keys are renamed: totalElecQuantity to totalEc, lastMonthElecQuantity to lastMonthEc, growth
     * to mom; quantities stay as text and are not parsed here.
     */
    @JsonClass(generateAdapter = true)
    data class ChargingStatisticData(
        @Json(name = "totalElecQuantity") val totalEc: String?,
        @Json(name = "startAt") val startAt: Long?,
        @Json(name = "lastMonthElecQuantity") val lastMonthEc: String?,
        @Json(name = "growth") val mom: String?,
        @Json(name = "trend") val trend: Int?
    )

    /**
     * Here totalPower, not totalElecQuantity, fills totalEc, so the same property name reads a
     * different key than in ChargingStatisticData.
     */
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
            // list = null and list = [] are unequal, and their hashes differ as 31 * h + 0 against
            // 31 * h + 1.
            if (list != null) {
                if (other.list == null) return false
                if (!list.contentEquals(other.list)) return false
            } else if (other.list != null) return false

            return true
        }

        /**
         * totalEc may be null, so the seed falls back to 0; with both fields null the hash is 0.
         */
        override fun hashCode(): Int {
            var result = totalEc?.hashCode() ?: 0
            result = 31 * result + (list?.contentHashCode() ?: 0)
            return result
        }

        /**
         * Both fields are strings, so any ordering or arithmetic on them needs the caller to parse
         * them first.
         */
        @JsonClass(generateAdapter = true)
        data class ChargingStatisticTableList(
            @Json(name = "electricQuantity") val ec: String?,
            @Json(name = "time") val time: String?
        )
    }

    /**
     * Every field is nullable, and orderGraphList defaults to null, which the generated adapter
     * uses when the key is absent.
     */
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
            // The graph array is compared by content through ChargeData's default data class
            // equals.
            if (orderGraphList != null) {
                if (other.orderGraphList == null) return false
                if (!orderGraphList.contentEquals(other.orderGraphList)) return false
            } else if (other.orderGraphList != null) return false

            return true
        }

        /**
         * Int? fields add their value directly, with null as 0. Example: startType 1 and all else
         * null gives 31^8 = 852891037441, which wraps in Int arithmetic to -1807454463; the
         * wrapping is expected.
         */
        override fun hashCode(): Int {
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
         * All three fields are required, so one graph point with a missing value fails the whole
         * ChargeDetail; a fractional time also throws, because Int reading rejects non-integers.
         */
        @JsonClass(generateAdapter = true)
        data class ChargeData(
            @Json(name = "time") val time: Int,
            @Json(name = "electricQuantity") val electricQuantity: Double,
            @Json(name = "power") val power: Double
        )
    }

    /**
     * The key orderList fills records, which defaults to null when absent.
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

        /**
         * records null hashes to 0 and an empty array to 1, so an absent orderList and an empty
         * one are distinct values.
         */
        override fun hashCode(): Int {
            return records?.contentHashCode() ?: 0
        }

        /**
         * Six fields are required, so a record missing any of them aborts decoding of the entire
         * history, not just that record.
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

    /**
     * isFirst must be a JSON boolean; a numeric flag makes decoding throw.
     */
    @JsonClass(generateAdapter = true)
    data class LoginViaSmsCode(
        @Json(name = "token") val token: String,
        @Json(name = "isFirst") val isFirst: Boolean
    )

    /**
     * Only token is read; the generated adapter skips any other keys in the response.
     */
    @JsonClass(generateAdapter = true)
    data class LoginViaPassword(
        @Json(name = "token") val token: String
    )

    /**
     * Five fields are required; subCode, source, isShared and isUnbound are nullable and may be
     * absent.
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
     * unreadCount and messageList are decoded independently; nothing here ties the count to the
     * array length.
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
            // A null messageList differs from an empty one in both equals and hashCode.
            if (messageList != null) {
                if (other.messageList == null) return false
                if (!messageList.contentEquals(other.messageList)) return false
            } else if (other.messageList != null) return false

            return true
        }

        /**
         * Example: unreadCount 2 with messageList null gives 31 * 2 + 0 = 62.
         */
        override fun hashCode(): Int {
            var result = unreadCount ?: 0
            result = 31 * result + (messageList?.contentHashCode() ?: 0)
            return result
        }

        /**
         * Every field is nullable; MessageInfo keeps default equality, which the contentEquals
         * call above relies on.
         */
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

    /**
     * expireTime is an Int, so a JSON value beyond Int range makes decoding throw.
     */
    @JsonClass(generateAdapter = true)
    data class GetSharingUrl(
        @Json(name = "content") val content: String?,
        @Json(name = "expireTime") val expireTime: Int?
    )

    /**
     * familyList is a List, so the default data class equals already compares entries by value and
     * needs no override.
     */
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

    // 获取用户信息
    @JsonClass(generateAdapter = true)
    data class UserInfo(
        @Json(name = "email") val email: String, // 邮箱
        @Json(name = "phone") val phone: String, // 手机号
        @Json(name = "nickName") val nickName: String, // 昵称
        @Json(name = "avatarUrl") val avatarUrl: String, // 头像
        @Json(name = "userId") val userId: Int? // 用户ID
    )
    /**
     * A response without vehicleList decodes to a holder whose hash is 0.
     */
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
            return vehicleList?.contentHashCode() ?: 0
        }

        /**
         * carNumber fills licensePlate; isDefault is an Int flag, not a Boolean, so callers
         * compare it with a number.
         */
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

    /**
     * Every field, including the profile list, is required here, so a missing retries or
     * scheduleProfiles fails decoding.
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
         * Only scheduleType may be absent; from and to stay as strings and are not parsed into
         * times.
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

    /**
     * The keys startTime and endTime are read into from and to, the property names that the other
     * schedule classes use.
     */
    @JsonClass(generateAdapter = true)
    data class QueryChargingScheduleLegacy(
        @Json(name = "deviceNumber") val deviceNumber: String?,
        @Json(name = "mode") val mode: Int?,
        @Json(name = "startTime") val from: String?,
        @Json(name = "endTime") val to: String?,
        @Json(name = "recurrent") val recurrent: Int?,
    )

    /**
     * All fields are nullable, so a partial schedule response decodes where
     * QueryChargingConfiguration would throw.
     */
    @JsonClass(generateAdapter = true)
    data class QueryChargingScheduleV2(
        @Json(name = "deviceNumber") val deviceNumber: String?,
        @Json(name = "scheduleProfiles") val scheduleProfiles: List<AbbChargingScheduleV2>?,
        @Json(name = "retries") val retries: Int?,
        @Json(name = "retryInterval") val retryInterval: Int?,
    ) {
        /**
         * Adds startDate and stopDate to the ScheduleProfile shape with every field nullable; a
         * missing enabled reads as null, not false.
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

    /**
     * Keeps the default data class equals, which still compares chargeInfo by content because
     * ChargeInfo overrides equals.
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
        /**
         * duration and capacity are required, the start and finish fields optional; capacity is a
         * Double, so whole-number JSON values are accepted too.
         */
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
         * The three arrays are required but their elements may be null, so [null, 5] is a valid
         * value for any of them.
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
                // No null guards are needed because all three arrays are non-null; contentEquals
                // treats two null elements as equal.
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
             * Example: empty power, current and voltage arrays each hash to 1, giving 1, then 31 +
             * 1 = 32, then 31 * 32 + 1 = 993 before duration is added.
             */
            override fun hashCode(): Int {
                var result = power.contentHashCode()
                result = 31 * result + current.contentHashCode()
                result = 31 * result + voltage.contentHashCode()
                result = 31 * result + duration
                result = 31 * result + capacity.hashCode()
                result = 31 * result + (orderNumber?.hashCode() ?: 0)
                result = 31 * result + (startAt ?: 0)
                result = 31 * result + (startType ?: 0)
                return result
            }
        }
    }

    /**
     * A missing or null token throws during decoding rather than producing an empty value.
     */
    @JsonClass(generateAdapter = true)
    data class Register(@Json(name = "token") val token: String)

    /**
     * expiredIn is a Long, so it takes values beyond Int range, unlike the Int fields elsewhere in
     * this class.
     */
    @JsonClass(generateAdapter = true)
    data class StartAiAssistantConversation(
        @Json(name = "accessToken") val accessToken: String?,
        @Json(name = "expiredIn") val expiredIn: Long?,
    )

    @JsonClass(generateAdapter = true)
    data class UpdatePhoneNumber(@Json(name = "token") val token: String)

    /**
     * upgradeStatus fills status and is required; packageId is read as a string here, while
     * UpgradeUrl reads packageId as an Int.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateStatus(
        @Json(name = "targetVersion") val targetVersion: String?,
        @Json(name = "packageId") val packageId: String?,
        @Json(name = "upgradeStatus") val status: Int,
    )

    /**
     * Same layout and null-versus-empty rule as ChargeHistory, with each record also carrying
     * deviceNumber.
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
         * Seven fields are required; orderNumber, startUser and isCharging may be absent.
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
}
