/*
 * Parses the reply to a configure-dip-switch command into a single result byte from the start of
 * the body. onBody picks the parser by major communication version. Versions 3 and 4 read the same
 * layout. Any other version, or a read failure such as an empty body, is logged and leaves result
 * null.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer

class ConfigureDipSwitchResponseBody(private val data: ByteArray, baseOptions: BaseResponseOptions) :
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

    /**
     * Exceptions are swallowed here, so a null result is the only sign that parsing did not
     * happen.
     */
    override fun onBody(body: ByteArray) {
        try {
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
        "ConfigureDipSwitchResponseBody(data=${data.contentToString()}, result=$result)"

    companion object {
        private val TAG = ConfigureDipSwitchResponseBody::class.java.simpleName
    }
}
