/*
 * Exchanges request and response messages with one BLE charger over GATT, using a sender thread
 * and a receiver thread. send posts work to the sender thread, and sendFrames registers the
 * response callback, splits the built request into MTU-sized frames and waits for each frame's
 * write acknowledgement, which arrives through onWriteAck. Notification chunks arrive through
 * onDataReceived and are gathered in pendingResponse on the receiver thread until complete.
 * processMessage then parses them by command type and hands the result to the matching callback in
 * callbackQueues. shutdown clears the callbacks and stops both threads.
 */
package ble.session

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import app.charger.message.BaseRequest
import app.charger.message.BaseResponse
import app.charger.message.BaseResponseOptions
import app.charger.message.ChargingScheduleResponseBody
import app.charger.message.ChargingScheduleV2ResponseBody
import app.charger.message.ConfigureApnResponseBody
import app.charger.message.ConfigureConfigurationResponseBody
import app.charger.message.ConfigureDeviceResponseBody
import app.charger.message.ConfigureDipSwitchResponseBody
import app.charger.message.ConfigureNetworkModeResponseBody
import app.charger.message.ConfigureWifiResponseBody
import app.charger.message.DipSwitchConfigResponseBody
import app.charger.message.DualByteResponseBody
import app.charger.message.EncryptedIdentityAuthenticationResponseBody
import app.charger.message.FactoryResetResponse
import app.charger.message.IdentityAuthenticationResponse
import app.charger.message.NetworkStatusResponseBody
import app.charger.message.QueryApnConfigurationResponse
import app.charger.message.QueryChargeStatusResponseBody
import app.charger.message.QueryConfigurationResponseBody
import app.charger.message.QueryDeviceLogResponseBody
import app.charger.message.QueryDeviceLogStatisticsInfoResponseBody
import app.charger.message.SetChargingModeResponseBody
import app.charger.message.StartChargeResponseBody
import app.charger.message.StopChargeResponseBody
import app.charger.message.SystemInfoResponseBody
import app.charger.message.TimeSyncResponseBody
import app.charger.message.UploadUpgradePackageCompleteResponseBody
import app.charger.message.UploadUpgradePackageResponseBody
import app.charger.message.WifiConfigResponseBody
import app.protocol.FirmwareVersion
import app.protocol.ProtocolCode
import app.protocol.ProtocolVersion
import app.protocol.StatusCode
import app.util.Logger
import app.util.MainThreadKt.post as post2
import app.util.toHexString
import ble.CommandType
import bledevice.CdBleDevice
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Each instance serves one CdBleDevice; both HandlerThreads start at construction and are only
 * stopped by shutdown.
 */
