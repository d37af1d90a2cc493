package com.zenrevo.ability.charge.http.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *  代理请求 ApiService 的返回数据类型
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
            if (javaClass != other?.javaClass) return false

            other as AvailablePackages

            if (currentVersion != other.currentVersion) return false
            // A data class compares array properties by reference, so two parsed responses with
            // the same packages would differ without this override. Two null arrays count as
            // equal; null against an empty array does not.
            if (packages != null) {
                if (other.packages == null) return false
                // Elements are compared with Package.equals, which also compares its array by
                // content, so equality holds all the way down to each UpgradeUrl.
                if (!packages.contentEquals(other.packages)) return false
            } else if (other.packages != null) return false

            return true
        }

        /**
         * Must agree with equals: contentHashCode hashes the elements rather than the array
         * reference, and a null array adds 0.
         */
        override fun hashCode(): Int {
            var result = currentVersion.hashCode()
            result = 31 * result + (packages?.contentHashCode() ?: 0)
            return result
        }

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

                if (packageVersion != other.packageVersion) return false
                // Same null and content rules as for packages in the outer class.
                if (upgradeUrls != null) {
                    if (other.upgradeUrls == null) return false
                    if (!upgradeUrls.contentEquals(other.upgradeUrls)) return false
                } else if (other.upgradeUrls != null) return false
                if (releaseTime != other.releaseTime) return false
                if (upgradeTime != other.upgradeTime) return false
                if (backable != other.backable) return false
                return isUpgradePackage == other.isUpgradePackage
            }

            /**
             * Each field folds in as 31 * result + hash; null fields add 0 and Int fields add
             * their own value, so backable 1 adds 1.
             */
            override fun hashCode(): Int {
                var result = packageVersion?.hashCode() ?: 0
                result = 31 * result + (upgradeUrls?.contentHashCode() ?: 0)
                result = 31 * result + (releaseTime?.hashCode() ?: 0)
                result = 31 * result + (upgradeTime?.hashCode() ?: 0)
                result = 31 * result + (backable ?: 0)
                result = 31 * result + (isUpgradePackage ?: 0)
                return result
            }

            /**
             * No array fields here, so the generated data-class equals and hashCode already
             * compare by value.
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
     * Every field is nullable, so a missing brand or initial parses as null instead of failing.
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
         * Both fields are non-null, so the generated Moshi adapter throws if "read" or "url" is
         * missing or null, failing the whole read-status parse.
         */
        @JsonClass(generateAdapter = true)
        data class Usage(
            @Json(name = "read") val isRead: Boolean,
            @Json(name = "url") val url: String
        )
        @JsonClass(generateAdapter = true)
        data class Privacy(
            @Json(name = "read") val isRead: Boolean,
            @Json(name = "url") val url: String,
        )
    }
}
