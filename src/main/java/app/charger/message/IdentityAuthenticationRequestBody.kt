package app.charger.message

import app.util.allocateBuffer
import ble.CommandType
import java.io.ByteArrayOutputStream

class IdentityAuthenticationRequestBody(
    private val type: Byte,
    private val firstPayload: ByteArray?,
    private val secondPayload: ByteArray?,
    private val thirdPayload: ByteArray?,
    baseOptions: BaseRequestOptions
) : BaseRequest(baseOptions) {

    override fun getFrameType(): CommandType = CommandType.IDENTITY_AUTHENTICATION

    /**
     * 1 byte type, followed by the payload that belongs to that type
     */
    override fun getBody(): ByteArray {
        val stream = ByteArrayOutputStream()
        var buffer = allocateBuffer(1)
        buffer.put(type)
        stream.write(buffer.array())
        // A payload is appended only when the type is 0x01, 0x02 or 0x03 and the matching payload
        // is non-null. Otherwise the body is just the type byte. For example, type 0x02 with a
        // 4-byte secondPayload gives 5 bytes.
        if (type == 0x01.toByte() && firstPayload != null) {
            stream.write(firstPayload)
        } else if (type == 0x02.toByte() && secondPayload != null) {
            stream.write(secondPayload)
        } else if (type == 0x03.toByte() && thirdPayload != null) {
            stream.write(thirdPayload)
        }
        return stream.toByteArray()
    }

    companion object {
        private val TAG = IdentityAuthenticationRequestBody::class.java.simpleName
    }
}
