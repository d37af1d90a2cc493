/*
 * Turns a system info body into a B1SystemInfoResponse in two steps: the native core renders the
 * bytes as a JSON string in the layout of the chosen protocol, then one shared Moshi adapter maps
 * that JSON onto the response class. The adapter is built once in the companion and reads UByte,
 * UInt and ByteArray values with this class's own adapters.
 */
package app.parser

import app.util.hexStringToBytes
import com.soldevel.cdblesdk.internal.jni.CDBleCore
import com.soldevel.cdblesdk.internal.message.bean.B1SystemInfoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Decodes the body of a system info answer (0xB1). The native core turns the body into JSON
 * (snake_case keys, see B1SystemInfoResponse); `_u8`/`_u32` values are numbers and arrays of
 * numbers, `_h` values hex strings.
 */
class SystemInfoParser {

    /** Layout of protocol 1. */
    fun parsePrimary(body: ByteArray): B1SystemInfoResponse? =
        parse(CDBleCore.INSTANCE.packetB1SystemInfoLegacyResponse(body))

    /** Layout of protocols 3 and 4. */
    fun parseAlternate(body: ByteArray): B1SystemInfoResponse? =
        parse(CDBleCore.INSTANCE.packetB1SystemInfoResponse(body))

    /**
     * A null from the native core yields null without touching the adapter; JSON that does not fit
     * the response class makes fromJson throw.
     */
    private fun parse(json: String?): B1SystemInfoResponse? =
        json?.let { adapter.fromJson(it) }

    private object UByteAdapter : JsonAdapter<UByte>() {
        /**
         * Values 0 to 255 pass unchanged; toUByte keeps only the low 8 bits of anything wider.
         */
        override fun fromJson(reader: JsonReader): UByte = reader.nextInt().toUByte()

        override fun toJson(writer: JsonWriter, value: UByte?) {
            writer.value(value?.toLong())
        }
    }

    private object UIntAdapter : JsonAdapter<UInt>() {
        /**
         * Read as a Long so values above Int.MAX_VALUE, up to 4294967295, still parse before
         * toUInt.
         */
        override fun fromJson(reader: JsonReader): UInt = reader.nextLong().toUInt()

        override fun toJson(writer: JsonWriter, value: UInt?) {
            writer.value(value?.toLong())
        }
    }

    private object HexAdapter : JsonAdapter<ByteArray>() {
        override fun fromJson(reader: JsonReader): ByteArray = reader.nextString().hexStringToBytes()

        override fun toJson(writer: JsonWriter, value: ByteArray?) {
            // Each byte becomes two lowercase hex digits, e.g. bytes 0x0A and 0xFF give "0aff".
            writer.value(value?.joinToString("") { "%02x".format(it) })
        }
    }

    companion object {
        /**
         * nullSafe lets a JSON null become a null property instead of reaching nextInt, nextLong
         * or nextString.
         */
        private val adapter: JsonAdapter<B1SystemInfoResponse> = Moshi.Builder()
            .add(UByte::class.java, UByteAdapter.nullSafe())
            .add(UInt::class.java, UIntAdapter.nullSafe())
            .add(ByteArray::class.java, HexAdapter.nullSafe())
            .build()
            .adapter(B1SystemInfoResponse::class.java)
    }
}
