/*
 * Bundles a firmware package with its version string, checksum and client identifier for an
 * upgrade request.
 */
package ble

data class RemoteUpgradeWithUpgradePackageRequest(
    val clientId: Byte,
    val fwVersion: String,
    val checksum: String,
    val fileData: ByteArray
) {
    /**
     * fileData is compared by content, so two requests holding separate copies of the same bytes
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RemoteUpgradeWithUpgradePackageRequest

        if (clientId != other.clientId) return false
        if (fwVersion != other.fwVersion) return false
        if (checksum != other.checksum) return false
        return fileData.contentEquals(other.fileData)
    }

    override fun hashCode(): Int {
        // The Byte widens to Int with its sign kept and serves as the hash seed.
        var result = clientId.toInt()
        result = 31 * result + fwVersion.hashCode()
        result = 31 * result + checksum.hashCode()
        result = 31 * result + fileData.contentHashCode()
        return result
    }
}
