/*
 * Every function here delegates straight to ByteBufferKt, so bounds, copying and the null result
 * of readBytes are decided there. The extension and plain forms of wrapBuffer and of readBytes
 * would compile to the same JVM signatures, which is why two of them are renamed.
 */
package app.util

import java.nio.ByteBuffer
import java.nio.ByteOrder

// Kotlin callers' forms of the statics in ByteBufferKt.java (default order little-endian).

fun allocateBuffer(size: Int, order: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteBuffer =
    ByteBufferKt.allocateBuffer(size, order)

fun wrapBuffer(byteArray: ByteArray, order: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteBuffer =
    ByteBufferKt.wrapBuffer(byteArray, order)

/**
 * Renamed because, as a static, this extension would have the same (byte[], ByteOrder) signature
 * as wrapBuffer above.
 */
@JvmName("wrapBufferOf")
fun ByteArray.wrapBuffer(order: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteBuffer =
    ByteBufferKt.wrapBuffer(this, order)

fun ByteBuffer.toByteArray(): ByteArray = ByteBufferKt.toByteArray(this)

fun ByteBuffer.readBytes(count: Int): ByteArray? = ByteBufferKt.readBytes(this, count)

/**
 * Renamed because the readBytes extension above compiles to the same (ByteBuffer, int) static.
 */
@JvmName("readBytesOf")
fun readBytes(buffer: ByteBuffer, count: Int): ByteArray? = ByteBufferKt.readBytes(buffer, count)
