/*
 * Wraps the BLE client's callback-based system-info query in a suspending call that returns the
 * client's response, or throws if no reply arrives in time.
 */
package app.charge.system

import app.ble.BleSdkService
import ble.BleResponse
import ble.QueryDeviceSystemInfoResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

class SystemInfoSource(
        private val sdkService: BleSdkService
) {
        // deviceId is not passed on; the client queries its current device.
        suspend fun querySystemInfo(
                deviceId: String,
                timeoutMs: Long = 10_000
        ): BleResponse<QueryDeviceSystemInfoResponse> {
                // If the callback has not fired after timeoutMs (10 seconds by default),
                // withTimeout throws TimeoutCancellationException instead of returning.
                return withTimeout(timeoutMs) {
                        suspendCancellableCoroutine { cont ->
                                GlobalScope.launch {
                                        // The response handed to this callback resumes the
                                        // suspended caller and becomes the function's return
                                        // value.
                                        sdkService.client.querySystemInfo { response ->
                                                cont.resume(response)
                                        }
                                }
                        }
                }
        }
}