@SuppressLint("MissingPermission")
class BleSession(private val device: CdBleDevice) {
    companion object {
        private val logTag: String = BleSession::class.java.simpleName

        /**
         * Runs only on the receiver thread, posted by onDataReceived, so pendingResponse is read
         * and written from that one thread. The first chunk creates a BaseResponse whose options
         * copy the device state at that moment; each later chunk is appended until the response
         * reports completion.
         */
        private fun handleNotification(data: ByteArray, session: BleSession) {
            val length = data.size
            val dataString = data.contentToString()
            val hexadecimal = data.toHexString(true)
            Logger.info(logTag, "onCharacteristicChanged: length=$length device=${session.device}\n$dataString\n$hexadecimal")
            var response = session.pendingResponse
            if (response == null) {
                response = BaseResponse(
                    rawData = data,
                    baseOptions = BaseResponseOptions(
                        encrypted = session.device.isAuthenticated(),
                        deviceNumber = session.device.deviceName,
                        encryptionKey = session.device.getEncryptionKey(),
                        communicationVersion = session.device.getProtocolVersion(),
                        softwareVersion = session.device.getFirmwareVersion()
                    )
                )
                session.pendingResponse = response
            } else {
                response.appendData(data)
            }
            // On completion the command and all gathered bytes are parsed again by processMessage.
            // pendingResponse is then cleared so the next notification starts a new message.
            if (response?.isCompleted == true) {
                val pendingResponse = session.pendingResponse!!
                session.processMessage(pendingResponse.command, pendingResponse.rawData)
                session.pendingResponse = null
            }
        }

        /**
         * Uses peek, not poll, so the head callback stays queued and also receives any later
         * response under the same key.
         */
        private fun notifyQueueHead(
            queue: LinkedBlockingQueue<Pair<Long, (BaseResponse) -> Unit>>,
            message: BaseResponse
        ) {
            queue.peek()?.second?.invoke(message)
        }

        /**
         * The entry has already been removed from its queue by the caller, so this callback runs
         * at most once.
         */
        private fun deliverResponse(
            entry: Pair<Long, (BaseResponse) -> Unit>,
            message: BaseResponse
        ) {
            entry.second.invoke(message)
        }

        /**
         * Runs on the sender thread and blocks it for up to 3 seconds per frame while waiting for
         * a write acknowledgement.
         */
        private fun sendFrames(
            onResponse: ((BaseResponse) -> Unit)?,
            messageForSend: BaseRequest,
            session: BleSession,
            onStatus: ((ProtocolCode) -> Unit)?,
            onSent: (() -> Unit)?
        ) {
            onResponse?.let {
                // 注册响应回调队列
                if (messageForSend.options.communicationVersion.major == 4) {
                    // For major version 4 the key is the request's sequence number as a string;
                    // processMessage looks it up using the response's orderNumber.
                    session.enqueueCallback(messageForSend.getSequence().toString(), it, replace = false)
                } else {
                    // Each possible response type gets a fresh one-entry queue, which discards any
                    // callbacks still waiting under that type. For V1 keys the code is narrowed to
                    // a Byte first, so a code of 144 becomes the key "-112"; processMessage
                    // narrows the same way, so the keys match.
                    val allowedTypes = messageForSend.getAllowedTypes()
                    if (allowedTypes != null) {
                        // 可能收到的响应的消息的消息类型码
                        allowedTypes.forEach { type ->
                            session.enqueueCallback(type.code.toByte().toString(), it, replace = true)
                        }
                    } else {
                        // 消息类型码
                        session.enqueueCallback(messageForSend.getFrameType().code.toByte().toString(), it, replace = false)
                    }
                }
            }

            // 清空写入确认队列
            session.writeAckQueue.clear()

            val messageBuffer = messageForSend.build()

            // 记录要发送的数据
            val messageLength = messageBuffer.size
            val messageHex = messageBuffer.contentToString()
            val messageString = messageBuffer.toHexString(true)
            Logger.info(logTag, "sendMessage: length=$messageLength device=${session.device}\ndata=$messageHex\n$messageString")

            // 计算将要发送的帧数
            val frameSize = session.device.mtu - 3
            // Each frame carries MTU minus the 3-byte ATT write header. With an MTU of 23 and a
            // 45-byte message: frameSize 20, frameCount (45 + 19) / 20 = 3, frames of 20, 20 and 5
            // bytes.
            val frameCount = (messageBuffer.size + frameSize - 1) / frameSize

            // 获取特征值
            val gatt = session.device.gatt
            // If gatt is null or the service or characteristic is missing, nothing is written, but
            // the callback registered above stays queued.
            val characteristic = gatt?.getService(session.device.serviceUuid)
                ?.getCharacteristic(session.device.sendCharacteristicUuid)
            if (characteristic == null) {
                onStatus?.invoke(ProtocolCode.STATUS_CODE_NO_CHARACTERISTIC_WRITTEN)
                return
            }

            // for循环发送帧
            for (frameIndex in 0 until frameCount) {
                // 获取本帧数据
                val offset = frameIndex * frameSize
                // The end index is offset plus the smaller of a full frame and the bytes left, so
                // only the last frame can be short.
                val frameBuffer = messageBuffer.copyOfRange(offset, min(frameSize, messageBuffer.size - offset) + offset)

                // 记录本帧数据
                Logger.debug(logTag, "sendMessage: writing data: ${frameBuffer.contentToString()}(${frameBuffer.toHexString(true)})")

                characteristic?.apply {
                    // 将数据写入特征值
                    value = frameBuffer
                    // With no-response writes, completion comes only through onWriteAck, which is
                    // what the poll below waits for.
                    writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                }
                gatt?.writeCharacteristic(characteristic) // 发送

                // 等待发送（onCharacteristicWritten回调）
                val writeCharacteristicResultBuffer = session.writeAckQueue.poll(3, TimeUnit.SECONDS)
                // poll returns null after 3 seconds, and the comparison then fails, as it also
                // does for an acknowledgement carrying different bytes. onSent runs once per
                // acknowledged frame, so a 3-frame message calls it 3 times.
                if (writeCharacteristicResultBuffer.contentEquals(frameBuffer)) {
                    onSent?.invoke()
                } else {
                    // 未收到onCharacteristicWritten回调，可能超时
                    Logger.debug(logTag, "sendMessage: data has been written but onCharacteristicWrite callback not invoked.")
                    onStatus?.invoke(ProtocolCode.STATUS_CODE_CMD_TIMEOUT)
                    // The remaining frames are not written, and the device receives only part of
                    // the message.
                    break // write failed, break out of sending frame
                }
            }
        }
    }

