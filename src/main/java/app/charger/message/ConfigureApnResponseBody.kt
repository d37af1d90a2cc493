/*
 * Parses the reply to an APN configuration command into a single result byte taken from the start
 * of the body. onBody picks the parser by major communication version. Versions 3 and 4 read the
 * same layout. Any other version, or a read failure such as an empty body, is logged and leaves
 * result null.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer

class ConfigureApnResponseBody(private val data: ByteArray, baseOptions: BaseResponseOptions) :
    BaseResponse(data, baseOptions) {
    var result: Byte? = null
        private set
    private fun parseResult(bs: ByteArray) {
        val buffer = wrapBuffer(bs)
        result = buffer.get()
    }

    private fun parseLegacyResult(bs: ByteArray) {
        parseResult(bs)
    }

    override fun onBody(body: ByteArray) {
        try {
            // Versions 3 and 4 both end up in parseResult, so a one-byte body such as [0] gives
            // result 0 for either version.
            when (baseOptions.communicationVersion.major) {
                3 -> parseResult(body)
                4 -> parseLegacyResult(body)
                else -> throw UnsupportedVersionException()
            }
            Logger.debug(TAG, "resolveBody: ${this}")
        } catch (e: Exception) {
            Logger.error(TAG, "resolveBody: ", e)
        }
    }

    override fun toString(): String =
        "ConfigureApnResponseBody(data=${data.contentToString()}, result=$result)"

    companion object {
        private val TAG = ConfigureApnResponseBody::class.java.simpleName
    }
}
