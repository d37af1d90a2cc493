/*
 * Reads a response body whose first four bytes hold a timestamp. Major versions 1, 3 and 4 parse
 * it the same way, and any other version is rejected.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer

class TimeSyncResponseBody(
    private val data: ByteArray,
    baseOptions: BaseResponseOptions
) : BaseResponse(data, baseOptions) {

    private var timestamp: Long = 0

    private fun readTimestampV1(body: ByteArray) {
        val buffer = wrapBuffer(body)
        // The signed int is widened with sign extension, so bytes FF FF FF FF give -1 rather than
        // 4294967295.
        timestamp = buffer.getInt().toLong()
    }

    private fun readTimestampV3(body: ByteArray) {
        val buffer = wrapBuffer(body)
        timestamp = buffer.getInt().toLong()
    }

    private fun readTimestampV4(body: ByteArray) {
        val buffer = wrapBuffer(body)
        timestamp = buffer.getInt().toLong()
    }

    /**
     * An unknown version, or a body shorter than four bytes, throws inside the try and is only
     * logged, so timestamp stays 0.
     */
    override fun onBody(body: ByteArray) {
        try {
            when (baseOptions.communicationVersion.major) {
                1 -> readTimestampV1(body)
                3 -> readTimestampV3(body)
                4 -> readTimestampV4(body)
                else -> throw UnsupportedVersionException()
            }
            Logger.debug(TAG, "resolveBody: $this")
        } catch (e: Exception) {
            Logger.error(TAG, "resolveBody: ", e)
        }
    }

    override fun toString(): String {
        return "TimeSyncResponseBody(data=${data.contentToString()}, timestamp=$timestamp)"
    }

    companion object {
        private val TAG = TimeSyncResponseBody::class.java.simpleName
    }
}
