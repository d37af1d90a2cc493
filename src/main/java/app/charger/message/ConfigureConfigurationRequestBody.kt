/*
 * Builds the body of a configure-configuration command. Only the nearby-Bluetooth auth type is
 * encoded, as its short code followed by the raw content bytes. Other types, or any failure while
 * filling the buffer, are logged and make getBody return null.
 */
package app.charger.message

import app.util.Logger
import app.util.allocateBuffer
import app.util.toByteArray
import ble.AuthType
import ble.CommandType

class ConfigureConfigurationRequestBody(
    private val type: AuthType,
    private val content: ByteArray,
    baseOptions: BaseRequestOptions
) : BaseRequest(baseOptions) {

    override fun getFrameType(): CommandType = CommandType.CONFIGURE_CONFIGURATION

    override fun getBody(): ByteArray? {
        Logger.debug(TAG, "getBody: ${this}")
        return try {
            when (type) {
                AuthType.BLUETOOTH_NEARBY_AUTH -> {
                    // The fixed 1024-byte buffer leaves room for up to 1022 content bytes after
                    // the two-byte code. Longer content makes the put fail, which the catch turns
                    // into null.
                    val buffer = allocateBuffer(1024)
                    buffer.putShort(type.code)
                    buffer.put(content)
                    // flip sets the limit to the bytes actually written, so the copy that follows
                    // can stop there instead of taking all 1024 bytes.
                    buffer.flip()
                    buffer.toByteArray()
                }
                else -> throw Exception("type unknown $type")
            }
        } catch (e: Exception) {
            Logger.error(TAG, "getBody: ", e)
            null
        }
    }

    companion object {
        private val TAG = ConfigureConfigurationRequestBody::class.java.simpleName
    }
}
