package app.charger.auth

import java.io.ByteArrayOutputStream

/**
 * Nearby auth content of a configuration request (0xA7): the action (1 add, 2 delete, 3 delete
 * all, 4 change id), then the 40-byte id and the 40-byte new id where the action takes them.
 */
class NearbyAuthConfiguration(
    private val action: Byte,
    private val id: ByteArray?,
    private val newId: ByteArray?
) {
    /**
     * Returns null when an id the action needs is missing or not 40 bytes long.
     */
    fun toBytes(): ByteArray? {
        val needsId = action != 3.toByte()
        val needsNewId = action == 4.toByte()
        if (needsId && id?.size != ByteUtilsReader.ID_SIZE) return null
        if (needsNewId && newId?.size != ByteUtilsReader.ID_SIZE) return null
        val stream = ByteArrayOutputStream()
        stream.write(action.toInt())
        if (needsId) stream.write(id!!)
        if (needsNewId) stream.write(newId!!)
        return stream.toByteArray()
    }
}
