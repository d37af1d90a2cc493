package app.charge.control

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Suspends until [block] resumes the continuation; throws TimeoutCancellationException after
 * [timeoutMillis].
 */
suspend fun <T> suspendCoroutineWithTimeout(
    timeoutMillis: Long,
    block: (CancellableContinuation<T>) -> Unit
): T = withTimeout(timeoutMillis) {
    suspendCancellableCoroutine(block)
}
