/*
 * Parses the reply to an identity-authentication step into an index byte and a result byte. For
 * index 0x01 it also reads two 16-byte nonces that callers can read. A non-SUCCESS status or any
 * parse failure forces result to -1, so isSuccess, which checks for result 0, reports false.
 * Unlike the other responses here, it does not look at the communication version.
 */
package app.charger.message

import app.protocol.StatusCode
import app.util.Logger
import app.util.wrapBuffer

class EncryptedIdentityAuthenticationResponseBody(
    private val data: ByteArray,
    baseResponseOptions: BaseResponseOptions
) :
    BaseResponse(data, baseResponseOptions) {
    private var index: Byte? = null
    private var result: Byte? = null

    var clientNonce: ByteArray? = null
        private set

    var serverNonce: ByteArray? = null
        private set

    override fun onBody(body: ByteArray) {
        try {
            if (statusCode != StatusCode.SUCCESS) {
                // Setting -1 instead of leaving null marks the failure explicitly. The return
                // still runs the finally-free path, so no fields are parsed.
                result = (-1).toByte()
                return
            }
            val buffer = wrapBuffer(body)
            index = buffer.get()
            result = buffer.get()
            // Only index 0x01 carries data after the result: 16 client nonce bytes, then 16 server
            // nonce bytes, for 34 bytes in total. Any other index leaves both nonces null.
            when (index) {
                0x01.toByte() -> {
                    clientNonce = ByteArray(16).apply {
                        buffer.get(this)
                    }
                    // If the body ends before the server nonce is complete, clientNonce is already
                    // set, and the catch sets result to -1.
                    serverNonce = ByteArray(16).apply {
                        buffer.get(this)
                    }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "resolveBody: ", e)
            result = (-1).toByte()
        }
    }

    fun isSuccess(): Boolean = result == 0.toByte()

    override fun toString(): String =
        "EncryptedIdentityAuthenticationResponseBody(" +
                "data=${data.contentToString()}, " +
                "index=$index, " +
                "result=$result, " +
                "clientNonce=${clientNonce?.contentToString()}, " +
                "serverNonce=${serverNonce?.contentToString()})"

    companion object {
        private val TAG = EncryptedIdentityAuthenticationResponseBody::class.java.simpleName
    }
}
