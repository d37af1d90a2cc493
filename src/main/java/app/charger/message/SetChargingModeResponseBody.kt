/*
 * Reads the one-byte result of a set-charging-mode request. Only major communication version 1 is
 * parsed; for any other version the thrown exception is logged and result stays null.
 */
package app.charger.message

import app.protocol.StatusCode
import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer

/**
 * 设置充电模式，应答
 */
class SetChargingModeResponseBody(
    private val data: ByteArray,
    baseOptions: BaseResponseOptions
) : BaseResponse(data, baseOptions) {

    /**
     * 结果 (0：成功；1：失败)
     */
    var result: Byte? = null
        private set

    override fun onBody(body: ByteArray) {
        try {
            when (baseOptions.communicationVersion.major) {
                1 -> parseResult(body)
                else -> throw UnsupportedVersionException()
            }

            Logger.debug(TAG, "resolveBody: $this")
        } catch (ex: Exception) {
            Logger.error(TAG, "resolveBody: ", ex)
        }
    }

    private fun parseResult(body: ByteArray) {
        try {
            // A non-success status code forces result to 1, the documented failure value, without
            // reading the body.
            if (statusCode != StatusCode.SUCCESS) {
                result = 0x01
                return
            }
            val buffer = wrapBuffer(body)
            result = buffer.get()

            Logger.debug(TAG, "resolveBody: $this")
        } catch (ex: Exception) {
            Logger.error(TAG, "resolveBody: ", ex)
            // A read failure is likewise reported as 1, so for version 1 result is never null once
            // onBody has run.
            result = 0x01
        }
    }

    override fun toString(): String {
        val dataString = data.contentToString()
        return "SetChargingModeResponseBody(data=$dataString, result=$result)"
    }

    companion object {
        private val TAG = SetChargingModeResponseBody::class.java.simpleName
    }
}
