package app.charge.status

import app.ble.BleSdkService
import ble.BleResponse
import ble.QueryChargeStatusRequest
import ble.QueryChargeStatusResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/** The charger's state over Bluetooth: the link, and the charge status of a port. */
class DeviceStatusLocalDataSource(private val sdkService: BleSdkService) {

    val connectionStateFlow: Flow<Pair<String?, com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState>?> =
        sdkService.connectionStateFlow

    /** Asks the connected charger for a port's charge status; throws on a timeout of timeoutMs. */
    suspend fun queryChargeStatus(port: Int, timeoutMs: Long = 10_000): BleResponse<QueryChargeStatusResponse> =
        withTimeout(timeoutMs) {
            suspendCancellableCoroutine { cont ->
                sdkService.client.readDeviceInfo(QueryChargeStatusRequest(port)) { response -> cont.resume(response) }
            }
        }
}
