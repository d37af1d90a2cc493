/*
 * Holds a system-information reply decoded from JSON by Moshi, with each property bound to a JSON
 * key through @Json and a nested GunInfo type for the gun_info entries. Several properties are
 * arrays, so equals and hashCode are overridden to compare and hash their contents rather than
 * array identity. The companion create method mirrors the constructor one to one.
 */
package com.soldevel.cdblesdk.internal.message.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class B1SystemInfoResponse(
    @Json(name = "device_num")
    val deviceNum: String?,
    @Json(name = "device_type_u8")
    val deviceType: Byte?,
    @Json(name = "manufacturer_u8")
    @get:JvmName("getManufacturer")
    val manufacturer: UByte?,
    @Json(name = "magic_num_h")
    val magicNumber: ByteArray?,

    @Json(name = "protocol_version_u8")
    val protocolVersion: Array<UByte>?,
    @Json(name = "fw_version_u8")
    val fwVersion: Array<UByte>?,
    @Json(name = "fw_model")
    val fwModel: String?,
    @Json(name = "extra_info_h")
    val extraInfo: ByteArray?,

    @Json(name = "charge_mode_u8")
    val chargeMode: Byte?,
    @Json(name = "charge_time_u8")
    val chargeTime: Array<UByte>?,
    @Json(name = "volume_u8")
    val volume: Byte?,
    @Json(name = "device_time_u32")
    @get:JvmName("getDeviceTime")
    val deviceTime: UInt?,
    @Json(name = "gun_info")
    val gunInfo: Array<GunInfo>?,
) {

    // Arrays are compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        // A matching javaClass is required, and because a data class is final only another
        // B1SystemInfoResponse gets past this check to the smart cast below.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as B1SystemInfoResponse

        if (deviceNum != other.deviceNum) return false
        if (deviceType != other.deviceType) return false
        if (manufacturer != other.manufacturer) return false
        // Each array follows the same null rule: both null counts as equal, only one null returns
        // false, and two non-null arrays must hold equal elements in the same order, so two
        // decodes of the same JSON compare equal.
        if (magicNumber != null) {
            if (other.magicNumber == null) return false
            if (!magicNumber.contentEquals(other.magicNumber)) return false
        } else if (other.magicNumber != null) return false
        if (protocolVersion != null) {
            if (other.protocolVersion == null) return false
            // For Array<UByte>, contentEquals compares the boxed elements with equals, so element
            // values decide, not identities.
            if (!protocolVersion.contentEquals(other.protocolVersion)) return false
        } else if (other.protocolVersion != null) return false
        if (fwVersion != null) {
            if (other.fwVersion == null) return false
            if (!fwVersion.contentEquals(other.fwVersion)) return false
        } else if (other.fwVersion != null) return false
        if (fwModel != other.fwModel) return false
        if (extraInfo != null) {
            if (other.extraInfo == null) return false
            if (!extraInfo.contentEquals(other.extraInfo)) return false
        } else if (other.extraInfo != null) return false
        if (chargeMode != other.chargeMode) return false
        if (chargeTime != null) {
            if (other.chargeTime == null) return false
            if (!chargeTime.contentEquals(other.chargeTime)) return false
        } else if (other.chargeTime != null) return false
        if (volume != other.volume) return false
        if (deviceTime != other.deviceTime) return false
        if (gunInfo != null) {
            if (other.gunInfo == null) return false
            // GunInfo entries are compared with the data-class equals, which checks num and
            // status.
            if (!gunInfo.contentEquals(other.gunInfo)) return false
        } else if (other.gunInfo != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields fold in declaration order as result = 31 * result + h, with 0 for a null field,
        // so every field still shifts the total. If only deviceNum is set, with hash h, the result
        // is h times 31 to the 12th power, wrapping on Int overflow.
        var result = deviceNum?.hashCode() ?: 0
        // Byte.toInt gives the same value as Byte.hashCode, so this keeps the usual data-class
        // hashing for the byte fields.
        result = 31 * result + (deviceType?.toInt() ?: 0)
        result = 31 * result + (manufacturer?.hashCode() ?: 0)
        result = 31 * result + (magicNumber?.contentHashCode() ?: 0)
        result = 31 * result + (protocolVersion?.contentHashCode() ?: 0)
        result = 31 * result + (fwVersion?.contentHashCode() ?: 0)
        result = 31 * result + (fwModel?.hashCode() ?: 0)
        result = 31 * result + (extraInfo?.contentHashCode() ?: 0)
        result = 31 * result + (chargeMode?.toInt() ?: 0)
        result = 31 * result + (chargeTime?.contentHashCode() ?: 0)
        result = 31 * result + (volume?.toInt() ?: 0)
        result = 31 * result + (deviceTime?.hashCode() ?: 0)
        result = 31 * result + (gunInfo?.contentHashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Java cannot call a constructor that takes inline class values (UByte, UInt), so the
         * generated adapter builds the response through this.
         */
        @JvmStatic
        @JvmName("create")
        fun create(
            deviceNum: String?, deviceType: Byte?, manufacturer: UByte?, magicNumber: ByteArray?,
            protocolVersion: Array<UByte>?, fwVersion: Array<UByte>?, fwModel: String?, extraInfo: ByteArray?,
            chargeMode: Byte?, chargeTime: Array<UByte>?, volume: Byte?, deviceTime: UInt?, gunInfo: Array<GunInfo>?,
        ) = B1SystemInfoResponse(
            deviceNum, deviceType, manufacturer, magicNumber, protocolVersion, fwVersion, fwModel, extraInfo,
            chargeMode, chargeTime, volume, deviceTime, gunInfo
        )
    }

    /**
     * The defaults make num and status 0 when the decoder receives no value for num_u8 or
     * status_u8.
     */
    @JsonClass(generateAdapter = true)
    data class GunInfo(
        @Json(name = "num_u8")
        val num: Byte = 0,
        @Json(name = "status_u8")
        val status: Byte = 0,
    )
}