    /**
     * 用来接收数据的线程
     */
    private val receiverThread = HandlerThread("$logTag:Receiver:${device.deviceName}").apply { start() }
    /**
     * A single looper handles notifications one at a time in arrival order, which the chunk
     * reassembly depends on.
     */
    private val receiverHandler = Handler(receiverThread.looper)

    /**
     * 用来发送数据的线程
     */
    private val senderThread = HandlerThread("$logTag:Sender:${device.deviceName}").apply { start() }
    /**
     * Sends run one at a time in the order they were posted, so a slow acknowledgement delays
     * every later send.
     */
    private val senderHandler = Handler(senderThread.looper)

    /**
     * 响应消息类型和回调函数的记录
     *
     * 对于协议 V1：保存的是 [CommandType] 对应的 `Byte`码 的字符串 到 回调函数的映射。
     *
     * 对于协议 V4：保存的是 `Sequence Number` 到 回调函数的映射。
     */
    private val callbackQueues = ConcurrentHashMap<String, LinkedBlockingQueue<Pair<Long, (BaseResponse) -> Unit>>>()

    /**
     * 写入确认队列
     */
    private val writeAckQueue = LinkedBlockingQueue<ByteArray>()

    /**
     * 记录的收到但未解析的响应
     */
    private var pendingResponse: BaseResponse? = null

