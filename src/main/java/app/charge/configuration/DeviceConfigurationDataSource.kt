/*
 * Turns callback-based Bluetooth requests into suspending calls that return a Status. Each request
 * suspends a cancellable coroutine, gives the bridge a callback that resumes it, and waits under
 * withTimeoutOrNull so a silent device yields TIMEOUT. Device configuration and network status
 * queries retry up to three times, and only on timeout. Wi-Fi configuration makes one attempt with
 * a timeout chosen by the caller.
 */
package app.charge.configuration

import app.bluetooth.facade.BluetoothBridge
import app.util.Logger
import app.protocol.ProtocolCode
import ble.BleResponse
import ble.ConfigureWifiRequest
import ble.DeviceConfigRequest
import ble.QueryNetworkStatusResponse
import ble.StatusCode
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class DeviceConfigurationDataSource(private val client: BluetoothBridge) {

  /**
   * TIMEOUT means no callback arrived in time; FAILED means the device answered with a code other
   * than the protocol success code.
   */
  enum class Status {
    SUCCESS,
    FAILED,
    TIMEOUT
  }

  /**
   * A FAILED or SUCCESS answer returns at once. With three 3000 ms attempts, a silent device gives
   * TIMEOUT after about 9 seconds.
   */
  suspend fun configureDevice(request: DeviceConfigRequest): Status {
    repeat(3) {
      val result = configureDeviceWithTimeout(request)
      if (result != Status.TIMEOUT) {
        return result
      }
    }

    return Status.TIMEOUT
  }

  private suspend fun configureDeviceWithTimeout(request: DeviceConfigRequest): Status {
    // On expiry withTimeoutOrNull returns null, which the elvis operator maps to TIMEOUT.
    return withTimeoutOrNull(3000L) {
      suspendCancellableCoroutine { continuation ->
        val callback = ConfigureDeviceCallback(continuation)
        client.sendConfigRequest(request, callback)
      }
    } ?: Status.TIMEOUT
  }

  /**
   * A timeoutMs of zero or less makes withTimeoutOrNull return null at once, so the result is
   * TIMEOUT.
   */
  suspend fun configureWifiWithTimeout(timeoutMs: Long, request: ConfigureWifiRequest): Status {
    return withTimeoutOrNull(timeoutMs) {
      suspendCancellableCoroutine { continuation ->
        val callback = ConfigureWifiCallback(continuation)
        client.sendTimeRequest(request, callback)
      }
    } ?: Status.TIMEOUT
  }

  /**
   * Follows the same retry rule as configureDevice.
   */
  suspend fun queryNetworkStatus(): Pair<Status, QueryNetworkStatusResponse?> {
    repeat(3) {
      val result = queryNetworkStatusWithTimeout()
      if (result.first != Status.TIMEOUT) {
        return result
      }
    }
    return Pair(Status.TIMEOUT, null)
  }

  private suspend fun queryNetworkStatusWithTimeout(): Pair<Status, QueryNetworkStatusResponse?> {
    return withTimeoutOrNull(3000L) {
      suspendCancellableCoroutine { continuation ->
        val callback = QueryNetworkStatusCallback(continuation)
        client.getSignalStrength(callback)
      }
    } ?: Pair(Status.TIMEOUT, null)
  }

  /**
   * Any non-success response code resumes with FAILED, and the success code resumes with SUCCESS.
   */
  private class ConfigureDeviceCallback(val continuation: CancellableContinuation<Status>) :
    (BleResponse<StatusCode>) -> Unit {
    override fun invoke(response: BleResponse<StatusCode>) {
      if (response.code != ProtocolCode.STATUS_CODE_SUCCESS.code) {
        Logger.instance.log("configureDevice failed code=${response.code}")
        continuation.resume(Status.FAILED)
        return
      }
      Logger.instance.log("configureDevice success ${response.response}")
      continuation.resume(Status.SUCCESS)
    }
  }

  private class ConfigureWifiCallback(val continuation: CancellableContinuation<Status>) :
    (BleResponse<StatusCode>) -> Unit {
    override fun invoke(response: BleResponse<StatusCode>) {
      if (response.code != ProtocolCode.STATUS_CODE_SUCCESS.code) {
        Logger.instance.log("configureWifi failed code=${response.code}")
        continuation.resume(Status.FAILED)
        return
      }
      Logger.instance.log("configureWifi success ${response.response}")
      continuation.resume(Status.SUCCESS)
    }
  }

  /**
   * The decoded response is passed on only with SUCCESS; a failed answer carries null, so callers
   * must check the status first.
   */
  private class QueryNetworkStatusCallback(
    val continuation: CancellableContinuation<Pair<Status, QueryNetworkStatusResponse?>>
  ) : (BleResponse<QueryNetworkStatusResponse>) -> Unit {
    override fun invoke(response: BleResponse<QueryNetworkStatusResponse>) {
      if (response.code != ProtocolCode.STATUS_CODE_SUCCESS.code) {
        Logger.instance.log("queryNetworkStatus failed code=${response.code}")
        continuation.resume(Pair(Status.FAILED, null))
        return
      }
      Logger.instance.log("queryNetworkStatus success ${response.response}")
      continuation.resume(Pair(Status.SUCCESS, response.response))
    }
  }
}
