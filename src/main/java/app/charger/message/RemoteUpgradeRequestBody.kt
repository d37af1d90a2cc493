/*
 * Builds the request that starts a firmware upgrade. getBody concatenates fixed-width fields into
 * one byte array. The frame type and the allowed command types switch between the legacy and
 * current command sets depending on whether the major communication version is 1.
 */
package app.charger.message

import app.protocol.FirmwareVersion
import app.util.Logger
import app.util.allocateBuffer
import ble.CommandType
import java.io.ByteArrayOutputStream

/**
 * 远程升级，请求
 */
internal class RemoteUpgradeRequestBody(
    private val accessCode: Byte,
    private val version: FirmwareVersion,
    private val totalSize: Int,
    private val checksum: Int,
    private val bufferSize: Int,
    private val busType: Byte,
    baseOptions: BaseRequestOptions
) : BaseRequest(baseOptions) {

    /**
     * The body is 17 bytes: access code (1), version (3), total size (4), checksum (4), block
     * size (4), bus type (1). Any exception yields null instead of a body.
     */
    override fun getBody(): ByteArray? = try {
        val buffer = ByteArrayOutputStream()
        // Each field gets its own small buffer, and that buffer's backing array is appended, so
        // the output order is exactly the order of these writes.
        buffer.write(allocateBuffer(1).apply { put(accessCode) }.array())
        buffer.write(allocateBuffer(3).apply {
            // The version goes out patch first and major last, each truncated to one byte, so
            // version 2.5.1 is written as 1, 5, 2.
            put(version.patch.toByte())
            put(version.minor.toByte())
            put(version.major.toByte())
        }.array())
        buffer.write(allocateBuffer(4).apply { putInt(totalSize) }.array())
        buffer.write(allocateBuffer(4).apply { putInt(checksum) }.array())
        buffer.write(allocateBuffer(4).apply { putInt(bufferSize) }.array())
        buffer.write(allocateBuffer(1).apply { put(busType) }.array())
        buffer.toByteArray()
    } catch (ex: Exception) {
        Logger.error(TAG, "getBody: ", ex)
        null
    }

    override fun getFrameType(): CommandType = if (options.communicationVersion.major == 1)
        CommandType.LEGACY_START_REMOTE_UPGRADE else CommandType.START_REMOTE_UPGRADE

    /**
     * Returns the start, package-upload and upload-complete commands so that one request covers
     * the whole upgrade exchange. Major version 1 gets the legacy trio instead.
     */
    override fun getAllowedTypes(): List<CommandType> {
        return if (options.communicationVersion.major != 1) {
            listOf(
                CommandType.START_REMOTE_UPGRADE,
                CommandType.UPLOAD_UPGRADE_PACKAGE,
                CommandType.UPLOAD_UPGRADE_PACKAGE_COMPLETE
            )
        } else {
            listOf(
                CommandType.LEGACY_START_REMOTE_UPGRADE,
                CommandType.LEGACY_UPLOAD_UPGRADE_PACKAGE,
                CommandType.LEGACY_UPLOAD_UPGRADE_PACKAGE_COMPLETE
            )
        }
    }

    companion object {
        private val TAG = RemoteUpgradeRequestBody::class.java.simpleName
    }
}
