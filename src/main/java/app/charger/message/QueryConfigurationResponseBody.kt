/*
 * Decodes a configuration query reply: a short type code mapped through AuthType.fromCode, a
 * result byte and, only when the result is 0, a length-prefixed payload. Versions 3 and 4 share
 * one layout. onBody logs other major versions and any decoding error, leaving the fields as far
 * as parsing got.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer
import ble.AuthType

class QueryConfigurationResponseBody(private val data: ByteArray, baseOptions: BaseResponseOptions) :
    BaseResponse(data, baseOptions) {

    companion object {
        private val TAG = QueryConfigurationResponseBody::class.java.simpleName
    }

    /**
     * @see AuthType
     */
    var type: AuthType? = null

    /**
     * result
     * 0h => 后跟 payload
     */
    var result: Byte? = null

    // raw payload, present only when result is 0
    var payload: ByteArray? = null

    private fun parseBody(bytes: ByteArray) {
        val buffer = wrapBuffer(bytes)
        val typeCode = buffer.short
        type = AuthType.fromCode(typeCode)
        result = buffer.get()
        if (result == 0.toByte()) {
            // The length is a signed short, so 00 03 reads 3 more bytes; a length larger than what
            // remains makes buffer.get throw, which onBody catches after payload has already been
            // assigned.
            payload = ByteArray(buffer.short.toInt())
            buffer.get(payload)
        }
    }

    private fun parseBodyV4(bytes: ByteArray) {
        parseBody(bytes)
    }

    /**
     * toString omits payload, so the debug line shows only type and result.
     */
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
        return "QueryConfigurationResponseBody(data=${data.contentToString()}, type=$type, result=$result)"
    }
}
