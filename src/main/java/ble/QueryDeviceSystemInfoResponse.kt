/*
 * Holds the fields of a device system-info reply, and every field is nullable so that absent
 * values stay null. equals and hashCode are overridden so that the extraInfo byte array compares
 * and hashes by content. All other fields use their own equality, which includes the connector
 * list; its nested data class compares by value.
 */
package ble

import java.time.LocalTime

data class QueryDeviceSystemInfoResponse(
    val deviceNumber: String?,
    val deviceType: Int?,
    val manufacturer: Int?,
    val magicNumber: Int?,
    val protocolVersion: String?,
    val softwareVersion: String?,
    val partNumber: String?,
    val extraInfo: ByteArray?,
    val chargeMode: Int?,
    val legacyScheduleRange: Pair<LocalTime, LocalTime>?,
    val volume: Int?,
    val timeStamp: Long?,
    val connectorStatusList: List<CDBlePortState>?
) {
    /**
     * Checks the fields one at a time and returns at the first mismatch. extraInfo needs its own
     * null-aware contentEquals branch because == on arrays compares identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as QueryDeviceSystemInfoResponse

        if (deviceType != other.deviceType) return false
        if (manufacturer != other.manufacturer) return false
        if (magicNumber != other.magicNumber) return false
        if (chargeMode != other.chargeMode) return false
        if (volume != other.volume) return false
        if (timeStamp != other.timeStamp) return false
        if (deviceNumber != other.deviceNumber) return false
        if (protocolVersion != other.protocolVersion) return false
        if (softwareVersion != other.softwareVersion) return false
        if (partNumber != other.partNumber) return false
        if (extraInfo != null) {
            if (other.extraInfo == null) return false
            if (!extraInfo.contentEquals(other.extraInfo)) return false
        } else if (other.extraInfo != null) return false
        if (legacyScheduleRange != other.legacyScheduleRange) return false
        if (connectorStatusList != other.connectorStatusList) return false
        return true
    }

    /**
     * Combines the same fields that equals checks, using the multiplier 31, so equal objects get
     * equal hashes. A null field adds 0, and each nullable Int serves directly as its own hash.
     */
    override fun hashCode(): Int {
        var result = deviceType ?: 0
        result = 31 * result + (manufacturer ?: 0)
        result = 31 * result + (magicNumber ?: 0)
        result = 31 * result + (chargeMode ?: 0)
        result = 31 * result + (volume ?: 0)
        result = 31 * result + (timeStamp?.hashCode() ?: 0)
        result = 31 * result + (deviceNumber?.hashCode() ?: 0)
        result = 31 * result + (protocolVersion?.hashCode() ?: 0)
        result = 31 * result + (softwareVersion?.hashCode() ?: 0)
        result = 31 * result + (partNumber?.hashCode() ?: 0)
        result = 31 * result + (extraInfo?.contentHashCode() ?: 0)
        result = 31 * result + (legacyScheduleRange?.hashCode() ?: 0)
        result = 31 * result + (connectorStatusList?.hashCode() ?: 0)
        return result
    }

    /**
     * One entry per connector; because it is a data class, connectorStatusList compares by value
     * in the outer equals.
     */
    data class CDBlePortState(
        val port: Int,
        val portState: Int
    )
}
