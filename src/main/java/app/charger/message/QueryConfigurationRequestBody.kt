/*
 * Builds the body of a configuration query request for one AuthType, sent under the
 * QUERY_CONFIGURATION frame type: only the type code, as a two-byte short.
 */
package app.charger.message

import ble.AuthType
import ble.CommandType
import app.util.Logger
import app.util.allocateBuffer
import app.util.toByteArray

class QueryConfigurationRequestBody(private val type: AuthType, baseOptions: BaseRequestOptions) : BaseRequest(baseOptions) {

    companion object {
        private val TAG = QueryConfigurationRequestBody::class.java.simpleName
    }

    override fun getFrameType(): CommandType {
        return CommandType.QUERY_CONFIGURATION
    }

    override fun getBody(): ByteArray? {
        Logger.debug(TAG, "getBody: $this")
        return try {
            val typeCode = type.code
            val buffer = allocateBuffer(2)
            buffer.putShort(typeCode)
            // flip sets the limit to the two bytes written and rewinds to 0 so they can be read
            // out; any exception makes getBody return null.
            buffer.flip()
            buffer.toByteArray()
        } catch (e: Exception) {
            Logger.error(TAG, "getBody: ", e)
            null
        }
    }

    override fun toString(): String {
        return "QueryConfigurationRequestBody(type=$type)"
    }
}
