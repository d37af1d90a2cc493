/*
 * Decodes a device-log reply into DeviceLog entries for major versions 3 and 4, which share one
 * layout; onBody only logs other versions and decoding errors. Entries go into logList, which is
 * private and visible only through toString.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.wrapBuffer

class QueryDeviceLogResponseBody(private val data: ByteArray, baseOptions: BaseResponseOptions) :
    BaseResponse(data, baseOptions) {

    companion object {
        private val TAG = QueryDeviceLogResponseBody::class.java.simpleName
    }

    /**
     * Never cleared, so each onBody call appends to entries from earlier calls.
     */
    private val logList = mutableListOf<DeviceLog>()

    private fun parseLogList(bytes: ByteArray) {
        val buffer = wrapBuffer(bytes)
        // each entry: int + int + byte + short + short = 13 bytes
        while (buffer.remaining() >= 13){
            // Arguments are evaluated top to bottom, which is the wire order; code is masked to
            // 0..255, while both timestamps stay signed shorts.
            logList.add(
                DeviceLog(
                    serialNumber = buffer.int,
                    type = buffer.int,
                    code = buffer.get().toInt().and(0xff),
                    latestTimestamp = buffer.short,
                    firstTimestamp = buffer.short
                )
            )
        }
    }

    private fun parseBodyV4(bytes: ByteArray) {
        parseLogList(bytes)
    }

    override fun onBody(body: ByteArray) {
        try {
            when (baseOptions.communicationVersion.major) {
                3 -> {
                    parseLogList(body)
                }
                4 -> {
                    parseBodyV4(body)
                }
                else -> throw UnsupportedVersionException()
            }
            Logger.debug(TAG, "resolveBody: $this")
        } catch (e: Exception) {
            Logger.error(TAG, "resolveBody: ", e)
        }
    }

    override fun toString(): String {
        return "QueryDeviceLogResponseBody(data=${data.contentToString()}, logList=$logList)"
    }
}
