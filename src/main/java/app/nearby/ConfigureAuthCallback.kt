/*
 * Turns a callback-style BLE configure reply into the result of a suspended coroutine by holding
 * its continuation and resuming it with SUCCESS or FAILED.
 */
package app.nearby

import app.util.Logger
import app.nearby.DeviceNearbyAuthDataSource.NearbyAuthStatus
import app.protocol.ProtocolCode
import ble.BleResponse
import ble.ConfigureBluetoothNearbyAuthResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ConfigureAuthCallback(
    private val cont: CancellableContinuation<NearbyAuthStatus>
) {
    fun onConfigureResult(response: BleResponse<ConfigureBluetoothNearbyAuthResponse>) {
        // Only the status code decides the outcome; the response payload is not read in either
        // branch.
        if (response.code != ProtocolCode.STATUS_CODE_SUCCESS.code) {
            Logger.log("configureBluetoothNearbyAuth failed code=${response.code}")
            cont.resume(NearbyAuthStatus.FAILED)
        } else {
            Logger.log("configureNearbyAuth success")
            cont.resume(NearbyAuthStatus.SUCCESS)
        }
    }
}
