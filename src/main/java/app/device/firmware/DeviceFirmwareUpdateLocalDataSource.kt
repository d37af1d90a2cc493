/*
 * Keeps the local side of a firmware update: cached package files in a per-device folder under the
 * app cache directory, two preference values for update progress and the notice popup, and the BLE
 * upgrade call. startUpdate turns the SDK's callback into a cold flow that forwards each result.
 * When collection stops, the flow releases the SDK client, as releaseSdk does.
 */
package app.device.firmware

import android.content.Context
import app.ble.BleSdkService
import app.charge.pref.PreferencesManager
import ble.BleResponse
import ble.CDBleUpgradeResult
import ble.RemoteUpgradeWithUpgradePackageRequest
import com.zenrevo.ability.charge.data.model.AbbDevice
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import app.util.Logger

class DeviceFirmwareUpdateLocalDataSource(
    private val context: Context,
    private val preferencesManager: PreferencesManager,
    private val sdkService: BleSdkService
) {

    fun releaseSdk() {
        sdkService.client.release()
    }

    fun clearCachedPackages(device: AbbDevice? = null) {
        try {
            // A null device deletes the whole firmware_update folder, covering every device;
            // otherwise only that device's subfolder is removed.
            val path = if (device == null) {
                context.cacheDir.path + File.separatorChar + "firmware_update" + File.separatorChar
            } else {
                getDeviceFirmwareDir(device)
            }
            File(path).deleteRecursively()
        } catch (e: Exception) {
            Logger.error(TAG, "clearCachedPackages: ", e)
        }
    }

    suspend fun clearVersion() {
        preferencesManager.setCachedUpdateProgress("")
    }

    suspend fun resetUpdateFlag() {
        preferencesManager.setUpdateNoticePopupHasShown(false)
    }

    fun getCachedPackages(device: AbbDevice): List<File> = try {
        val deviceCacheDir = getDeviceFirmwareDir(device)
        // The walk includes the directory itself, so keep plain files only
        File(deviceCacheDir).walkTopDown()
            .filter { it.isFile }
            .toList()
    } catch (e: Exception) {
        // Any failure is logged, and callers get an empty list instead of an exception.
        Logger.error(TAG, "getCachedPackages: ", e)
        emptyList()
    }

    /**
     * The path ends with a separator, e.g. device number A1 gives <cacheDir>/firmware_update/A1/.
     */
    fun getDeviceFirmwareDir(device: AbbDevice): String {
        return context.cacheDir.path + File.separatorChar +
            "firmware_update" + File.separatorChar +
            device.deviceNumber + File.separatorChar
    }

    fun startUpdate(
        clientId: Byte,
        version: String,
        checksum: String,
        data: ByteArray
    ) = callbackFlow<BleResponse<CDBleUpgradeResult>> {
        sdkService.client.remoteUpgradeWithUpgradePackage(
            RemoteUpgradeWithUpgradePackageRequest(
                clientId, version, checksum, data
            )
        ) {
            // trySend does not suspend, so it can be called from the SDK callback.
            trySend(it)
        }
        // Nothing here closes the channel, so the flow ends only when the collector cancels.
        awaitClose {
            sdkService.client.release()
        }
    }

    companion object {
        private val TAG = DeviceFirmwareUpdateLocalDataSource::class.java.simpleName
    }
}
