/*
 * Builds the binary frame for a request. Subclasses supply the frame type and body, and build()
 * may encrypt the body. It then writes a header whose size and fields depend on the major protocol
 * version and the encryption flag, and appends the body. Encryption is never applied under major
 * version 1.
 */
package app.charger.message

import app.protocol.StartCode
import app.protocol.StatusCode
import app.util.CryptoUtils
import app.util.Logger
import app.util.RequestCounter
import app.util.allocateBuffer
import app.util.toHexString
import ble.CommandType
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Arrays
import kotlin.experimental.xor

/**
 * 通用协议请求基类
 */
abstract class BaseRequest(
    val options: BaseRequestOptions,
) {
    /**
     * Taken once per instance from the shared counter and cut to its low 8 bits, so ids repeat
     * every 256 requests. Building the same request again reuses the same sequence.
     */
    private val code: Byte = RequestCounter.INSTANCE.nextRequestId().toByte()

    /**
     * 获取请求CommandType
     */
    abstract fun getFrameType(): CommandType

    /**
     * 获取该请求能被哪些响应CommandType应答
     */
    open fun getAllowedTypes(): List<CommandType>? = null

    /**
     * 该请求是否被当前协议版本支持
     */
    open fun isSupported(): Boolean = true

    /**
     * 获取请求帧头标志
     */
    open fun getCommandCode(): Byte {
        val code = if (options.communicationVersion.major == 1) {
            StartCode.REQUEST_V1.code
        } else {
            StartCode.REQUEST.code
        }
        return code.toByte()
    }


    fun getSequence(): Byte {
        return code
    }

    /**
     * 获取请求Sequence类型
     */
    open fun getSequenceType(): CommandType? = getFrameType()

    /**
     * 获取请求体
     */
    abstract fun getBody(): ByteArray?

    /**
     * 生成该请求最终的二进制消息
     */
    fun build(): ByteArray {
        var originBody: ByteArray = getBody() ?: byteArrayOf()
        Logger.debug(
            TAG,
            "build: originBody=${Arrays.toString(originBody)}(${
                originBody.toHexString(true)
            })"
        )
        // When encrypting, the token is put in front of the plaintext body instead of going in the
        // header. Under major version 1 the encryption flag is ignored.
        val processedBody = if (options.communicationVersion.major != 1 && options.isEncrypted) {
            encryptBody(options.token + originBody)
        } else {
            originBody
        }
        Logger.debug(
            TAG,
            "build: processedBody=${Arrays.toString(processedBody)}(${
                processedBody.toHexString(true)
            })"
        )
        val commandCode = getCommandCode()
        val frameCode = getFrameType().code.toByte()
        val statusCode = StatusCode.SUCCESS.code.toByte()
        // Only major version 4 carries the sequence byte in this slot; every other version sends
        // 0.
        val status = when (options.communicationVersion.major) {
            1 -> 0
            4 -> getSequence()
            else -> 0
        }
        // The length counts the processed, possibly encrypted, body and is cut to 16 bits, so a
        // body over 65535 bytes loses its high bits.
        val lengthBytes = allocateBuffer(2).putShort(processedBody.size.toShort()).array()
        val mergeCommandCode =
            when (options.communicationVersion.major) {
                1 -> 0
                else -> if (options.isEncrypted) 0xA5 else 0x08
            }
        val token = when (options.communicationVersion.major) {
            1 -> ByteArray(0)
            else -> if (options.isEncrypted) ByteArray(0) else options.token
        }
        // The checksum input puts the merge code before the length bytes, while the header below
        // writes the length first. The token is included only for unencrypted frames outside
        // version 1.
        val verify = checksum(
            byteArrayOf(commandCode, frameCode, statusCode, status.toByte(), mergeCommandCode.toByte()) + token + lengthBytes + processedBody
        )
        // Version 1 and encrypted frames use an 8-byte header. Unencrypted frames of other
        // versions use 16 bytes, which leaves 8 bytes for the token after the checksum.
        val separatedBytes = if (options.communicationVersion.major == 1) allocateBuffer(8).apply {
            put(commandCode)
            put(frameCode)
            put(statusCode)
            put(status.toByte())
            put(lengthBytes)
            put(mergeCommandCode.toByte())
            put(verify)
        }.array() else allocateBuffer(if (options.isEncrypted) 8 else 16).apply {
            put(commandCode)
            put(frameCode)
            put(statusCode)
            put(status.toByte())
            put(lengthBytes)
            put(mergeCommandCode.toByte())
            put(verify)
            if (!options.isEncrypted) put(options.token)
        }.array()
        val outputStream = ByteArrayOutputStream()
        outputStream.write(separatedBytes)
        outputStream.write(processedBody)
        return outputStream.toByteArray()
    }


    /**
     * XOR of every byte, and 0 for empty input; for example 0x01, 0x02 and 0x04 give 0x07.
     */
    private fun checksum(data: ByteArray): Byte {
        var checksum: Byte = 0
        for (b in data) {
            checksum = (checksum xor b).toByte()
        }
        return checksum
    }

    private fun encryptBody(body: ByteArray): ByteArray {
        // The plaintext starts with the token, so only its size is logged
        Logger.info(TAG, "encryptBody: originalBody size=${body.size}")
        // A fresh random nonce is made on every call and written into the result after the
        // ciphertext.
        val nonce = ByteArray(12)
        SecureRandom().nextBytes(nonce)
        val outputStream = ByteArrayOutputStream()
        // The additional authenticated data is the device number's bytes in a 20-byte field, then
        // a 2-byte software version code (0 when no version is set), 22 bytes in all.
        val outaos = allocateBuffer(20)
            .put(options.deviceNumber.toByteArray())
            .array()
        outputStream.write(outaos)

        val softwareVersion =
            allocateBuffer(2).putShort(options.softwareVersion?.toShortCode() ?: 0).array()
        outputStream.write(softwareVersion)

        val aad = outputStream.toByteArray()
        val encryptedBody = CryptoUtils.encryptAES(body, options.encryptionKey, nonce, aad)
        // The encryptAES result is split into ciphertext the length of the plaintext, followed by
        // a 16-byte tag. A null result leaves an empty buffer, so the reads throw out of build().
        val buffer = ByteBuffer.wrap(encryptedBody ?: byteArrayOf())
        val encrypted = ByteArray(body.size)
        val tag = ByteArray(16)
        buffer.get(encrypted)
        buffer.get(tag)
        Logger.info(
            TAG,
            "encryptBody: encryptedBody=${
                encryptedBody?.let { it.toHexString(true) }
            }"
        )

        // Output is ciphertext, nonce and tag. Identity authentication also inserts the AAD after
        // the ciphertext and appends encryptionInfo. A 10-byte plaintext gives 10 + 12 + 16 = 38
        // bytes, or 60 plus encryptionInfo's length for identity authentication.
        val resultBos = ByteArrayOutputStream().apply {
            write(encrypted)
            if (getFrameType() == CommandType.IDENTITY_AUTHENTICATION)
                write(aad)
            write(nonce)
            write(tag)
            if (getFrameType() == CommandType.IDENTITY_AUTHENTICATION)
                write(options.encryptionInfo)
        }

        return resultBos.toByteArray()
    }

    companion object {
        private val TAG = BaseRequest::class.java.simpleName
    }
}
