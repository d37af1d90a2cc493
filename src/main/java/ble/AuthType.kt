/*
 * Maps a 16-bit authentication code to its type, giving null for unknown codes.
 */
package ble

enum class AuthType(val code: Short) {
    MAC_ADDRESS(0x0001.toShort()),
    BLUETOOTH_NEARBY_AUTH(0x0011.toShort());

    companion object {
        fun fromCode(code: Short) =
            values().firstOrNull { it.code == code }
    }
}
