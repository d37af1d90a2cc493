/*
 * Wraps a BLE SDK service so charger control can be called as suspend functions. Connection calls
 * go straight to the service. The system-info, start-charge and stop-charge requests each launch
 * an SDK call on a GlobalScope coroutine. Each then resumes the suspended caller with the response
 * the SDK's callback delivers.
 */
package app.charge.control

import app.ble.BleSdkService
import ble.BleResponse
import ble.QueryDeviceSystemInfoResponse
import ble.StartChargeRequest
import ble.StartChargeRequest.LicenseType
import ble.StatusCode
import ble.StopChargeRequest
import ble.StopChargeResponse
import com.zenrevo.ability.charge.data.model.AbbDevice
import kotlin.coroutines.resume
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeviceControlLocalDataSource(private val sdkService: BleSdkService) {

    /**
     * Returns the service's connect result for the device; the later requests go through
     * sdkService.client on this same service instance.
     */
    suspend fun verifyDevice(abbDevice: AbbDevice): Boolean {
        return sdkService.connect(abbDevice)
    }

    fun disconnect() {
        sdkService.disconnect()
    }

    fun isConnected(): Boolean = sdkService.isConnected()

    suspend fun querySystemInfo(
        deviceId: String,
        timeoutMillis: Long = 10000L
    ): BleResponse<QueryDeviceSystemInfoResponse> {
        // timeoutMillis, 10000 ms by default, is passed to suspendCoroutineWithTimeout, and the
        // caller stays suspended until the callback resumes the continuation.
        return suspendCoroutineWithTimeout(timeoutMillis) { continuation ->
            GlobalScope.launch {
                sdkService.client.querySystemInfo {
                    continuation.resume(it)
                }
            }
        }
    }

    suspend fun startCharge(
        deviceId: String,
        portNumber: Int,
        timeoutMillis: Long = 10000L
    ): BleResponse<StatusCode> {
        return suspendCoroutineWithTimeout(timeoutMillis) { continuation ->
            GlobalScope.launch {
                // Every start request uses the one-time license type together with the given port
                // number.
                sdkService.client.startCharge(
                    StartChargeRequest(
                        LicenseType.ONE_TIME, portNumber
                    )
                ) {
                    continuation.resume(it)
                }
            }
        }
    }

    suspend fun stopCharge(
        deviceId: String,
        portNumber: Int,
        timeoutMillis: Long = 10000L
    ): BleResponse<StopChargeResponse> {
        return suspendCoroutineWithTimeout(timeoutMillis) { continuation ->
            GlobalScope.launch {
                sdkService.client.stopCharge(
                    StopChargeRequest( portNumber)
                ) {
                    continuation.resume(it)
                }
            }
        }
    }
}
