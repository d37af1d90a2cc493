/*
 * Decodes the answer to unencrypted identity authentication: onBody stores the body's first byte
 * as the result, and isResult reports whether that byte was 0.
 */
package app.charger.message

import app.protocol.StatusCode
import app.util.Logger
import app.util.wrapBuffer

/**
 * 身份认证（非加密），应答: one result byte, 0 meaning success. The token is the one the header
 * carries.
 */
class IdentityAuthenticationResponse(
    private val data: ByteArray,
    baseOptions: BaseResponseOptions
) : BaseResponse(data, baseOptions) {

    /**
     * Null until onBody runs; -1 marks a non-success status or a body that could not be read, such
     * as an empty one, so isResult is false in both cases.
     */
    private var result: Byte? = null

    override fun onBody(body: ByteArray) {
        try {
            if (statusCode != StatusCode.SUCCESS) {
                result = (-1).toByte()
                return
            }
            result = wrapBuffer(body).get()
            Logger.debug(TAG, "resolveBody: $this")
        } catch (e: Exception) {
            Logger.error(TAG, "resolveBody: ", e)
            result = (-1).toByte()
        }
    }

    fun isResult(): Boolean = result == 0.toByte()

    override fun toString(): String =
        "IdentityAuthenticationResponse(data=${data.contentToString()}, result=$result, token=${token?.contentToString()})"

    companion object {
        private val TAG = IdentityAuthenticationResponse::class.java.simpleName
    }
}
