package app.charger.message

import app.util.allocateBuffer
import ble.CommandType
import java.io.ByteArrayOutputStream

class IdentityAuthenticationRequestBody(
    private val authMode: Byte,
    private val clientNonce: ByteArray?,
    private val serverNonce: ByteArray?,
    private val signature: ByteArray?,
    baseOptions: BaseRequestOptions
) : BaseRequest(baseOptions) {

    override fun getFrameType(): CommandType = CommandType.IDENTITY_AUTHENTICATION

    /**
     * 1 byte type, followed by the payload that belongs to that type
     */
    override fun getBody(): ByteArray {
        val stream = ByteArrayOutputStream()
        var buffer = allocateBuffer(1)
        buffer.put(authMode)
        stream.write(buffer.array())
        // A payload is appended only when the type is 0x01, 0x02 or 0x03 and the matching payload
        // is non-null. Otherwise the body is just the type byte. For example, type 0x02 with a
        // 4-byte serverNonce gives 5 bytes.
        if (authMode == 0x01.toByte() && clientNonce != null) {
            stream.write(clientNonce)
        } else if (authMode == 0x02.toByte() && serverNonce != null) {
            stream.write(serverNonce)
        } else if (authMode == 0x03.toByte() && signature != null) {
            stream.write(signature)
        }
        return stream.toByteArray()
    }

    companion object {
        private val TAG = IdentityAuthenticationRequestBody::class.java.simpleName
    }
}
