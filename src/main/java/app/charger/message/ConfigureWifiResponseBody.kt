/*
 * Parses the Wi-Fi configuration reply into a public result byte and a private two-byte detail
 * value. onBody selects the parser by major communication version. Versions 3 and 4 share the same
 * layout. Other versions are logged and leave both fields null.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer

class ConfigureWifiResponseBody(private val data: ByteArray, baseOptions: BaseResponseOptions) :
    BaseResponse(data, baseOptions) {
    var result: Byte? = null
        private set
    private var detail: Short? = null

    private fun parseResult(bs: ByteArray) {
        val buffer = wrapBuffer(bs)
        // The body needs three bytes: result, then a two-byte detail. With only one byte, result
        // is set before the detail read fails, and onBody logs the failure.
        result = buffer.get()
        detail = buffer.getShort()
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
        "ConfigureWifiResponseBody(data=${data.contentToString()}, result=$result, detail=$detail)"

    companion object {
        private val TAG = ConfigureWifiResponseBody::class.java.simpleName
    }
}
