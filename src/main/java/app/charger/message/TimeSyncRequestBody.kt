/*
 * Builds the time-sync body, whose layout depends on the major version. Version 1 sends only the
 * epoch seconds, version 3 sends the seconds then a time-zone byte, and version 4 puts the zone
 * byte first. Unsupported versions, like any other exception, make getBody log and return null.
 */
package app.charger.message

import app.protocol.UnsupportedVersionException
import app.util.Logger
import app.util.allocateBuffer
import app.util.toByteArray
import ble.CommandType
import java.nio.Buffer

/**
 * 时间同步，请求
 */
internal class TimeSyncRequestBody(
    private val timeZoneOffset: Int,
    private val secondsSinceEpoch: Long,
    baseOptions: BaseRequestOptions
) : BaseRequest(baseOptions) {

    override fun getBody(): ByteArray? {
        Logger.debug(TAG, "getBody: $this")
        return try {
            val buffer = allocateBuffer(5)
            when (options.communicationVersion.major) {
                // toInt keeps only the low 32 bits of the Long seconds value.
                1 -> buffer.putInt(secondsSinceEpoch.toInt())
                // The zone byte is the offset plus 12, so an offset of 8 is sent as 20 and an
                // offset of -5 as 7.
                3 -> {
                    buffer.putInt(secondsSinceEpoch.toInt())
                    // value - 12 (UTC)
                    buffer.put((timeZoneOffset + 12).toByte())
                }

                4 -> {
                    // value - 12 (UTC)
                    buffer.put((timeZoneOffset + 12).toByte())
                    buffer.putInt(secondsSinceEpoch.toInt())
                }

                else -> throw UnsupportedVersionException()
            }

            (buffer as Buffer).flip()
            // The flip before this line sets the limit to the bytes written, four for version 1
            // and five otherwise, and rewinds the position.
            buffer.toByteArray()
        } catch (ex: Exception) {
            Logger.error(TAG, "getBody: ", ex)
            null
        }
    }

    override fun getFrameType() = if (options.communicationVersion.major == 1)
        CommandType.LEGACY_TIME_SYNC else CommandType.TIME_SYNC

    override fun toString(): String {
        return "TimeSyncRequestBody(timeZoneOffset=$timeZoneOffset, secondsSinceEpoch=$secondsSinceEpoch)"
    }

    companion object {
        private val TAG = TimeSyncRequestBody::class.java.simpleName
    }
}
