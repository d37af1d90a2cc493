/*
 * Encodes a stop-charge request as a single byte holding the port's low eight bits. It uses the
 * legacy stop-charge command for major version 1 and the current one otherwise, and any major
 * version from 1 upward is supported.
 */
package app.charger.message

import app.util.Logger
import app.util.allocateBuffer
import app.util.toByteArray
import ble.CommandType
import java.nio.Buffer

/**
 * 停止充电，请求
 */
class StopChargeRequestBody(
    private val port: Int,
    baseOptions: BaseRequestOptions
) :
    BaseRequest(baseOptions) {

    override fun isSupported() = options.communicationVersion.major >= 1

    override fun getBody(): ByteArray {
        Logger.debug(TAG, "getBody: $this")
        val buffer = allocateBuffer(1)
        buffer.put(port.toByte())
        (buffer as Buffer).flip()
        return buffer.toByteArray()
    }

    override fun getFrameType() = if (options.communicationVersion.major == 1)
        CommandType.LEGACY_STOP_CHARGE else CommandType.STOP_CHARGE

    override fun toString() = "StopChargeRequestBody(port=$port)"

    companion object {
        private val TAG = StopChargeRequestBody::class.java.simpleName
    }
}