    /**
     * Drops sends that are posted but not yet started, including those still in their 100 ms
     * delay. A send already writing frames runs to its end.
     */
    fun cancelPendingSends() {
        senderHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 释放线程
     */
    fun shutdown() {
        // 清空所有CommandType对应的回调函数Map
        callbackQueues.clear()
        // 结束线程
        receiverThread.quitSafely()
        // quitSafely lets messages that are already due finish but drops delayed ones, so a send
        // posted less than 100 ms earlier never runs.
        senderThread.quitSafely()
        // 清除消息队列
        receiverHandler.removeCallbacksAndMessages(null)
        // Any callbacks still on the handlers are removed after the loopers have been told to
        // quit.
        senderHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Each entry is stamped with elapsedRealtime, and processMessage uses that stamp to skip
     * callbacks older than 3 seconds.
     */
    private fun enqueueCallback(
        callbackKey: String,
        callback: (BaseResponse) -> Unit,
        replace: Boolean = false
    ) {
        val newEntry = SystemClock.elapsedRealtime() to callback

        if (replace) {
            callbackQueues[callbackKey] = LinkedBlockingQueue<Pair<Long, (BaseResponse) -> Unit>>(listOf(newEntry))
            return
        }

        // RFID card mode and Wi-Fi configuration keys always keep a single, newest callback;
        // processMessage also exempts these two from the age limit.
        val upgradeKeys = setOf(
            CommandType.START_ADD_RFID_CARD_MODE.code.toByte().toString(),
            CommandType.CONFIGURE_WIFI.code.toByte().toString()
        )
        if (callbackKey in upgradeKeys) {
            callbackQueues[callbackKey] = LinkedBlockingQueue<Pair<Long, (BaseResponse) -> Unit>>(listOf(newEntry))
            return
        }

        // putIfAbsent returns null when it inserted the new queue, which already holds the entry.
        // In that case offer does not run, so the entry is never added twice.
        val queue = callbackQueues.putIfAbsent(
            callbackKey,
            LinkedBlockingQueue<Pair<Long, (BaseResponse) -> Unit>>(listOf(newEntry))
        )
        queue?.offer(newEntry)
    }

    /**
     * The default arguments are read from the device at each call, so the options reflect its
     * state when the response is parsed.
     */
    private fun buildRequest(
        isEncrypted: Boolean = device.isAuthenticated(),
        encryptionKey: ByteArray? = device.getEncryptionKey(),
        deviceNumber: String = device.deviceName,
        communicationVersion: ProtocolVersion = device.getProtocolVersion(),
        softwareVersion: FirmwareVersion? = device.getFirmwareVersion()
    ): BaseResponseOptions {
        return BaseResponseOptions(
            encrypted = isEncrypted,
            deviceNumber = deviceNumber,
            encryptionKey = encryptionKey,
            communicationVersion = communicationVersion,
            softwareVersion = softwareVersion
        )
    }

    /**
     * 解析分配好的消息
     */
    private fun parseResponse(commandType: CommandType?, data: ByteArray): BaseResponse {
        val baseOptions = buildRequest()
        // A null command, or one not listed here, yields a plain BaseResponse.
        return when (commandType) {
            CommandType.START_CHARGE -> StartChargeResponseBody(data, baseOptions)
            CommandType.QUERY_CHARGE_STATUS -> QueryChargeStatusResponseBody(data, baseOptions)
            CommandType.STOP_CHARGE -> StopChargeResponseBody(data, baseOptions)
            // The encrypted variant is chosen when the device is authenticated at parse time, not
            // when the first chunk arrived.
            CommandType.IDENTITY_AUTHENTICATION -> if (baseOptions.isEncrypted)
                EncryptedIdentityAuthenticationResponseBody(data, baseOptions)
            else
                IdentityAuthenticationResponse(data, baseOptions)

            CommandType.UPLOAD_SECRET -> DualByteResponseBody(data, baseOptions)
            CommandType.TIME_SYNC -> TimeSyncResponseBody(data, baseOptions)
            CommandType.QUERY_SYSTEM_INFO -> SystemInfoResponseBody(data, baseOptions)
            CommandType.QUERY_DEVICE_LOG_STATISTICS_INFO -> QueryDeviceLogStatisticsInfoResponseBody(
                data,
                baseOptions
            )

            CommandType.QUERY_DEVICE_LOG -> QueryDeviceLogResponseBody(data, baseOptions)
            CommandType.UPLOAD_UPGRADE_PACKAGE -> UploadUpgradePackageResponseBody(data, baseOptions)
            CommandType.UPLOAD_UPGRADE_PACKAGE_COMPLETE -> UploadUpgradePackageCompleteResponseBody(data, baseOptions)
            CommandType.CONFIGURE_DEVICE -> ConfigureDeviceResponseBody(data, baseOptions)
            CommandType.CONFIGURE_WIFI -> ConfigureWifiResponseBody(data, baseOptions)
            CommandType.CONFIGURE_APN -> ConfigureApnResponseBody(data, baseOptions)
            CommandType.QUERY_WIFI_CONFIGURATION -> WifiConfigResponseBody(data, baseOptions)
            CommandType.QUERY_NETWORK_STATUS -> NetworkStatusResponseBody(data, baseOptions)
            CommandType.CONFIGURE_NETWORK_MODE -> ConfigureNetworkModeResponseBody(data, baseOptions)
            CommandType.QUERY_APN_CONFIGURATION -> QueryApnConfigurationResponse(data, baseOptions)
            CommandType.CHARGING_SCHEDULE -> ChargingScheduleResponseBody(data, baseOptions)
            CommandType.CONFIGURE_DIP_SWITCH -> ConfigureDipSwitchResponseBody(data, baseOptions)
            CommandType.QUERY_DIP_SWITCH_CONFIGURATION -> DipSwitchConfigResponseBody(data, baseOptions)
            CommandType.CHARGING_SCHEDULE_V2 -> ChargingScheduleV2ResponseBody(data, baseOptions)
            CommandType.FACTORY_RESET -> FactoryResetResponse(data, baseOptions)
            CommandType.QUERY_CONFIGURATION -> QueryConfigurationResponseBody(data, baseOptions)
            CommandType.CONFIGURE_CONFIGURATION -> ConfigureConfigurationResponseBody(data, baseOptions)
            CommandType.LEGACY_TIME_SYNC -> TimeSyncResponseBody(data, baseOptions) // 协议 V1 下也是发送对时命令的响应，解析方式不变
            CommandType.LEGACY_QUERY_SYSTEM_INFO -> SystemInfoResponseBody(data, baseOptions) // 协议 V1 下也是发送查询系统信息命令的响应，解析方式不变
            CommandType.LEGACY_SET_CHARGING_MODE -> SetChargingModeResponseBody(data, baseOptions)
            CommandType.LEGACY_START_CHARGE -> StartChargeResponseBody(data, baseOptions) // 协议 V1 下也是发送开始充电命令的响应，解析方式不变
            CommandType.LEGACY_QUERY_CHARGE_STATUS -> QueryChargeStatusResponseBody(data, baseOptions) // 协议 V1 下也是发送查询充电状态命令的响应，解析方式不变
            CommandType.LEGACY_STOP_CHARGE -> StopChargeResponseBody(data, baseOptions) // 协议 V1 下也是发送停止充电命令的响应，解析方式不变
            CommandType.LEGACY_UPLOAD_UPGRADE_PACKAGE -> UploadUpgradePackageResponseBody(data, baseOptions)
            CommandType.LEGACY_UPLOAD_UPGRADE_PACKAGE_COMPLETE -> UploadUpgradePackageCompleteResponseBody(data, baseOptions)
            else -> BaseResponse(data, baseOptions)
        }
    }

    /**
     * Invalid messages are dropped silently. An INVALID_TOKEN status disconnects the device, and
     * no callback runs.
     */
    private fun processMessage(commandType: CommandType?, data: ByteArray) {
        val dataString = data.contentToString()
        val hexadecimal = data.toHexString(true)
        Logger.debug(logTag, "processMessage: command=$commandType data=${dataString}(${hexadecimal})")
        val message = parseResponse(commandType, data)
        if (!message.isValid) return
        if (message.statusCode == StatusCode.INVALID_TOKEN) {
            // 身份令牌错误时断开连接
            device.disconnect()
            return
        }
        // 查找响应消息类型对应的回调函数并执行
        val callbackKey =
            if (message.baseOptions.communicationVersion.major == 4) {
                // V4 responses are matched by order number. Others are matched by command code
                // narrowed to a Byte, as the keys were registered in sendFrames.
                message.orderNumber
            } else {
                message.command?.code?.toByte()
            }
        callbackKey?.let { key ->
            val oldestResponse = callbackQueues[key.toString()] ?: return
            if (oldestResponse.isEmpty()) return
            try {
                // Upgrade responses go to the head callback without removing it, so the same
                // callback can follow a whole upgrade exchange.
                if (message.command?.isUpgradeCommand == true) {
                    post2 { notifyQueueHead(oldestResponse, message) }
                } else {
                    // Entries are polled oldest first, and stale ones are discarded until a fresh
                    // one is found. For example, with entries registered 5000 ms and 1000 ms ago,
                    // the first is dropped and the second receives the message. If every entry is
                    // stale, the queue is emptied and no callback runs.
                    while (true) {
                        val head = oldestResponse.poll() ?: break
                        // Skip callbacks older than 3 seconds, except for RFID card mode and Wi-Fi configuration responses.
                        if (message.command == CommandType.START_ADD_RFID_CARD_MODE ||
                            message.command == CommandType.CONFIGURE_WIFI ||
                            SystemClock.elapsedRealtime() - head.first < 3000
                        ) {
                            // The callback is handed to post2 rather than being invoked here on
                            // the receiver thread.
                            post2 { deliverResponse(head, message) }
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions are logged and swallowed, so later notifications are still processed.
                Logger.error(logTag, "processMessage: ", e)
            }
        }
    }

    /**
     * Hands the chunk to the receiver thread so the caller is not blocked while it is parsed.
     */
    fun onDataReceived(data: ByteArray) {
        receiverHandler.post { handleNotification(data, this@BleSession) }
    }

    fun writeUnsupported(data: ByteArray) {
        TODO("Not yet implemented")
    }

    /**
     * Each acknowledged frame's bytes are queued; sendFrames compares the next one with the frame
     * it just wrote.
     */
    fun onWriteAck(data: ByteArray) {
        writeAckQueue.offer(data)
    }

    /**
     * The key must use the same string form as in enqueueCallback, a sequence number or a byte
     * code.
     */
    fun removeCallback(callbackKey: String) {
        callbackQueues.remove(callbackKey)
    }

    /**
     * When this condition holds, the method returns without posting anything, and none of onSent,
     * onStatus or onResponse runs.
     */
    fun send(
        requestBody: BaseRequest,
        onSent: (() -> Unit)? = null,
        onStatus: ((ProtocolCode) -> Unit)? = null,
        onResponse: ((BaseResponse) -> Unit)? = null
    ) {
        // 没收到认证请求响应就不往下继续发送消息了
        if (requestBody.options.communicationVersion.major != 1 &&
            requestBody.getFrameType() != CommandType.IDENTITY_AUTHENTICATION &&
            requestBody.options.token.contentEquals(ByteArray(8))
        ) return
        // Each send waits 100 ms on the sender thread and then runs after any earlier sends have
        // finished.
        senderHandler.postDelayed({ sendFrames(onResponse, requestBody, this@BleSession, onStatus, onSent) }, 100)
    }
}
