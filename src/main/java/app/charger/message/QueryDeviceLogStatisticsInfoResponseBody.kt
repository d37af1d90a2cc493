/*
 * Decodes a device-log statistics reply, the same for major versions 3 and 4: a minimum and a
 * maximum serial number and a count. The values go into private fields visible only through
 * toString; onBody logs other versions and decoding errors.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer

class QueryDeviceLogStatisticsInfoResponseBody(private val data: ByteArray, baseOptions: BaseResponseOptions) :
    BaseResponse(data, baseOptions) {

    companion object {
        private val TAG = QueryDeviceLogStatisticsInfoResponseBody::class.java.simpleName
    }

    private var serialNumberMin = 0
    private var serialNumberMax = 0
    private var count = 0

    /**
     * Reads 10 bytes (int, int, short) and ignores anything after them; with fewer bytes it throws
     * BufferUnderflowException once the fields already read are set.
     */
    private fun parseBody(bytes: ByteArray) {
        val buffer = wrapBuffer(bytes)
        serialNumberMin = buffer.int
        serialNumberMax = buffer.int
        // count is sign-extended, so a short of 0xFFFF becomes -1.
        count = buffer.short.toInt()
    }

    private fun parseBodyV4(bytes: ByteArray) {
        parseBody(bytes)
    }

    override fun onBody(body: ByteArray) {
        try {
            when (baseOptions.communicationVersion.major) {
                3 -> {
                    parseBody(body)
                }
                4 -> {
                    parseBodyV4(body)
                }
                else -> throw UnsupportedVersionException()
            }
            Logger.debug(TAG, "resolveBody: $this")
        } catch (e: Exception) {
            Logger.error(TAG, "resolveBody: ", e)
        }
    }

    override fun toString(): String {
        return "QueryDeviceLogStatisticsInfoResponseBody(data=${data.contentToString()}, serialNumberMin=$serialNumberMin, serialNumberMax=$serialNumberMax, count=$count)"
    }
}
