/*
 * Parses the network-status reply as one result byte, one mode byte and two detail bytes, in that
 * order. It reads them only when the base status code is SUCCESS; otherwise all three properties
 * stay null.
 */
package app.charger.message

import app.protocol.StatusCode
import app.util.Logger
import app.util.toHexString
import app.util.wrapBuffer

/**
 * 查询，网络状态，应答
 */
internal class NetworkStatusResponseBody(
    private val data: ByteArray,
    baseOptions: BaseResponseOptions
) : BaseResponse(data, baseOptions) {

    /**
     * 连接网络结果
     */
    var connectNetworkResult: Byte? = null
        private set

    /**
     * 网络模式
     */
    var networkMode: Byte? = null
        private set

    /**
     * 网络错误参数
     */
    var resultDetails: ByteArray? = null
        private set

    override fun onBody(body: ByteArray) {
        if (statusCode == StatusCode.SUCCESS) {
            try {
                val buffer = wrapBuffer(body)
                this.connectNetworkResult = buffer.get()
                this.networkMode = buffer.get()
                // The bulk get fills both array slots and throws if fewer than two bytes remain.
                // In that case the two single bytes read before stay set and resultDetails stays
                // null.
                this.resultDetails = ByteArray(2).apply(buffer::get)

                Logger.debug(TAG, "resolveBody: $this")
            } catch (ex: Exception) {
                Logger.error(TAG, "resolveBody: ", ex)
            }
        }
    }

    override fun toString(): String {
        val dataString = data.contentToString()
        // The hex form keeps the two detail bytes readable in the log line.
        val resultDetailsHex = resultDetails?.toHexString()
        return "QueryNetworkStatusResponseBody(data=$dataString, connectNetworkResult=$connectNetworkResult, networkMode=$networkMode, resultDetails=$resultDetailsHex)"
    }

    companion object {
        private val TAG = NetworkStatusResponseBody::class.java.simpleName
    }
}
