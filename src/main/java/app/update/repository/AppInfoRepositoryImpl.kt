/*
 * Checks a remote source for a newer app version and downloads its package to local storage. The
 * update check maps the remote response to a Result, publishes it on a state flow and returns it.
 * The check also attaches the skip count stored locally for the advertised version. The download
 * returns a cold flow that runs on the IO dispatcher only when collected. It streams the body to a
 * temp file while emitting fractional progress, then checks the file's MD5 before emitting the
 * file itself.
 */
package app.update.repository

import app.charge.exception.ApiException
import com.zenrevo.ability.charge.data.model.AbbAppUpdateDownloadProgress
import com.zenrevo.ability.charge.data.model.AbbAppUpdateInfo
import com.zenrevo.ability.charge.data.model.AbbAppUpdateSkipCounter
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import app.util.Logger
import app.ui.HashAlgorithm
import app.ui.HashUtils
import app.ui.Version
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale

class AppInfoRepositoryImpl(
    private val localDataSource: AppInfoLocalDataSource,
    private val remoteDataSource: AppInfoRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher,
) : AppInfoRepository {

    /**
     * Stays null until the first checkForAppUpdate call, so observers can tell "not yet checked"
     * from a failure.
     */
    private val mutableAppUpdateInfo = MutableStateFlow<Result<AbbAppUpdateInfo>?>(null)
    override val appUpdateInfo: Flow<Result<AbbAppUpdateInfo>?> = mutableAppUpdateInfo

    override suspend fun checkForAppUpdate(): Result<AbbAppUpdateInfo> {
        return withContext(ioDispatcher) {
            val update = when (val result = remoteDataSource.fetchAppUpdateInfo()) {
                is AbbApiResponse.Success -> {
                    val appUpdateInfo = result.data

                    // The current version is built from a constant string, not read from the
                    // installed package.
                    val currentVersion = Version("2.3.0")
                    // A missing payload or version becomes "0.0.0", and the skip count is then
                    // looked up under that string too.
                    val version = appUpdateInfo?.version ?: "0.0.0"
                    val latestVersion = Version(version)

                    val skipCounter = localDataSource.getSkipCount(version)
                    Result.success(
                        AbbAppUpdateInfo(
                            currentVersion = currentVersion,
                            newVersion = latestVersion,
                            url = appUpdateInfo?.url ?: "",
                            force = appUpdateInfo?.force == 1,
                            md5 = appUpdateInfo?.checksum ?: "",
                            android = appUpdateInfo?.android == 1,
                            skipTime = skipCounter
                        )
                    )
                }

                is AbbApiResponse.BizError ->
                    Result.failure(ApiException(result.code, result.msg ?: ""))

                is AbbApiResponse.ExceptionResponse ->
                    Result.failure(result.throwable)
            }
            // Failures are published as well, so the state flow always holds the most recent
            // outcome, which is the same Result returned.
            mutableAppUpdateInfo.update { update }
            update
        }
    }

    /**
     * Skip counts are keyed only by version string, so saving again for the same version replaces
     * the count.
     */
    override suspend fun setAppUpdateSkipCounter(skipCounter: AbbAppUpdateSkipCounter) {
        withContext(ioDispatcher) {
            localDataSource.saveSkipCount(skipCounter.version, skipCounter.skipTime)
        }
    }

    override suspend fun getAppUpdateSkipCounter(version: String): AbbAppUpdateSkipCounter {
        return withContext(ioDispatcher) {
            AbbAppUpdateSkipCounter(
                version = version,
                skipTime = localDataSource.getSkipCount(version),
            )
        }
    }

    override suspend fun downloadApk(
        url: String,
        md5: String
    ): Flow<Result<AbbAppUpdateDownloadProgress>> {
        // Nothing is fetched until the flow is collected, and each collection downloads again.
        return flow {
            var tempFile: File? = null
            var streamIn: InputStream? = null
            // Marks whether an exception came from the downstream collector during emit rather
            // than from the download itself.
            var emitting = false
            suspend fun send(value: Result<AbbAppUpdateDownloadProgress>) {
                emitting = true
                emit(value)
                emitting = false
            }
            try {
                val responseBody = remoteDataSource.downloadFile(url)
                val tempFileDir = File(localDataSource.getDownloadDirectory())
                val tempFileName: String = localDataSource.getDownloadFileName()
                tempFile = File(tempFileDir.path + File.separatorChar + tempFileName)
                // Creation is attempted only when the directory is missing; if mkdirs fails, a
                // failure is emitted and the flow ends.
                if (!tempFileDir.exists() && !tempFileDir.mkdirs()) {
                    send(Result.failure(IOException()))
                    return@flow
                }
                // Clears a leftover file from an earlier download so the new bytes are not mixed
                // with stale ones.
                if (tempFile.exists()) tempFile.delete()
                if (responseBody.isSuccessful) {
                    val body = responseBody.body()
                    if (body != null) {
                        // contentLength is -1 when the server gives no length, and then progress
                        // stays at 0 until completion.
                        val size = body.contentLength()
                        var count: Float
                        var sum = 0
                        var read = 0

                        streamIn = body.byteStream()

                        FileOutputStream(tempFile.path).use { output ->

                            val buffer = ByteArray(4096)
                            // For example, with size 8192 and two full 4096-byte reads, progress
                            // goes 0.5 then 1.0. Reads can also be shorter than the buffer.
                            while (streamIn.read(buffer).also { read = it } != -1) {
                                output.write(buffer, 0, read)
                                sum += read
                                // Progress as a fraction of the reported content length
                                count = if (size > 0) sum.toFloat() / size else 0f
                                send(Result.success(AbbAppUpdateDownloadProgress(count, null)))
                            }
                            output.flush()
                        }
                        // Reads the whole file back into memory to hash it.
                        val fileMd5 = HashUtils.digest2(
                            tempFile.readBytes(),
                            HashAlgorithm.MD5
                        )
                        // Case-insensitive match, so either hex case in the expected checksum is
                        // accepted.
                        if (fileMd5.lowercase(Locale.ROOT) == md5.lowercase(Locale.ROOT)) {
                            send(Result.success(AbbAppUpdateDownloadProgress(1.0f, tempFile)))
                        } else {
                            send(Result.failure(IOException()))
                        }
                    } else {
                        send(Result.failure(IOException()))
                    }
                } else {
                    send(Result.failure(IOException()))
                }
            } catch (e: Exception) {
                // Collector exceptions are rethrown rather than emitted, because emitting again
                // after a downstream failure would break flow exception transparency.
                if (emitting) throw e
                Logger.error(TAG, "downloadPackage: ", e)
                emit(Result.failure(e))
            } finally {
                // The output stream is closed by use, but the input stream must be closed here on
                // every path.
                streamIn?.close()
            }
        }.flowOn(ioDispatcher)
    }

    companion object {
        private val TAG = AppInfoRepositoryImpl::class.java.simpleName
    }
}
