/*
 * Reads the reply to a network-mode command only when the frame status is SUCCESS. Otherwise it
 * logs the status and keeps both fields null. A successful body is one result byte followed by two
 * extra bytes. Both fields are private, and only result appears in toString.
 */
package app.charger.message

import app.protocol.StatusCode
import app.util.Logger
import app.util.wrapBuffer

class ConfigureNetworkModeResponseBody(
    private val data: ByteArray,
    baseOptions: BaseResponseOptions
) :
    BaseResponse(data, baseOptions) {
    private var result: Byte? = null
    private var extra: ByteArray? = null
    override fun onBody(body: ByteArray) {
        if (statusCode != StatusCode.SUCCESS) {
            Logger.debug(TAG, "resolveBody: statusCode: $statusCode")
            return
        }
        try {
            val buffer = wrapBuffer(body)
            result = buffer.get()
            // A body shorter than 3 bytes fails here after result is already set. The error is
            // logged and extra stays null.
            extra = ByteArray(2).apply {
                buffer.get(this)
            }
            Logger.debug(TAG, "resolveBody: ${this}")
        } catch (e: Exception) {
            Logger.error(TAG, "resolveBody: ", e)
        }
    }

    override fun toString(): String =
        "ConfigureNetworkModeResponseBody(data=${data.contentToString()}, result=$result)"

    companion object {
        private val TAG = ConfigureNetworkModeResponseBody::class.java.simpleName
    }
}
