/*
 * Resumes a suspended nearby-auth query with the BLE reply. A non-success status code gives FAILED
 * with a null payload; otherwise the result is SUCCESS paired with the reply's payload, which the
 * type still allows to be null.
 */
package app.nearby

import app.util.Logger
import app.nearby.DeviceNearbyAuthDataSource.NearbyAuthStatus
import app.protocol.ProtocolCode
import ble.BleResponse
import ble.QueryBluetoothNearbyAuthResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class QueryAuthCallback(
    private val cont: CancellableContinuation<Pair<NearbyAuthStatus, QueryBluetoothNearbyAuthResponse?>>
) {
    /**
     * Exactly one branch resumes the continuation for each reply received.
     */
    fun onQueryResult(response: BleResponse<QueryBluetoothNearbyAuthResponse?>) {
        if (response.code != ProtocolCode.STATUS_CODE_SUCCESS.code) {
            Logger.log("queryNearbyAuth failed code=${response.code}")
            cont.resume(NearbyAuthStatus.FAILED to null)
        } else {
            Logger.log("queryNearbyAuth success ${response.response}")
            cont.resume(NearbyAuthStatus.SUCCESS to response.response)
        }
    }
}
