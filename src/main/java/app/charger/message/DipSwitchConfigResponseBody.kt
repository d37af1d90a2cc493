/*
 * Decodes a DIP-switch configuration reply into eight per-bit flags plus one trailing byte. onBody
 * picks a parser by the major communication version, and versions 3 and 4 both end in parseFlags.
 * Any other version throws inside the same try, where the error is logged and every property stays
 * null.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer
import java.util.BitSet

internal class DipSwitchConfigResponseBody(
    private val data: ByteArray,
    baseOptions: BaseResponseOptions
) : BaseResponse(data, baseOptions) {

    /**
     * 是否启用默认服务器 (0：不启用；1：使能)
     */
    var enableDefaultServer: Boolean? = null
        private set

    /**
     * 是否启用第三方RFID卡 (0：不启用；1：使能)
     */
    var enableThirdPartyRfidCard: Boolean? = null
        private set

    /**
     * 占位
     */
    var bit2: Boolean? = null
        private set

    /**
     * 充电计划
     */
    var enableChargingSchedule: Boolean? = null
        private set

    /**
     * 占位
     */
    var bit4: Boolean? = null
        private set

    /**
     * 占位
     */
    var bit5: Boolean? = null
        private set

    /**
     * 占位
     */
    var bit6: Boolean? = null
        private set

    /**
     * 占位
     */
    var bit7: Boolean? = null
        private set

    /**
     * 占位
     */
    var reserved: Byte? = null
        private set

    /**
     * Exceptions from the version check and from parsing are logged, not thrown, so callers must
     * treat null properties as not parsed.
     */
    override fun onBody(body: ByteArray) {
        try {
            when (baseOptions.communicationVersion.major) {
                3 -> parseFlags(body)
                4 -> parseBody(body)
                else -> throw UnsupportedVersionException()
            }

            Logger.debug(TAG, "resolveBody: $this")
        } catch (ex: Exception) {
            Logger.error(TAG, "resolveBody: ", ex)
        }
    }

    private fun parseBody(body: ByteArray) {
        parseFlags(body)
    }

    private fun parseFlags(body: ByteArray) {
        val buffer = wrapBuffer(body)
        val byteArray = byteArrayOf(buffer.get())
        // BitSet.valueOf maps bit 0 to the least significant bit of the byte. For a flags byte of
        // 0x09, bits 0 and 3 are set, so enableDefaultServer and enableChargingSchedule become
        // true and the other six become false.
        val bitSet = BitSet.valueOf(byteArray)
        enableDefaultServer = bitSet.get(0)
        enableThirdPartyRfidCard = bitSet.get(1)
        bit2 = bitSet.get(2)
        enableChargingSchedule = bitSet.get(3)
        bit4 = bitSet.get(4)
        bit5 = bitSet.get(5)
        bit6 = bitSet.get(6)
        bit7 = bitSet.get(7)
        // This byte is read after the flags, so with a one-byte body this read throws: the eight
        // flags stay set and reserved stays null.
        reserved = buffer.get()
    }

    override fun toString(): String {
        val dataContent = data.contentToString()
        return "QueryDipSwitchConfigurationResponseBody(data=$dataContent, enableDefaultServer=$enableDefaultServer, enableThirdPartyRfidCard=$enableThirdPartyRfidCard, enableChargingSchedule=$enableChargingSchedule, bit4=$bit4, bit5=$bit5, bit6=$bit6, bit7=$bit7, reserved=$reserved)"
    }

    companion object {
        private val TAG = DipSwitchConfigResponseBody::class.java.simpleName
    }
}
