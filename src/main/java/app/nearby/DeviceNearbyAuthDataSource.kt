/*
 * Configures and queries a device's nearby-auth state over BLE, and sends an unbounded flag to a
 * server API. Each BLE call suspends on a continuation that a callback object resumes, has a 3000
 * ms timeout, and is retried by its public method while it times out. The remaining methods pass
 * through connection, scanning and pairing flags from the bridge.
 */
package app.nearby

import app.bluetooth.facade.BluetoothBridge
import app.charge.api.ChargeApi
import ble.ConfigureBluetoothNearbyAuthRequest
import ble.QueryBluetoothNearbyAuthResponse
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 近场使能数据源
 *
 * 通过 BLE 蓝牙通信，配置设备的近场使能状态。
 */
class DeviceNearbyAuthDataSource(
    private val apiService: ChargeApi,
    private val client: BluetoothBridge,
) {

    /**
     * 近场使能状态枚举
     */
    enum class NearbyAuthStatus {
        SUCCESS,   // 成功
        FAILED,    // 失败
        TIMEOUT,   // 超时
    }

    /**
     * 配置近场使能
     *
     * @param request 配置请求参数
     * @return 使能状态：SUCCESS / FAILED / TIMEOUT
     */
    suspend fun configureNearbyAuth(request: ConfigureBluetoothNearbyAuthRequest): NearbyAuthStatus {
        // Only TIMEOUT leads to another attempt, and SUCCESS or FAILED is returned at once. The
        // worst case is three 3000 ms waits, about 9 s, before TIMEOUT.
        repeat(3) { // 0,1,2 总共 3 次
            val result = configureNearbyAuthWithTimeout(request)
            if (result != NearbyAuthStatus.TIMEOUT) return result
        }
        return NearbyAuthStatus.TIMEOUT
    }

    /**
     * 单次配置近场使能，通过 withTimeoutOrNull 控制超时（协程方式）
     */
    private suspend fun configureNearbyAuthWithTimeout(
        request: ConfigureBluetoothNearbyAuthRequest
    ): NearbyAuthStatus {
        // withTimeoutOrNull yields null and cancels the suspension when no resume arrives within
        // 3000 ms. A reply that comes later resumes an already cancelled continuation, so it is
        // dropped.
        return withTimeoutOrNull(3000L) {
            suspendCancellableCoroutine { cont ->
                client.sendStatusRequest(request, ConfigureAuthCallback(cont)::onConfigureResult)
            }
        } ?: NearbyAuthStatus.TIMEOUT
    }

    /**
     * 单次查询近场使能，通过 withTimeoutOrNull 控制超时（协程方式）
     */
    private suspend fun queryNearbyAuthWithTimeout(): Pair<NearbyAuthStatus, QueryBluetoothNearbyAuthResponse?> {
        return withTimeoutOrNull(3000L) {
            suspendCancellableCoroutine { cont ->
                client.getVersion(QueryAuthCallback(cont)::onQueryResult)
            }
        } ?: (NearbyAuthStatus.TIMEOUT to null)
    }

    fun isNearbyAuthSupported(): Boolean? {
        return client.isConnected()
    }

    /**
     * 查询近场使能
     *
     * @return Pair(使能状态, 查询响应)
     */
    suspend fun queryNearbyAuth(): Pair<NearbyAuthStatus, QueryBluetoothNearbyAuthResponse?> {
        repeat(3) { // 0,1,2 总共 3 次
            val result = queryNearbyAuthWithTimeout()
            // Same retry rule as configureNearbyAuth: a FAILED result, which carries a null
            // response, is returned without a retry.
            if (result.first != NearbyAuthStatus.TIMEOUT) return result
        }
        return (NearbyAuthStatus.TIMEOUT to null)
    }

    fun isNearbyAuthReady(): Boolean? {
        return client.isScanning()
    }

    fun isNearbyAuthPaired(): Boolean? {
        return client.isPairingEnabled()
    }

    suspend fun updateNearbyAuthUnboundedStatus(
        deviceNumber: String, isUnbounded: Boolean
    ): AbbApiResponse<Any> {
        // The Boolean is sent as an integer, 1 for true and 0 for false.
        val body = AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus(
            deviceNumber,
            if (isUnbounded) 1 else 0,
        )
        return apiService.updateNearbyAuthUnboundedStatus(body)
    }
}
