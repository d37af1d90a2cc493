/*
 * Packs eight DIP-switch flags into one byte, where bit i comes from the i-th flag, and appends a
 * zero byte. This gives a two-byte body for the configure-dip-switch command. The pieces are
 * gathered in a ByteArrayOutputStream. Failures are logged and return null. The request is
 * supported from major communication version 3.
 */
package app.charger.message

import app.util.Logger
import app.util.allocateBuffer
import ble.CommandType
import java.io.ByteArrayOutputStream
import java.util.BitSet

class ConfigureDipSwitchRequestBody(
    private val enableDefaultServer: Boolean,
    private val enableThirdPartyRfidCard: Boolean,
    private val enableFreeVending: Boolean,
    private val enableChargingSchedule: Boolean,
    private val bit4: Boolean,
    private val bit5: Boolean,
    private val bit6: Boolean,
    private val bit7: Boolean,
    baseOptions: BaseRequestOptions
) : BaseRequest(baseOptions) {

    override fun getFrameType(): CommandType = CommandType.CONFIGURE_DIP_SWITCH

    override fun getBody(): ByteArray? {
        return try {
            val stream = ByteArrayOutputStream()
            var buffer = allocateBuffer(1)
            // set(index, value) both sets and clears a bit, so the mask mirrors the flags
            // directly. Example: only free vending and bit7 true gives 4 + 128, which is 0x84.
            val bitSet = BitSet().apply {
                set(0, enableDefaultServer)
                set(1, enableThirdPartyRfidCard)
                set(2, enableFreeVending)
                set(3, enableChargingSchedule)
                set(4, bit4)
                set(5, bit5)
                set(6, bit6)
                set(7, bit7)
            }
            // Bits stop at 7, so toByteArray gives at most one byte. With all flags false it is
            // empty, and buffer.array() still writes one zero byte, so the body stays two bytes
            // long.
            buffer.put(bitSet.toByteArray())
            stream.write(buffer.array())
            // A fresh one-byte buffer carries the trailing zero that completes the body.
            buffer = allocateBuffer(1)
            buffer.put(0x00)
            stream.write(buffer.array())
            stream.toByteArray()
        } catch (e: Exception) {
            Logger.error(TAG, "getBody: ", e)
            null
        }
    }

    override fun isSupported(): Boolean = options.communicationVersion.major >= 3

    override fun toString(): String =
        "ConfigureDipSwitchRequestBody(enableDefaultServer=$enableDefaultServer, enableThirdPartyRfidCard=$enableThirdPartyRfidCard, enableFreeVending=$enableFreeVending, enableChargingSchedule=$enableChargingSchedule, bit4=$bit4, bit5=$bit5, bit6=$bit6, bit7=$bit7)"

    companion object {
        private val TAG = ConfigureDipSwitchRequestBody::class.java.simpleName
    }
}
