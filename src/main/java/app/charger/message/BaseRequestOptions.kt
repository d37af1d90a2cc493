/*
 * Holds the inputs a request needs to build its frame: version, encryption flag, token, key and
 * device data. Equality, hashing and text form are written out by hand because the generated ones
 * would treat the arrays by reference.
 */
package app.charger.message

import app.protocol.FirmwareVersion
import app.protocol.ProtocolVersion

/**
 * 构建协议请求需要的外部参数
 */
data class BaseRequestOptions(
    val isEncrypted: Boolean,
    val deviceNumber: String,
    val token: ByteArray,
    val encryptionKey: ByteArray?,
    val encryptionInfo: ByteArray?,
    val communicationVersion: ProtocolVersion,
    val softwareVersion: FirmwareVersion?,
) {

    /**
     * Arrays are compared by content. Two null keys, or two null encryptionInfo arrays, count as
     * equal, but null and an empty array do not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseRequestOptions

        if (isEncrypted != other.isEncrypted) return false
        if (deviceNumber != other.deviceNumber) return false
        if (!token.contentEquals(other.token)) return false
        if (encryptionKey != null) {
            if (other.encryptionKey == null) return false
            if (!encryptionKey.contentEquals(other.encryptionKey)) return false
        } else if (other.encryptionKey != null) return false
        if (encryptionInfo != null) {
            if (other.encryptionInfo == null) return false
            if (!encryptionInfo.contentEquals(other.encryptionInfo)) return false
        } else if (other.encryptionInfo != null) return false
        if (communicationVersion != other.communicationVersion) return false
        if (softwareVersion != other.softwareVersion) return false

        return true
    }

    /**
     * Combines the same fields as equals using the usual 31 multiplier, with content hashes for
     * arrays and 0 for nulls, so equal options always hash alike.
     */
    override fun hashCode(): Int {
        var result = isEncrypted.hashCode()
        result = 31 * result + deviceNumber.hashCode()
        result = 31 * result + token.contentHashCode()
        result = 31 * result + (encryptionKey?.contentHashCode() ?: 0)
        result = 31 * result + (encryptionInfo?.contentHashCode() ?: 0)
        result = 31 * result + communicationVersion.hashCode()
        result = 31 * result + (softwareVersion?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints array contents element by element, including the key and encryptionInfo; null arrays
     * print as null.
     */
    override fun toString(): String {
        return "CDBleBaseRequestOptions(isEncrypted=$isEncrypted, deviceNumber=$deviceNumber, token=${token.contentToString()}, encryptionKey=${encryptionKey.contentToString()}, encryptionInfo=${encryptionInfo.contentToString()}, communicationVersion=$communicationVersion, softwareVersion=$softwareVersion)"
    }

}
