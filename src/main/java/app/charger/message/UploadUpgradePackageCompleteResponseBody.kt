/*
 * Parses a response whose body starts with a single result byte. The byte is read the same way for
 * major versions 1, 3 and 4 and is exposed read-only to callers.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer

class UploadUpgradePackageCompleteResponseBody(
    private val data: ByteArray,
    baseOptions: BaseResponseOptions
) : BaseResponse(data, baseOptions) {

    /**
     * Stays 0 until a body is parsed, and also when parsing fails, so a 0 alone does not show that
     * a byte was read.
     */
    var result: Byte = 0
        private set

    private fun readResultV1(body: ByteArray) {
        val buffer = wrapBuffer(body)
        result = buffer.get()
    }

    private fun readResultV3(body: ByteArray) {
        val buffer = wrapBuffer(body)
        result = buffer.get()
    }

    private fun readResultV4(body: ByteArray) {
        val buffer = wrapBuffer(body)
        result = buffer.get()
    }

    /**
     * Any other version throws UnsupportedVersionException, and an empty body throws on the read.
     * Both are caught and logged here, not passed on.
     */
    override fun onBody(body: ByteArray) {
        try {
            when (baseOptions.communicationVersion.major) {
                1 -> readResultV1(body)
                3 -> readResultV3(body)
                4 -> readResultV4(body)
                else -> throw UnsupportedVersionException()
            }
            Logger.debug(TAG, "resolveBody: $this")
        } catch (e: Exception) {
            Logger.error(TAG, "resolveBody: ", e)
        }
    }

    override fun toString(): String {
        return "UploadUpgradePackageCompleteResponseBody(data=${data.contentToString()}, result=$result)"
    }

    companion object {
        private val TAG = UploadUpgradePackageCompleteResponseBody::class.java.simpleName
    }
}
