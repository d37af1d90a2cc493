/*
 * Encodes six on/off device features as a bit mask for the configure-device command. The flags map
 * to bits 0 to 5 in constructor order, bits 6 and 7 stay clear, and a zero byte follows the mask,
 * giving a two-byte body. Any failure is logged and yields null. The request is only supported
 * from major communication version 3.
 */
package app.charger.message

import app.util.Logger
import app.util.allocateBuffer
import ble.CommandType
import java.util.BitSet

class ConfigureDeviceRequestBody(
    private val enable4G: Boolean,
    private val enableWifi: Boolean,
    private val enableNFC: Boolean,
    private val enableLAN: Boolean,
    private val enableFaultLight: Boolean,
    private val enableLoopSelfCheck: Boolean,
    baseOptions: BaseRequestOptions
) : BaseRequest(baseOptions) {

    override fun getFrameType(): CommandType = CommandType.CONFIGURE_DEVICE

    override fun getBody(): ByteArray? {
        Logger.debug(TAG, "getBody: ${this}")
        return try {
            // The body is always two bytes. array() returns the whole backing array, so both bytes
            // are sent whatever the buffer position is.
            val buffer = allocateBuffer(2)
            // A new BitSet starts with every bit clear, so the clear calls leave the mask
            // unchanged and only the set calls shape it. Example: 4G and NFC on give bits 0 and 2,
            // which is mask 0x05.
            val bitSet = BitSet().apply {
                if (enable4G) {
                    set(0)
                } else {
                    clear(0)
                }
                if (enableWifi) {
                    set(1)
                } else {
                    clear(1)
                }
                if (enableNFC) {
                    set(2)
                } else {
                    clear(2)
                }
                if (enableLAN) {
                    set(3)
                } else {
                    clear(3)
                }
                if (enableFaultLight) {
                    set(4)
                } else {
                    clear(4)
                }
                if (enableLoopSelfCheck) {
                    set(5)
                } else {
                    clear(5)
                }
                clear(6)
                clear(7)
            }
            // BitSet.toByteArray stops at the highest set bit. With every flag off it returns an
            // empty array, the following put lands in byte 0, and the body is still two zero
            // bytes.
            buffer.put(bitSet.toByteArray())
            buffer.put(0x00.toByte())
            buffer.array()
        } catch (e: Exception) {
            Logger.error(TAG, "getBody: ", e)
            null
        }
    }

    override fun isSupported(): Boolean = options.communicationVersion.major >= 3

    override fun toString(): String =
        "ConfigureDeviceRequestBody(enable4G=$enable4G, enableWifi=$enableWifi, enableNFC=$enableNFC, enableLAN=$enableLAN, enableFaultLight=$enableFaultLight, enableLoopSelfCheck=$enableLoopSelfCheck)"

    companion object {
        private val TAG = ConfigureDeviceRequestBody::class.java.simpleName
    }
}
