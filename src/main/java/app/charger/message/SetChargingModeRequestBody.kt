/*
 * Encodes a five-byte charging-mode request: one mode byte followed by start hour, start minute,
 * end hour and end minute. isSupported accepts only major communication version 1, and the frame
 * always uses the legacy set-charging-mode command.
 */
package app.charger.message

import app.util.Logger
import app.util.allocateBuffer
import app.util.toByteArray
import ble.CommandType
import java.nio.Buffer

/**
 * 设置充电模式，请求
 */
class SetChargingModeRequestBody(
    private val chargingMode: UByte,
    private val startHour: UByte,
    private val startMinutes: UByte,
    private val endHour: UByte,
    private val endMinutes: UByte,
    baseOptions: BaseRequestOptions
) : BaseRequest(baseOptions) {

    override fun isSupported(): Boolean =
        options.communicationVersion.major == 1

    override fun getBody(): ByteArray {
        Logger.debug(TAG, "getBody: $this")
        val buffer = allocateBuffer(5)
        buffer.put(chargingMode.toByte())
        // Only modes 1 and 2 carry a time window; every other mode sends four zero bytes. For
        // example, mode 1 from 22:30 to 06:00 gives 1, 22, 30, 6, 0, and mode 0 gives 0, 0, 0, 0,
        // 0.
        if (chargingMode == 1.toUByte()
            || chargingMode == 2.toUByte()
        ) {
            buffer.put(startHour.toByte())
            buffer.put(startMinutes.toByte())
            buffer.put(endHour.toByte())
            buffer.put(endMinutes.toByte())
        } else {
            buffer.put(0x00)
            buffer.put(0x00)
            buffer.put(0x00)
            buffer.put(0x00)
        }

        (buffer as Buffer).flip()
        return buffer.toByteArray()
    }

    override fun getFrameType() = CommandType.LEGACY_SET_CHARGING_MODE

    override fun toString(): String {
        return "SetChargingModeRequestBody(chargingMode=$chargingMode, startHour=$startHour, startMinutes=$startMinutes, endHour=$endHour, endMinutes=$endMinutes)"
    }

    companion object {
        private val TAG = SetChargingModeRequestBody::class.java.simpleName
    }
}
