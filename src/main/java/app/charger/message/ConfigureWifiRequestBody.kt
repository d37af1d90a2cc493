/*
 * Frames Wi-Fi credentials for the configure-wifi command. The body is a 0x02 byte, the SSID
 * bytes, a 0x0a byte, the password bytes and a closing 0x03 byte. The request is supported from
 * major communication version 3. Any failure while writing is logged and yields null.
 */
package app.charger.message

import app.util.Logger
import app.util.allocateBuffer
import ble.CommandType
import java.io.ByteArrayOutputStream

class ConfigureWifiRequestBody(
    private val ssid: String,
    private val password: String,
    baseOptions: BaseRequestOptions
) : BaseRequest(baseOptions) {

    override fun getFrameType(): CommandType = CommandType.CONFIGURE_WIFI

    override fun getBody(): ByteArray? {
        Logger.debug(TAG, "getBody: ${this}")
        return try {
            val stream = ByteArrayOutputStream()
            var buffer = allocateBuffer(1)
            buffer.put(0x02.toByte())
            stream.write(buffer.array())
            // Kotlin's String.toByteArray encodes as UTF-8, so non-ASCII characters take several
            // bytes. Example: SSID "ab" and password "c" give 02 61 62 0a 63 03, six bytes.
            stream.write(ssid.toByteArray())
            buffer = allocateBuffer(1)
            buffer.put(0x0a.toByte())
            stream.write(buffer.array())
            stream.write(password.toByteArray())
            buffer = allocateBuffer(1)
            buffer.put(0x03.toByte())
            stream.write(buffer.array())
            stream.toByteArray()
        } catch (e: Exception) {
            Logger.error(TAG, "getBody: ", e)
            null
        }
    }

    /**
     * Major version 3 and above all pass, including 4.
     */
    override fun isSupported(): Boolean = options.communicationVersion.major >= 3

    // The password is masked so that it never ends up in the logs
    override fun toString(): String =
        "ConfigureWifiRequestBody(ssid=$ssid, password=***)"

    companion object {
        private val TAG = ConfigureWifiRequestBody::class.java.simpleName
    }
}
