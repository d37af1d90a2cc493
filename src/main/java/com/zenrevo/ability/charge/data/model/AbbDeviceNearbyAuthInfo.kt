/*
 * Holds one nearby authorization record for a device: version support flag, version number, raw id
 * bytes, name, a time value, a phone string and whether that phone is the current one, with
 * hand-written equality so records compare by value.
 */
package com.zenrevo.ability.charge.data.model

data class AbbDeviceNearbyAuthInfo(
    val supportedVersion: Boolean,
    val version: UByte,
    val id: ByteArray,
    val name: String,
    val time: UInt,
    val phone: String,
    val isCurrentPhone: Boolean
) {
    // id is compared and hashed by content, not by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AbbDeviceNearbyAuthInfo

        if (supportedVersion != other.supportedVersion) return false
        if (version != other.version) return false
        if (!id.contentEquals(other.id)) return false
        if (name != other.name) return false
        if (time != other.time) return false
        if (phone != other.phone) return false
        return isCurrentPhone == other.isCurrentPhone
    }

    /**
     * Combines every field with the 31 multiplier and uses contentHashCode for id, so records that
     * equals treats as equal also hash equally in sets and maps.
     */
    override fun hashCode(): Int {
        var result = supportedVersion.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + id.contentHashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + isCurrentPhone.hashCode()
        return result
    }
}
