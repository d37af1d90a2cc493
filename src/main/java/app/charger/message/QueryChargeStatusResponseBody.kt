/*
 * Decodes the body of a charge-status query reply from a charger, choosing a layout by major
 * communication version 1, 3 or 4. onBody hands the bytes to one parseBodyV* method. That method
 * reads a status byte, then a charging or fault block only when the status maps to CHARGING or
 * FAILURE, and then the port byte, so the port always follows whichever block the status selects.
 * Results stay in the mutable fields. onBody logs and swallows any decoding exception, so fields
 * set before the failure keep their values and the rest keep their defaults.
 */
package app.charger.message

import app.protocol.ResponseStatus
import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.allocateBuffer
import app.util.readBytes
import app.util.toHexString
import app.util.wrapBuffer
import java.nio.ByteBuffer
import java.util.BitSet
import kotlin.math.pow

class QueryChargeStatusResponseBody(private val data: ByteArray, baseOptions: BaseResponseOptions) :
    BaseResponse(data, baseOptions) {

    companion object {
        private val TAG = QueryChargeStatusResponseBody::class.java.simpleName
    }

    /**
     * Filled in by onBody, not by the constructor; status and port hold a raw byte sign-extended
     * to Int, so 0xFF reads as -1.
     */
    var status: Int = 0
    var port: Int = 0
    /**
     * A single parse sets at most one of these two, picked by the status; both stay null for any
     * other status.
     */
    var chargingResponse: ChargingResponse? = null
    var faultResponse: FaultResponse? = null

    data class FaultResponse(
        val faultCodes: List<Int>
    ) {
        companion object {
            // Each set bit i of the bytes (BitSet little-endian order) becomes the fault code 2^i
            fun parse(byteArray: ByteArray): FaultResponse {
                val list = mutableListOf<Int>()
                val bitSet: BitSet = BitSet.valueOf(byteArray)
                // size() is the bit capacity of the backing words (64 for a two-byte input), not
                // the highest set bit, so the loop also visits unset high bits; with two input
                // bytes the codes can only run from 1 to 32768.
                val length: Int = bitSet.size()
                for (i in 0 until length) {
                    if (bitSet[i]) {
                        // Example: bytes [0x05, 0x00] set bits 0 and 2, giving codes [1, 4]; the
                        // second byte starts at bit 8, so 0x01 there gives 256.
                        list.add(2.0.pow(i).toInt())
                    }
                }
                return FaultResponse(list)
            }
        }
    }

    /**
     * Values arrive already scaled; chargeDuration and ratedCurrent are raw. Fields a version does
     * not send keep their zero defaults: V1 fills only the order sequence, electricity, L1 voltage
     * and current, and duration, and V3 never sets any power field.
     */
    data class ChargingResponse(
        val phaseLineType: Int = 0,
        val chargeOrderSeq: String? = null,
        val chargeElectricity: Float = 0.0F,
        val chargeVoltageL1: Float = 0.0F,
        val chargeCurrentL1: Float = 0.0F,
        val chargePowerL1: Float = 0.0F,
        val chargeVoltageL2: Float = 0.0F,
        val chargeCurrentL2: Float = 0.0F,
        val chargePowerL2: Float = 0.0F,
        val chargeVoltageL3: Float = 0.0F,
        val chargeCurrentL3: Float = 0.0F,
        val chargePowerL3: Float = 0.0F,
        val chargePower: Float = 0.0F,
        val chargeDuration: Int = 0,
        val ratedCurrent: Int = 0
    )

    @Suppress("NAME_SHADOWING")
    private fun parseBodyV3(bytes: ByteArray) {
        val buffer = wrapBuffer(bytes)
        status = buffer.get().toInt()
        /**
         * The status byte is the only selector; for a status matching neither case, the very next
         * byte is taken as the port.
         */
        when (ResponseStatus.fromCode(status.toByte().toInt())) {
            ResponseStatus.CHARGING -> {
                chargingResponse = parseChargingResponseV3(buffer)
            }
            ResponseStatus.FAILURE -> {
                faultResponse = parseFaultResponseV3(buffer)
            }
            else -> {
                Logger.debug(TAG, "resolveBodyV3: status=$status. No need to deal with it.")
            }
        }
        /**
         * Read last, after any block, so a block that consumes the wrong number of bytes shifts
         * the port value or throws BufferUnderflowException.
         */
        port = buffer.get().toInt()
    }

    @Suppress("NAME_SHADOWING")
    private fun parseChargingResponseV3(buffer: ByteBuffer): ChargingResponse {
        val phaseLineType = buffer.get().toInt()
        // If readBytes returns null, chargeOrderSeq stays null; otherwise the four bytes become
        // one Int printed unsigned, so FF FF FF FF gives "4294967295" rather than "-1".
        val chargeOrderSeqBytes = buffer.readBytes(4)
        val chargeOrderSeq = chargeOrderSeqBytes?.let {
             wrapBuffer(it).int.toUInt().toString()
        }
        // Fixed-point fields: a short of 1234 gives 12.34, and an int voltage of 23000 gives
        // 230.00.
        val chargeElectricity = buffer.short / 100.0f
        val chargeVoltageL1 = buffer.int / 100.0f
        val chargeCurrentL1 = buffer.short / 100.0f

        // 18 remaining bytes means 12 for the L2/L3 pairs (int plus short, twice) plus 4 for
        // duration, 1 for rated current and 1 for the port that parseBodyV3 reads afterwards; with
        // 6 remaining the pairs are skipped and stay 0.
        var chargeVoltageL2 = 0
        var chargeCurrentL2: Short = 0
        var chargeVoltageL3 = 0
        var chargeCurrentL3: Short = 0
        if (buffer.remaining() == 18) {  // Judged according to the remaining byte size
            chargeVoltageL2 = buffer.int
            chargeCurrentL2 = buffer.short
            chargeVoltageL3 = buffer.int
            chargeCurrentL3 = buffer.short
        }
        // Duration is passed through unscaled; ratedCurrent is a signed byte, so 0x80 to 0xFF give
        // negative values.
        val chargeDuration = buffer.int
        val ratedCurrent = buffer.get().toInt()
        return ChargingResponse(
            phaseLineType = phaseLineType,
            chargeOrderSeq = chargeOrderSeq,
            chargeElectricity = chargeElectricity,
            chargeVoltageL1 = chargeVoltageL1,
            chargeCurrentL1 = chargeCurrentL1,
            chargeVoltageL2 = chargeVoltageL2 / 100.0f,
            chargeCurrentL2 = chargeCurrentL2 / 100.0f,
            chargeVoltageL3 = chargeVoltageL3 / 100.0f,
            chargeCurrentL3 = chargeCurrentL3 / 100.0f,
            chargeDuration = chargeDuration,
            ratedCurrent = ratedCurrent
        )
    }

    @Suppress("NAME_SHADOWING")
    private fun parseFaultResponseV3(buffer: ByteBuffer): FaultResponse {
        // The short is written back into a fresh two-byte array, so FaultResponse.parse sees it in
        // allocateBuffer's byte order, which decides which byte holds bits 0 to 7.
        val array = allocateBuffer(2).putShort(buffer.short).array()
        return FaultResponse.parse(array)
    }

    /**
     * Dispatch uses only the major version; any other major raises UnsupportedVersionException,
     * which the catch logs like any parse error, leaving the fields untouched.
     */
    override fun onBody(body: ByteArray) {
        Logger.debug(TAG, "resolveBody: body=${body.toHexString()}")
        try {
            when (baseOptions.communicationVersion.major) {
                3 -> {
                    parseBodyV3(body)
                }
                1 -> {
                    parseBodyV1(body)
                }
                4 -> {
                    parseBodyV4(body)
                }
                else -> throw UnsupportedVersionException()
            }
        } catch (e: Exception) {
            Logger.error(TAG, "resolveBody: ", e)
        }
    }

    @Suppress("NAME_SHADOWING")
    private fun parseChargingResponseV4(buffer: ByteBuffer): ChargingResponse {
        val phaseLineType = buffer.get().toInt()
        val chargeOrderSeqBytes = buffer.readBytes(4)
        val chargeOrderSeq = chargeOrderSeqBytes?.let { wrapBuffer(chargeOrderSeqBytes).int.toUInt().toString() }
        // V4 widens electricity to an int scaled by 1000, so 12345 gives 12.345, and adds
        // per-phase and total power.
        val chargeElectricity = buffer.int / 1000.0f
        val chargeVoltageL1 = buffer.int / 100.0f
        val chargeCurrentL1 = buffer.short / 100.0f
        val chargePowerL1 = buffer.int / 100.0f
        // The L2 and L3 blocks (int voltage, short current, int power: 10 bytes each) are read
        // only when phaseLineType is 1, unlike V3, which checks the remaining length; these
        // declarations run in wire order, so reordering them changes which bytes each field gets.
        val chargeVoltageL2 = if (phaseLineType == 1) buffer.int else 0
        val chargeCurrentL2 = if (phaseLineType == 1) buffer.short else 0
        val chargePowerL2 = if (phaseLineType == 1) buffer.int else 0
        val chargeVoltageL3 = if (phaseLineType == 1) buffer.int else 0
        val chargeCurrentL3 = if (phaseLineType == 1) buffer.short else 0
        val chargePowerL3 = if (phaseLineType == 1) buffer.int else 0
        val chargePower = buffer.int / 100.0f
        val chargeDuration = buffer.int
        val ratedCurrent = buffer.get().toInt()
        return ChargingResponse(
            phaseLineType = phaseLineType,
            chargeOrderSeq = chargeOrderSeq,
            chargeElectricity = chargeElectricity,
            chargeVoltageL1 = chargeVoltageL1,
            chargeCurrentL1 = chargeCurrentL1,
            chargePowerL1 = chargePowerL1,
            chargeVoltageL2 = chargeVoltageL2 / 100.0f,
            chargeCurrentL2 = chargeCurrentL2 / 100.0f,
            chargePowerL2 = chargePowerL2 / 100.0f,
            chargeVoltageL3 = chargeVoltageL3 / 100.0f,
            chargeCurrentL3 = chargeCurrentL3 / 100.0f,
            chargePowerL3 = chargePowerL3 / 100.0f,
            chargePower = chargePower,
            chargeDuration = chargeDuration,
            ratedCurrent = ratedCurrent
        )
    }

    @Suppress("NAME_SHADOWING")
    private fun parseFaultResponseV4(buffer: ByteBuffer): FaultResponse {
        val array = allocateBuffer(2).putShort(buffer.short).array()
        return FaultResponse.parse(array)
    }

    @Suppress("NAME_SHADOWING")
    private fun parseBodyV4(bytes: ByteArray) {
        val buffer = wrapBuffer(bytes)
        status = buffer.get().toInt()
        when (ResponseStatus.fromCode(status.toByte().toInt())) {
            ResponseStatus.CHARGING -> {
                chargingResponse = parseChargingResponseV4(buffer)
            }
            ResponseStatus.FAILURE -> {
                faultResponse = parseFaultResponseV4(buffer)
            }
            else -> {
                Logger.debug(TAG, "resolveBodyV4: status=$status. No need to deal with it.")
            }
        }
        port = buffer.get().toInt()
    }

    @Suppress("NAME_SHADOWING")
    private fun parseChargingResponseV1(buffer: ByteBuffer): ChargingResponse {
        // V1 has no phase type or rated current: a 4-byte order sequence, short electricity, int
        // voltage, short current and int duration, 16 bytes in all.
        val chargeOrderSeqBytes = buffer.readBytes(4)
        val chargeOrderSeq = chargeOrderSeqBytes?.let {
            wrapBuffer(chargeOrderSeqBytes).int.toUInt().toString()
        }
        val chargeElectricity = buffer.short / 100.0f
        val chargeVoltageL1 = buffer.int / 100.0f
        val chargeCurrentL1 = buffer.short / 100.0f
        val chargeDuration = buffer.int
        return ChargingResponse(
            chargeOrderSeq = chargeOrderSeq,
            chargeElectricity = chargeElectricity,
            chargeVoltageL1 = chargeVoltageL1,
            chargeCurrentL1 = chargeCurrentL1,
            chargeDuration = chargeDuration
        )
    }

    @Suppress("NAME_SHADOWING")
    private fun parseFaultResponseV1(buffer: ByteBuffer): FaultResponse {
        // Unlike V3 and V4, the two bytes are passed on exactly as received; a null from readBytes
        // becomes an exception that onBody logs.
        val array = buffer.readBytes(2) ?: throw Exception("FaultResponse bytes is null")
        return FaultResponse.parse(array)
    }

    @Suppress("NAME_SHADOWING")
    private fun parseBodyV1(bytes: ByteArray) {
        val buffer = wrapBuffer(bytes)
        status = buffer.get().toInt()
        Logger.debug(TAG, "resolveBodyV1: status=${byteArrayOf(status.toByte()).toHexString()}")
        // status is already sign-extended from its byte, so this matches the
        // status.toByte().toInt() form used in V3 and V4.
        when (ResponseStatus.fromCode(status)) {
            ResponseStatus.CHARGING -> {
                chargingResponse = parseChargingResponseV1(buffer)
            }
            ResponseStatus.FAILURE -> {
                faultResponse = parseFaultResponseV1(buffer)
            }
            else -> {
                Logger.debug(TAG, "resolveBodyV1: status=${byteArrayOf(status.toByte()).toHexString()}. No need to deal with it.")
            }
        }
        port = buffer.get().toInt()
    }

    override fun toString(): String {
        // contentToString prints the raw bytes as signed decimals, so 0xFF appears as -1.
        return "QueryChargeStatusResponseBody(data=${data.contentToString()}, status=$status, " +
                "port=$port, chargingResponse=$chargingResponse, faultResponse=$faultResponse)"
    }

}
