/*
 * Builds a request whose body is a 4-byte checksum field, a 4-byte block length and the block
 * bytes. It is sent with the legacy frame type under major version 1 and the newer type otherwise.
 */
package app.charger.message

import app.protocol.StartCode
import app.util.Logger
import app.util.allocateBuffer
import ble.CommandType
import java.io.ByteArrayOutputStream

class UploadUpgradePackageRequestBody(
    private val checksum: ByteArray,
    private val blockLength: Int,
    private val blockContent: ByteArray,
    baseOptions: BaseRequestOptions
) : BaseRequest(baseOptions) {

    override fun getFrameType(): CommandType {
        return if (options.communicationVersion.major == 1)
            CommandType.LEGACY_UPLOAD_UPGRADE_PACKAGE
        else
            CommandType.UPLOAD_UPGRADE_PACKAGE
    }

    /**
     * Uses the response start code for every protocol version, in place of the base class's
     * version-based request code.
     */
    override fun getCommandCode(): Byte {
        return StartCode.RESPONSE.code.toByte()
    }

    override fun getBody(): ByteArray? {
        Logger.debug(TAG, "getBody: $this")
        try {
            val outputStream = ByteArrayOutputStream()

            // A checksum longer than 4 bytes does not fit the field and ends in the catch below.
            // blockLength is written as given, not taken from blockContent.size.
            outputStream.write(allocateBuffer(4).put(checksum).array())
            outputStream.write(allocateBuffer(4).putInt(blockLength).array())
            outputStream.write(blockContent)

            return outputStream.toByteArray()
        } catch (e: Exception) {
            Logger.error(TAG, "getBody: ", e)
        }
        // On any failure null is returned, which build() turns into an empty body.
        return null
    }

    override fun toString(): String {
        return "UploadUpgradePackageRequestBody(checksum=$checksum, blockLength=$blockLength, blockContent=$blockContent)"
    }

    companion object {
        private val TAG = UploadUpgradePackageRequestBody::class.java.simpleName
    }
}
