/*
 * Turns a system-info reply into a B1SystemInfoResponse using SystemInfoParser, and exposes it
 * through getSystemInfo. Major version 1 uses parsePrimary, and versions 3 and 4 both use
 * parseAlternate. Any other version throws inside onBody, where the error is logged.
 */
package app.charger.message

import app.parser.SystemInfoParser
import app.protocol.UnsupportedVersionException
import app.util.Logger
import com.soldevel.cdblesdk.internal.message.bean.B1SystemInfoResponse

internal class SystemInfoResponseBody(
    private val data: ByteArray,
    baseOptions: BaseResponseOptions
) : BaseResponse(data, baseOptions) {

    private var systemInfo: B1SystemInfoResponse? = null

    /**
     * Returns null until onBody has parsed successfully, so it also stays null after an
     * unsupported version or a logged failure.
     */
    fun getSystemInfo(): B1SystemInfoResponse? = systemInfo

    override fun onBody(body: ByteArray) {
        try {
            when (baseOptions.communicationVersion.major) {
                1 -> parseSystemInfoPrimary(body)
                3 -> parseSystemInfoAlternate(body)
                4 -> parseSystemInfoFallback(body)
                else -> throw UnsupportedVersionException()
            }

            Logger.debug(TAG, "resolveBody: $this")
        } catch (ex: Exception) {
            Logger.error(TAG, "resolveBody: ", ex)
        }
    }

    private fun parseSystemInfoPrimary(body: ByteArray) {
        systemInfo = SystemInfoParser().parsePrimary(body)
    }

    private fun parseSystemInfoAlternate(body: ByteArray) {
        systemInfo = SystemInfoParser().parseAlternate(body)
    }

    private fun parseSystemInfoFallback(body: ByteArray) {
        // Version 4 replies go through the version 3 path, so any change to parseAlternate affects
        // both versions.
        parseSystemInfoAlternate(body)
    }

    companion object {
        private val TAG = SystemInfoResponseBody::class.java.simpleName
    }
}
