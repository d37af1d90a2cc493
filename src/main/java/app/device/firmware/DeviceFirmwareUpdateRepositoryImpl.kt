/*
 * Downloads firmware packages into a per-device upgrade cache and moves the other firmware
 * operations onto the IO dispatcher. downloadPackage streams the HTTP body into a ".tmp" file and
 * emits Result pairs of progress fraction and file. It then renames the file to a name built from
 * the package version and crc. getCachedPackage rebuilds that same path and looks it up among the
 * local data source's cached packages, so both methods must keep the same naming.
 * startBluetoothUpdate wraps the local data source's upgrade stream so callers see per-step
 * Boolean? results, and the remaining methods delegate directly.
 */
package app.device.firmware

import android.os.SystemClock
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdatePackage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.*
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import app.util.Logger

/**
 * 设备固件升级仓库实现层
 */
internal class DeviceFirmwareUpdateRepositoryImpl(
    private val localDataSource: DeviceFirmwareUpdateLocalDataSource,
    private val remoteDataSource: FirmwareRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher,
) : FirmwareUpdateRepository {
    companion object {
        private val tag = DeviceFirmwareUpdateRepositoryImpl::class.java.simpleName
    }

    /**
     * Returns a cold flow, so each collection makes a new request. It emits zero or more
     * (fraction, null) pairs, then either (1f, file) or a single failure, all on ioDispatcher
     * through flowOn.
     */
    override suspend fun downloadPackage(
        device: AbbDevice,
        adfup: AbbDeviceFirmwareUpdatePackage,
    ) = flow<Result<Pair<Float, File?>>> {
        var inputStream: InputStream? = null
        try {
            val request = Request.Builder().url(adfup.url).build()
            // execute() blocks the thread until the response arrives, which is why the flow is
            // moved to ioDispatcher.
            val response = OkHttpClient.Builder().build().newCall(request).execute()
            lateinit var tmpFile: File
            lateinit var dstFile: File
            var fileLength = -1L
            if (response.isSuccessful) {
                val upgradeCacheDir =
                    File(
                        localDataSource.getDeviceFirmwareDir(device) +
                            File.separatorChar + "upgrade_cache",
                    )
                // For example, version "1.2.0" and crc "ABCD" give "upgrade_cache/1.2.0_ABCD", the
                // path getCachedPackage later searches for.
                dstFile =
                    File(
                        upgradeCacheDir.path + File.separatorChar + "${adfup.version}_${adfup.crc}",
                    )
                tmpFile = File(dstFile.path + ".tmp")
                // Leftover partial or finished files are removed so the download always starts
                // from an empty file.
                if (tmpFile.exists()) {
                    tmpFile.delete()
                }
                if (dstFile.exists()) {
                    dstFile.delete()
                }
                if (upgradeCacheDir.exists() || upgradeCacheDir.mkdirs()) {
                    val responseBody = response.body
                    if (responseBody != null) {
                        inputStream = responseBody.byteStream()
                        // contentLength() is -1 when the size is unknown; then no intermediate
                        // progress is emitted, only the final 1f.
                        fileLength = responseBody.contentLength()

                        FileOutputStream(tmpFile.path).use { outputStream ->
                            val buffer = ByteArray(1024 * 128)
                            var totalBytesRead = 0L
                            var bytesRead = inputStream!!.read(buffer)
                            // Starting at 0 lets the first chunk pass the 100 ms check, since
                            // elapsedRealtime counts from boot.
                            var progressChange = 0L
                            while (bytesRead != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                                totalBytesRead += bytesRead
                                // For example, 65536 bytes read of 262144 gives 0.25.
                                val progressPercentage = totalBytesRead.toFloat() / fileLength

                                // Report progress at most every 100 ms while the size is known
                                if (totalBytesRead < fileLength && fileLength != -1L &&
                                    (SystemClock.elapsedRealtime() - progressChange >= 100L)
                                ) {
                                    emit(Result.success(Pair(progressPercentage, null)))
                                    progressChange = SystemClock.elapsedRealtime()
                                }
                                bytesRead = inputStream.read(buffer)
                            }
                            outputStream.flush()
                            // The rename runs only after the whole body is written and flushed, so
                            // the final name marks a finished download.
                            tmpFile.renameTo(dstFile)
                        }
                        emit(Result.success(Pair(1f, dstFile)))
                    } else {
                        emit(Result.failure(IOException()))
                    }
                } else {
                    emit(Result.failure(IOException()))
                }
            } else {
                // An unsuccessful response is closed here because no body stream is opened for it.
                response.close()
                emit(Result.failure(IOException()))
            }
        } catch (e: Exception) {
            // A cancelled collector is not sent a failure: emitting again would break the flow.
            if (e is CancellationException) throw e
            Logger.error(msg = "downloadPackage error", e = e)
            emit(Result.failure(e))
        } finally {
            // The body stream is closed on every path, including failures and cancellation.
            inputStream?.close()
        }
    }.flowOn(ioDispatcher)

    /**
     * Clears the version stored by the local data source; downloaded files are left in place.
     */
    override suspend fun clearCachedProgress() =
        withContext(ioDispatcher) {
            localDataSource.clearVersion()
        }

    override suspend fun startBluetoothUpdate(
        device: AbbDevice,
        version: String,
        crc: String,
        file: File,
    ) = withContext(ioDispatcher) {
        val ble = localDataSource
        // The whole package is read into memory before the upgrade starts.
        val byteArray = file.readBytes()
        return@withContext StartBluetoothUpdateFlow(
            ble.startUpdate(0, version, crc, byteArray),
        )
    }

    override suspend fun getCachedPackage(
        device: AbbDevice,
        adfup: AbbDeviceFirmwareUpdatePackage,
    ) = withContext(ioDispatcher) {
        // This path must match the one built in downloadPackage, or cached downloads are not
        // found.
        val upgradeCacheDir =
            File(localDataSource.getDeviceFirmwareDir(device) + File.separatorChar + "upgrade_cache")
        val targetFile =
            File(
                upgradeCacheDir.path + File.separatorChar + "${adfup.version}_${adfup.crc}",
            )
        // Returns null when no cached package has exactly this path.
        return@withContext localDataSource.getCachedPackages(device = device).find {
            it.path == targetFile.path
        }
    }

    override suspend fun getAvailablePackages(device: AbbDevice) =
        withContext(ioDispatcher) {
            return@withContext remoteDataSource.getAvailablePackages(device)
        }

    override suspend fun getUpdateStatus(device: AbbDevice) =
        withContext(ioDispatcher) {
            return@withContext remoteDataSource.getUpdateStatus(device)
        }

    override suspend fun startOcppUpdate(
        device: AbbDevice,
        adfup: AbbDeviceFirmwareUpdatePackage,
    ) = withContext(ioDispatcher) {
        return@withContext remoteDataSource.startOcppUpdate(
            device,
            adfup,
        )
    }

    /**
     * Releases the local data source's SDK rather than deleting cached files.
     */
    override fun clearLocalCache() {
        localDataSource.releaseSdk()
    }

    /**
     * Calls the remote data source directly on the caller's context, without switching to
     * ioDispatcher.
     */
    override suspend fun recordUpgrade(
        device: AbbDevice,
        currentVersion: String,
        newVersion: String,
        packageId: Int,
        timestamp: Long,
    ) = remoteDataSource.recordUpgrade(device, currentVersion, newVersion, packageId, timestamp)

    override suspend fun uploadDeviceInfo(
        device: AbbDevice,
        deviceSwVersion: String,
    ) = remoteDataSource.uploadDeviceInfo(device, deviceSwVersion, null)
}
