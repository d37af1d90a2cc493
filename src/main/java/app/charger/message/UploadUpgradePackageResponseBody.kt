/*
 * Parses a response body holding two 4-byte ints, a start index then an end index. Major versions
 * 1, 3 and 4 share the same layout.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer

class UploadUpgradePackageResponseBody(
    private val data: ByteArray,
    baseOptions: BaseResponseOptions
) : BaseResponse(data, baseOptions) {

    /**
     * Both indices stay 0 until parsed. Callers can read them, but only this class sets them.
     */
    var startIndex = 0
        private set
    var endIndex = 0
        private set

    private fun readIndicesV1(body: ByteArray) {
        val buffer = wrapBuffer(body)
        startIndex = buffer.getInt()
        endIndex = buffer.getInt()
    }

    private fun readIndicesV3(body: ByteArray) {
        val buffer = wrapBuffer(body)
        startIndex = buffer.getInt()
        endIndex = buffer.getInt()
    }

    private fun readIndicesV4(body: ByteArray) {
        val buffer = wrapBuffer(body)
        startIndex = buffer.getInt()
        endIndex = buffer.getInt()
    }

    /**
     * Unknown versions and short bodies throw and are only logged. A body of 4 to 7 bytes sets
     * startIndex but leaves endIndex at 0.
     */
    override fun onBody(body: ByteArray) {
        try {
            when (baseOptions.communicationVersion.major) {
                1 -> readIndicesV1(body)
                3 -> readIndicesV3(body)
                4 -> readIndicesV4(body)
                else -> throw UnsupportedVersionException()
            }
            Logger.debug(TAG, "resolveBody: $this")
        } catch (e: Exception) {
            Logger.error(TAG, "resolveBody: ", e)
        }
    }

    override fun toString(): String {
        return "UploadUpgradePackageResponseBody(data=${data.contentToString()}, startIndex=$startIndex, endIndex=$endIndex)"
    }

    companion object {
        private val TAG = UploadUpgradePackageResponseBody::class.java.simpleName
    }
}
