/*
 * Parses a stop-charge reply by major communication version. Versions 1 and 3 read only a
 * four-byte timestamp, and version 4 reads the timestamp followed by a port byte. Other versions
 * throw inside onBody, where the error is logged and both properties keep their default of 0.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer

/**
 * 停止充电，应答
 */
internal class StopChargeResponseBody(
    private val data: ByteArray,
    baseOptions: BaseResponseOptions
) : BaseResponse(data, baseOptions) {

    /**
     * 时间戳
     */
    var timestamp: Long = 0L
        private set

    /**
     * 通道号
     */
    var port = 0
        private set

    override fun onBody(body: ByteArray) {
        try {
            when (baseOptions.communicationVersion.major) {
                1 -> parseTimestamp(body)
                3 -> parseTimestampAlternate(body)
                4 -> parseTimestampAndPort(body)
                else -> throw UnsupportedVersionException()
            }

            Logger.debug(TAG, "resolveBody: $this")
        } catch (ex: Exception) {
            Logger.error(TAG, "resolveBody: ", ex)
        }
    }

    private fun parseTimestamp(body: ByteArray) {
        val buffer = wrapBuffer(body)
        // The four bytes are read as a signed Int and widened through UInt, so a raw value of
        // 0xFFFFFFFF yields 4294967295 instead of -1.
        this.timestamp = buffer.int.toUInt().toLong()
    }

    private fun parseTimestampAlternate(body: ByteArray) {
        val buffer = wrapBuffer(body)
        this.timestamp = buffer.int.toUInt().toLong()
    }

    private fun parseTimestampAndPort(body: ByteArray) {
        val buffer = wrapBuffer(body)
        this.timestamp = buffer.int.toUInt().toLong()
        // The port byte is read after the timestamp; if it is missing, timestamp stays set while
        // port stays 0.
        this.port = buffer.get().toInt()
    }

    override fun toString(): String {
        val dataContent = data.contentToString()
        return "StopChargeResponseBody(data=$dataContent, timestamp=$timestamp, port=$port)"
    }

    companion object {
        private val TAG = StopChargeResponseBody::class.java.simpleName
    }
}
