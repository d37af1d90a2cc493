/*
 * Extracts a Wi-Fi SSID and password from a delimiter-framed reply. Versions 3 and 4 both use
 * parseCredentials. Other versions throw inside onBody, where the error is logged and both fields
 * stay null.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger

internal class WifiConfigResponseBody(
    private val data: ByteArray,
    baseOptions: BaseResponseOptions
) : BaseResponse(data, baseOptions) {

    private var ssid: String? = null

    private var password: String? = null

    override fun onBody(body: ByteArray) {
        try {
            when (baseOptions.communicationVersion.major) {
                3 -> parseCredentials(body)
                4 -> parseCredentialsFallback(body)
                else -> throw UnsupportedVersionException()
            }

            Logger.debug(TAG, "resolveBody: $this")
        } catch (ex: Exception) {
            Logger.error(TAG, "resolveBody: ", ex)
        }
    }

    // 格式: 0x02 SSID 0x0A 密码 0x03
    private fun parseCredentials(body: ByteArray) {
        // Each index is the first occurrence in the whole body, so a 0x0A or 0x03 byte inside the
        // SSID ends that field early.
        val overallStartIndex = body.indexOfFirst { it == 0x02.toByte() }
        val ssidStartIndex = body.indexOfFirst { it == 0x0A.toByte() }
        val passwordEndIndex = body.indexOfFirst { it == 0x03.toByte() }

        if (overallStartIndex != -1 && ssidStartIndex != -1) {
            // For example, bytes 02 61 62 0A 78 03 give SSID "ab" and password "x". If 0x0A comes
            // before 0x02, copyOfRange throws and onBody logs it, leaving both fields null.
            val buffer = body.copyOfRange(overallStartIndex + 1, ssidStartIndex)
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            ssid = String(buffer)
        }

        if (ssidStartIndex != -1 && passwordEndIndex != -1) {
            val buffer = body.copyOfRange(ssidStartIndex + 1, passwordEndIndex)
            password = String(buffer)
        }
    }

    private fun parseCredentialsFallback(body: ByteArray) {
        parseCredentials(body)
    }

    override fun toString(): String {
        val dataString = data.contentToString()
        // In logs the password shows as three asterisks, or as null when it is absent.
        val maskedPassword = password?.let { "***" }
        return "QueryWifiConfigurationResponseBody(data=$dataString, ssid=$ssid, password=$maskedPassword)"
    }

    companion object {
        private val TAG = WifiConfigResponseBody::class.java.simpleName
    }
}
