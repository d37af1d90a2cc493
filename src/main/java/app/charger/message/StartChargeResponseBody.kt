/*
 * Reads the one-byte start-charge verdict, where 0 means charging is allowed.
 */
package app.charger.message

import app.protocol.StatusCode
import app.util.Logger
import app.util.wrapBuffer

/**
 * 开始充电，应答
 */
class StartChargeResponseBody(
    private val data: ByteArray,
    baseOptions: BaseResponseOptions
) : BaseResponse(data, baseOptions) {

    /**
     * 结果 (0：允许充电；1：不允许充电)
     */
    var result: Byte? = null
        private set

    override fun onBody(body: ByteArray) {
        try {
            // A non-success status sets result to 1, and so does any exception while reading.
            // After onBody the result is therefore never null, and a failed exchange reads as
            // charging not allowed.
            if (statusCode != StatusCode.SUCCESS) {
                result = 0x01
                return
            }
            val buffer = wrapBuffer(body)
            // Only the first body byte is read; any further bytes are ignored.
            result = buffer.get()

            Logger.debug(TAG, "resolveBody: $this")
        } catch (ex: Exception) {
            Logger.error(TAG, "resolveBody: ", ex)
            result = 0x01
        }
    }

    override fun toString(): String {
        val dataString = data.contentToString()
        return "StartChargeResponseBody(data=$dataString, result=$result)"
    }

    companion object {
        private val TAG = StartChargeResponseBody::class.java.simpleName
    }
}
