/*
 * Parses the reply to a configure-configuration command into the echoed auth type and a result
 * byte. onBody chooses the parser by major communication version. Versions 3 and 4 share one
 * layout. Other versions are logged and leave both fields null.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer
import ble.AuthType

class ConfigureConfigurationResponseBody(private val data: ByteArray, baseOptions: BaseResponseOptions) :
    BaseResponse(data, baseOptions) {
    var type: AuthType? = null
        private set
    var result: Byte? = null
        private set

    private fun parseResult(bs: ByteArray) {
        val buffer = wrapBuffer(bs)
        // The layout is a two-byte type code followed by one result byte, so the body needs at
        // least 3 bytes. With only 2 bytes, type is already set when the result read fails, and
        // the failure is logged with result left null.
        type = AuthType.fromCode(buffer.getShort())
        result = buffer.get()
    }

    private fun parseLegacyResult(bs: ByteArray) {
        parseResult(bs)
    }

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
        "ConfigureConfigurationResponseBody(data=${data.contentToString()}, type=$type, result=$result)"

    companion object {
        private val TAG = ConfigureConfigurationResponseBody::class.java.simpleName
    }
}
