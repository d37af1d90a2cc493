/*
 * Parses a response body holding two single bytes, read in order into firstValue and secondValue.
 */
package app.charger.message

import app.util.Logger
import app.util.wrapBuffer

class DualByteResponseBody(
    private val data: ByteArray,
    baseOptions: BaseResponseOptions
) : BaseResponse(data, baseOptions) {

    private var firstValue: Byte? = null

    private var secondValue: Byte? = null

    override fun onBody(body: ByteArray) {
        try {
            // A body shorter than two bytes throws and is only logged. secondValue then stays
            // null, and with an empty body firstValue does too.
            val buffer = wrapBuffer(body)
            firstValue = buffer.get()
            secondValue = buffer.get()
            Logger.debug(TAG, "resolveBody: $this")
        } catch (e: Exception) {
            Logger.error(TAG, "resolveBody: ", e)
        }
    }

    companion object {
        private val TAG = DualByteResponseBody::class.java.simpleName
    }
}
