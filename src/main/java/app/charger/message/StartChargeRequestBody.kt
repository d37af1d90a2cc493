/*
 * Encodes a start-charge request as two bytes, license type then port, each cut to its low eight
 * bits, so a port of 257 is sent as 1. Major version 1 uses the legacy start-charge command and
 * later versions the current one.
 */
package app.charger.message

import app.util.Logger
import app.util.allocateBuffer
import app.util.toByteArray
import ble.CommandType
import java.nio.Buffer

/**
 * 开始充电，请求
 */
class StartChargeRequestBody(
    private val licenseType: Int,
    private val port: Int,
    baseOptions: BaseRequestOptions
) :
    BaseRequest(baseOptions) {

    /**
     * Any major version from 1 upward is accepted.
     */
    override fun isSupported() = options.communicationVersion.major >= 1

    override fun getBody(): ByteArray {
        Logger.debug(TAG, "getBody: $this")

        val buffer = allocateBuffer(2)
        buffer.put(licenseType.toByte())
        buffer.put(port.toByte())
        (buffer as Buffer).flip()
        return buffer.toByteArray()
    }

    override fun getFrameType() = if (options.communicationVersion.major == 1)
        CommandType.LEGACY_START_CHARGE else CommandType.START_CHARGE

    override fun toString() = "StartChargeRequestBody(licenseType=$licenseType, port=$port)"

    companion object {
        private val TAG = StartChargeRequestBody::class.java.simpleName
    }
}
