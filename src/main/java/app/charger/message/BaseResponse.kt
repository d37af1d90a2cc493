/*
 * Parses a framed BLE response, which may arrive in several chunks, into header fields, a token
 * and a body that subclasses receive through onBody or onRawData. The constructor parses at once,
 * and appendData joins a new chunk onto rawData and parses everything again from byte 0. The
 * 8-byte header is start code, command, status, order number, a little-endian 2-byte body length,
 * flags and checksum. Protocol major version 1 skips the checksum, token and decryption. Other
 * versions check an XOR checksum, and either read a plain 8-byte token or decrypt the body and
 * take the token from its first 8 bytes.
 */
package app.charger.message

import app.protocol.ProtocolVersion
import app.protocol.StartCode
import app.protocol.StatusCode
import app.util.CryptoUtils
import app.util.Logger
import app.util.allocateBuffer
import app.util.readBytes
import app.util.toHexString
import app.util.wrapBuffer
import ble.CommandType
import java.nio.ByteOrder

open class BaseResponse(
    rawData: ByteArray,
    val baseOptions: BaseResponseOptions
) {
    companion object {
        private val TAG = BaseResponse::class.java.simpleName
    }

    /**
     * Holds every byte received since the last reset, and resolve re-reads all of it on each call.
     */
    var rawData: ByteArray = rawData
        private set

    /** 起始码 */
    private var startCode: StartCode? = null

    /** 命令类型 */
    var command: CommandType? = null
        private set

    /** 状态码 */
    var statusCode: StatusCode? = null
        private set

    /** 包序号 */
    var orderNumber: Int? = null
        private set

    /** 数据域长度，单位：byte */
    private var bodyLength: Int? = null

    /** 标志位 */
    private var flags: Byte = 0

    /** 校验和 */
    private var checksum: Byte = Byte.MIN_VALUE // -128

    /** token */
    var token: ByteArray? = null

    /** 消息体 */
    private var body: ByteArray? = null

    /** 消息头IV */
    private var iv: ByteArray? = null

    /** 消息头TAG */
    private var tag: ByteArray? = null

    /** 消息头AAD */
    var aad: ByteArray? = null
        private set

    /** 响应数据是否完整 */
    var isCompleted: Boolean = false
        private set

    /** 响应是否校验通过（无致命错误） */
    var isValid: Boolean = false
        private set

    init {
        // Because resolve runs during construction, overrides of onBody and onRawData are called
        // before a subclass's own property initializers have run.
        resolve()
    }

    /**
     * Called when body cannot be decrypted.
     */
    private fun onDecryptFailed() {
        Logger.debug(TAG, "resolve: Encrypted body cannot be decrypted.")
        // reset also empties rawData, so bytes appended later start a new frame instead of being
        // joined to the failed one.
        reset()
    }

    /**
     * Called when data is incomplete.
     */
    private fun onIncomplete() {
        // Unlike onInvalid, this keeps rawData and the parsed fields, so appendData can extend the
        // frame.
        Logger.debug(TAG, "resolve: Received data is incomplete. Waiting for next one...")
    }

    /**
     * Called when data is invalid.
     */
    private fun onInvalid() {
        Logger.debug(TAG, "resolve: Received data is invalid.")
        reset()
    }

    /**
     * Called when raw data of body was received.
     * @param rawData [ByteArray] Body data
     */
    open fun onRawData(rawData: ByteArray) {}

    /**
     * Called when body was received.
     * @param body [ByteArray] Body, decrypted if the response was encrypted
     */
    open fun onBody(body: ByteArray) {}


    /**
     * Reset variables.
     */
    private fun reset() {
        rawData = ByteArray(0)
        startCode = null
        command = null
        statusCode = null
        orderNumber = null
        bodyLength = null
        flags = 0
        checksum = Byte.MIN_VALUE // -128
        token = null
        body = null
        isCompleted = false
        isValid = false
    }

    /**
     * Resolve response data.
     */
    private fun resolve() {
        try {
            Logger.debug(
                TAG,
                "resolve: communicationVersion=${baseOptions.communicationVersion.major}.${baseOptions.communicationVersion.minor} isEncrypted=${baseOptions.isEncrypted} rawData(ByteArray)=${rawData.contentToString()}(${rawData.toHexString()})"
            )
            val buffer = wrapBuffer(rawData)
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            buffer.clear()

            // 起始码
            val startCodeValue = buffer.get().toInt() and 0xff
            when (StartCode.fromValue(startCodeValue)) {
                StartCode.RESPONSE, StartCode.REQUEST, StartCode.REQUEST_V1, StartCode.REQUEST_V1_SPECIAL -> {}
                else -> {
                    onInvalid()
                    return
                }
            }
            // With fewer than 8 bytes the header itself is incomplete, and rawData is kept for the
            // next append.
            if (rawData.size < 8) {
                onIncomplete()
                return
            }

            startCode = StartCode.fromValue(startCodeValue)
            // 命令类型
            val commandValue = buffer.get().toInt() and 0xff
            command = CommandType.fromCode(commandValue, baseOptions.communicationVersion)
            // 状态码
            val statusCodeValue = buffer.get().toInt() and 0xff
            statusCode = StatusCode.fromValue(statusCodeValue)
            // 包序号
            orderNumber = buffer.get().toInt()
            // 数据域长度
            bodyLength = buffer.short.toInt()

            // On versions other than 1, the declared length of an UPLOAD_UPGRADE_PACKAGE response
            // is replaced by 8, so completeness waits for only 8 body bytes.
            if (baseOptions.communicationVersion.major != 1) {
                if (command == CommandType.UPLOAD_UPGRADE_PACKAGE) {
                    bodyLength = 8
                }
            }

            // trailing bytes excluded from the encrypted body
            val ttl =
                if (baseOptions.communicationVersion.major == 1
                    || command != CommandType.IDENTITY_AUTHENTICATION
                ) {
                    // The value is zero for version 1 and for every command except
                    // IDENTITY_AUTHENTICATION, and only the encrypted branch below uses it.
                    0
                } else 22


            // 标志位
            flags = buffer.get()
            // 校验和
            checksum = buffer.get()
            if (baseOptions.communicationVersion.major != 1) {
                if (!baseOptions.isEncrypted) {
                    // Only unencrypted responses on versions other than 1 carry a plain 8-byte
                    // token after the header; encrypted ones carry it inside the ciphertext. A
                    // null from readBytes is treated as not enough bytes yet.
                    token = buffer.readBytes(8)
                    if (token == null) {
                        onIncomplete()
                        return
                    }
                }
            }
            // body holds everything after the header and token, so it can run past bodyLength.
            body = buffer.readBytes(buffer.remaining()) ?: byteArrayOf()
            // For example, a bodyLength of 16 with 10 body bytes gives false and waits for more
            // data, while 16 or more bytes gives true.
            isCompleted = bodyLength != null && body!!.size >= bodyLength!!
            // The checksum covers all of rawData, including any bytes past bodyLength.
            isValid = verifyChecksum(baseOptions.communicationVersion, checksum, rawData)

            Logger.debug(
                TAG,
                "resolve: Resolve complete. isValid=$isValid isCompleted=$isCompleted targetLength=$bodyLength realLength=${body?.size}"
            )

            // 校验失败或数据不完整不处理响应数据
            if (!isCompleted) {
                onIncomplete()
                return
            }
            // Completeness is checked first, so a partial frame whose checksum cannot match yet
            // waits for more data instead of being reset.
            if (!isValid) {
                onInvalid()
                return
            }

            body?.let { body ->
                val finalData =
                    if (baseOptions.communicationVersion.major == 1) {
                        body
                    } else if (baseOptions.isEncrypted && statusCode == StatusCode.SUCCESS) {
                        // AAD 长度22
                        tag = body.copyOfRange(body.size - 16, body.size)
                        iv = body.copyOfRange(body.size - 28, body.size - 16)
                        // The AAD is 22 bytes: the device number's bytes in a zero-filled 20-byte
                        // buffer, then the 2-byte software version code, or 0 when there is no
                        // version. A device number longer than 20 bytes overflows the put and ends
                        // in the catch.
                        val bufferAAD = allocateBuffer(22)
                        val bufferDeviceNumber = allocateBuffer(20)
                        val bufferFirmwareNumber = allocateBuffer(2)
                        val deviceNumber = baseOptions.deviceNumber.toByteArray()
                        bufferAAD.put(bufferDeviceNumber.put(deviceNumber).array())
                        bufferAAD.put(
                            bufferFirmwareNumber.putShort(
                                baseOptions.softwareVersion?.toShortCode() ?: 0
                            ).array()
                        )
                        aad = bufferAAD.array()

                        // ttl removes that many bytes just before the IV. With ttl 22 and a
                        // 60-byte body, the ciphertext is bytes 0-9.
                        val encryptedBody =
                            body.copyOfRange(0, body.size - 28 - ttl)

                        Logger.debug(
                            TAG,
                            "tag=${tag?.toHexString()} iv=${
                                iv?.toHexString()
                            } aad=${aad?.toHexString()} encryptedBody=${encryptedBody.toHexString()}"
                        )
                        // The tag is appended to the ciphertext, and a null result is treated as a
                        // failed decryption.
                        val decryptResult = CryptoUtils.decryptAES(
                            encryptedBody + (tag ?: byteArrayOf()),
                            baseOptions.encryptionKey,
                            iv,
                            aad
                        )
                        if (decryptResult == null) {
                            onDecryptFailed()
                            return
                        }
                        // The first 8 plaintext bytes are the token, and the rest becomes the
                        // payload that is handed on.
                        token = decryptResult.copyOfRange(0, 8)
                        decryptResult.copyOfRange(8, decryptResult.size)
                    } else {
                        // Unencrypted responses, and encrypted ones with a non-success status,
                        // pass through as received.
                        body
                    }
                // Each resolve that reaches this point calls exactly one of the two hooks.
                // Appending after a frame is complete therefore calls it again with the re-parsed
                // data.
                if (command?.isReserved == true) {
                    onRawData(finalData)
                } else {
                    onBody(finalData)
                }
            }

        } catch (e: Exception) {
            // Only isValid is cleared here; rawData, isCompleted and the parsed fields keep their
            // values.
            Logger.error(TAG, "resolve: failed.", e)
            isValid = false
        }
    }

    /**
     * 校验和验证
     */
    private fun verifyChecksum(
        version: ProtocolVersion,
        checksum: Byte,
        bytes: ByteArray
    ): Boolean {
        // Version 1 frames are always treated as valid.
        if (version.major == 1) {
            return true
        }

        var calcChecksum: Byte = 0
        // The checksum is the XOR of every byte except index 7. For example, bytes 0x5A 0x01 0x00
        // 0x02 0x04 0x00 0x00 give 0x5A^0x01^0x02^0x04 = 0x5D.
        bytes.forEachIndexed { index, byte ->
            // byte 7 holds the checksum itself
            if (index != 7) {
                calcChecksum = (calcChecksum.toInt() xor byte.toInt()).toByte()
            }
        }
        return calcChecksum == checksum
    }

    /**
     * 追加新数据并处理
     */
    fun appendData(byteArray: ByteArray) {
        // After a reset rawData is empty, so this chunk starts a new frame.
        rawData += byteArray
        resolve()
    }

    override fun toString(): String {
        return "CDBleBaseResponse(rawData=${rawData.contentToString()}, baseOptions=$baseOptions, startCode=$startCode, command=$command, statusCode=$statusCode, orderNumber=$orderNumber, bodyLength=$bodyLength, flags=$flags, checksum=$checksum, token=${token?.contentToString()}, body=${body?.contentToString()}, isCompleted=$isCompleted, isValid=$isValid)"
    }
}
