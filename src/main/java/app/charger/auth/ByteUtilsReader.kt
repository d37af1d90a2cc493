package app.charger.auth

import java.nio.ByteBuffer

/**
 * Reads the nearby auth configuration content of a configuration answer (0xF0): id capacity,
 * id count, index of the current id and bond state, one byte each, then the ids, 40 bytes each.
 * A field the content is too short for stays null.
 */
class ByteUtilsReader(data: ByteArray) {
    var max: UByte? = null
        private set
    var current: UByte? = null
        private set
    var id: UByte? = null
        private set
    var signalStrength: UByte? = null
        private set
    val relayIds = mutableListOf<ByteArray>()

    init {
        val buffer = ByteBuffer.wrap(data)
        if (buffer.remaining() >= 4) {
            max = buffer.get().toUByte()
            current = buffer.get().toUByte()
            id = buffer.get().toUByte()
            signalStrength = buffer.get().toUByte()
            while (buffer.remaining() >= ID_SIZE) {
                relayIds.add(ByteArray(ID_SIZE).also { buffer.get(it) })
            }
        }
    }

    companion object {
        const val ID_SIZE = 40
    }
}
