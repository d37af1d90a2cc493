package app.ble

import app.exception.BleErrorException
import app.exception.BleTimeoutException
import ble.BleResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * Runs a BLE command until it succeeds, at most [maxTries] times, waiting [initialDelayMs] before
 * the first retry and twice as long before each further one. A try that gets no answer within
 * [timeoutMs] fails with BleTimeoutException.
 */
object BleRetry {
    suspend fun <T : Any> retry(
        maxTries: Int,
        initialDelayMs: Long,
        performAction: ((BleResponse<T>) -> Unit) -> Unit,
        timeoutMs: Long = 10000L
    ): Result<T> {
        var delayMs = initialDelayMs
        var result: Result<T> = Result.failure(IllegalArgumentException("maxTries=$maxTries"))
        for (attempt in 1..maxTries) {
            val response = withTimeoutOrNull(timeoutMs) {
                suspendCancellableCoroutine<BleResponse<T>> { cont ->
                    performAction { if (cont.isActive) cont.resume(it) }
                }
            }
            result = if (response == null) Result.failure(BleTimeoutException())
            else BleSdkService.toResult(response).mapCatching { it ?: throw BleErrorException(response.code) }
            if (result.isSuccess || attempt == maxTries) break
            delay(delayMs)
            delayMs *= 2
        }
        return result
    }
}
