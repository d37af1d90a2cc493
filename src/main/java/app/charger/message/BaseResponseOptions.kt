/*
 * Carries the connection parameters that BaseResponse reads while parsing. communicationVersion
 * picks the checksum, token and decryption path, isEncrypted with encryptionKey drives decryption,
 * and deviceNumber with softwareVersion builds the 22-byte AAD. Equality and hashing compare the
 * key by content, so two instances built from equal values match.
 */
package app.charger.message

import app.protocol.FirmwareVersion
import app.protocol.ProtocolVersion

/**
 * BLE 响应公共参数
 * @property isEncrypted Boolean 是否加密
 * @property deviceNumber String 设备号
 * @property communicationVersion ProtocolVersion 通信版本
 * @property encryptionKey ByteArray? 加密密钥
 * @property softwareVersion FirmwareVersion? 软件版本
 */
class BaseResponseOptions(
    private val encrypted: Boolean,
    val deviceNumber: String,
    val encryptionKey: ByteArray?,
    val communicationVersion: ProtocolVersion,
    val softwareVersion: FirmwareVersion?
) {
    /**
     * This is a read-only view of the private constructor flag.
     */
    val isEncrypted: Boolean
        get() = encrypted

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseResponseOptions

        if (encrypted != other.encrypted) return false
        if (deviceNumber != other.deviceNumber) return false
        // Keys are compared by content, not by reference: two null keys are equal, but a null key
        // never equals a non-null one.
        if (encryptionKey != null) {
            if (other.encryptionKey == null) return false
            if (!encryptionKey.contentEquals(other.encryptionKey)) return false
        } else if (other.encryptionKey != null) return false
        if (communicationVersion != other.communicationVersion) return false
        if (softwareVersion != other.softwareVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = encrypted.hashCode()
        result = 31 * result + deviceNumber.hashCode()
        // contentHashCode keeps hashCode consistent with the content-based key check in equals,
        // and a null key contributes 0.
        result = 31 * result + (encryptionKey?.contentHashCode() ?: 0)
        result = 31 * result + communicationVersion.hashCode()
        result = 31 * result + (softwareVersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CDBleBaseResponseOptions(isEncrypted=$encrypted, deviceNumber=$deviceNumber, encryptionKey=${encryptionKey.contentToString()}, communicationVersion=$communicationVersion, softwareVersion=$softwareVersion)"
    }
}
