package app.util

// Kotlin callers' forms of the statics in HexKt.java.

fun ByteArray.toHexString(spaced: Boolean = false): String = HexKt.toHexString(this, spaced)

@JvmName("toHexStringOf")
fun toHexString(bytes: ByteArray, spaced: Boolean = false): String = HexKt.toHexString(bytes, spaced)

fun String.hexStringToBytes(): ByteArray = HexKt.hexStringToBytes(this)
