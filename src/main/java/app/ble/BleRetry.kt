package app.ble

import app.exception.BleErrorException
import ble.BleResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Runs a BLE command until it succeeds, at most [maxTries] times, waiting [initialDelayMs] before
 * the first retry and twice as long before each further one.
 */
object BleRetry {
    suspend fun <T : Any> retry(
        maxTries: Int,
        initialDelayMs: Long,
        performAction: ((BleResponse<T>) -> Unit) -> Unit
    ): Result<T> {
        var delayMs = initialDelayMs
        var result: Result<T> = Result.failure(IllegalArgumentException("maxTries=$maxTries"))
        for (attempt in 1..maxTries) {
            val response = suspendCancellableCoroutine<BleResponse<T>> { cont ->
                performAction { if (cont.isActive) cont.resume(it) }
            }
            result = BleSdkService.toResult(response).mapCatching { it ?: throw BleErrorException(response.code) }
            if (result.isSuccess || attempt == maxTries) break
            delay(delayMs)
            delayMs *= 2
        }
        return result
    }
}
