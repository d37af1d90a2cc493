/*
 * Keeps a Bluetooth LE link to one charger through BluetoothBridge and publishes its state as
 * pairs of device number and connection state. connect stops any scan and resets the client, then
 * finds the charger. It looks first among paired devices by name and otherwise scans for up to 15
 * s, then connects within 10 s. Listener callbacks resume the suspended coroutine and write
 * connectionState. After a successful connect to an Obsidian-series model it reads nearby-auth
 * info into authSupport, and a collector started in init resets the client whenever the stored
 * access token becomes empty.
 */
package app.ble

import android.annotation.SuppressLint
import app.bluetooth.facade.BluetoothBridge
import app.charge.pref.PreferencesManager
import app.exception.BleErrorException
import app.exception.BleTimeoutException
import app.exception.NoDeviceConnectedException
import app.util.Logger
import app.nearby.DeviceNearbyAuthDataSource.NearbyAuthStatus
import app.nearby.NearbyAuthApi
import app.protocol.ProtocolCode
import ble.BleResponse
import ble.CDBleConnectOptions
import ble.CDBleScanResult
import ble.ConnectionState
import ble.ScanErrorCode
import ble.listener.ConnectListener
import ble.listener.ScanListener
import bledevice.CdBleDevice
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class BleSdkService(
    private val preferencesManager: PreferencesManager,
    private val ioDispatcher: CoroutineDispatcher,
    val client: BluetoothBridge,
    private val deviceNearbyAuthRepository: NearbyAuthApi,
) {
    data class NearbyAuthSupportedInfo(
        val deviceNumber: String,
        val isSupported: Boolean
    )

    /**
     * Written only by checkNearbyAuthSupport, so it stays null until an Obsidian-series connect
     * succeeds and keeps the last charger's value after later connects, including failed ones.
     */
    var authSupport: NearbyAuthSupportedInfo? = null
        private set

    /**
     * Null until the first connect; pairing the device number with the state lets collectors tell
     * which charger a state belongs to.
     */
    private val connectionState:
            MutableStateFlow<Pair<String?, AbbDeviceBleConnectionState>?> = MutableStateFlow(null)

    val connectionStateFlow: Flow<Pair<String?, AbbDeviceBleConnectionState>?> = connectionState

    companion object {

        /**
         * The JvmName is needed because this extension and toResult(respData) would otherwise
         * compile to the same JVM signature.
         */
        @JvmName("toResultOf")
        fun <T : Any> BleResponse<T>.toResult(): Result<T> = toResult(this)

        /** As toResult(response), for a call that may time out: a charger that does not answer gives BleTimeoutException. */
        suspend fun <T : Any> toResult(call: suspend () -> BleResponse<T>): Result<T> =
            try { toResult(call()) } catch (e: TimeoutCancellationException) { Result.failure(BleTimeoutException()) }

        @Suppress("UNCHECKED_CAST")
        fun <T : Any> toResult(respData: BleResponse<T>): Result<T> {
            return try {
                when (respData.code) {
                    ProtocolCode.STATUS_CODE_SUCCESS.code -> Result.success(respData.response as T)
                    ProtocolCode.STATUS_CODE_NO_DEVICE_CONNECTED.code -> {
                        Result.failure(NoDeviceConnectedException())
                    }

                    else -> Result.failure(BleErrorException(respData.code))
                }
            } catch (e: TimeoutCancellationException) {
                Result.failure(BleTimeoutException())
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    init {
        // The collection is started on GlobalScope and never cancelled here; each emission of an
        // empty token calls disconnect, repeated ones included.
        GlobalScope.launch {
            preferencesManager.accessToken.map {
                    token -> token.isNotEmpty()
            }.collect {
                    loggedIn ->
                if(!loggedIn) {
                    disconnect()
                }
            }
        }
    }

    /**
     * @return whether the device got connected
     */
    @SuppressLint("MissingPermission")
    suspend fun connect(device: AbbDevice): Boolean = withContext(ioDispatcher) {
        val deviceNumber = device.deviceNumber

        // Any scan and link left from an earlier call are stopped first, so the new attempt starts
        // from an idle client.
        client.stopScan()
        disconnect()

        connectionState.value = deviceNumber to AbbDeviceBleConnectionState.CONNECTING

        // A paired device whose name equals the device number is used directly and the scan is
        // skipped; if several match, the first one wins.
        val pairedDevice = client.getPairedDevices().firstOrNull { it.name == deviceNumber }

        val connectionResult = if (pairedDevice != null) {
            CDBleScanResult(pairedDevice.name, pairedDevice.address, null)
        } else {
            val result = try {
                // A timeout or any throwable from the scan becomes null, meaning not found; the
                // stopScan after it also covers the timeout case, where the listener never saw the
                // device.
                withTimeout(15_000L) {
                    suspendCancellableCoroutine<CDBleScanResult?> {
                        client.addScanListener(ConnectionResultCallback(it, deviceNumber))
                    }
                }
            } catch(e: Throwable) {
                null
            }
            client.stopScan()
            result
        }


        val result = if(connectionResult != null) {
            try {
                // For example, if the charger is found but never answers, the timeout cancels
                // after 10 s, the catch gives false and the state becomes DISCONNECTED.
                withTimeout(10_000L) {
                    suspendCancellableCoroutine<Boolean> {
                        client.connectDevice(connectionResult.name.orEmpty(), connectionResult.address, 0, ConnectCallback(it, deviceNumber), CDBleConnectOptions.defaults(), null, null)
                    }
                }
            } catch(e: Exception) {
                false
            }
        } else false

        // On success ConnectCallback has already published CONNECTED, so only the failure path
        // writes the state here.
        if (!result) {
            connectionState.value = deviceNumber to AbbDeviceBleConnectionState.DISCONNECTED
        } else {
            if(device.model.isObsidianSeries()) {
                checkNearbyAuthSupport(deviceNumber)
            }
        }

        return@withContext result
    }

    private suspend fun checkNearbyAuthSupport(deviceNumber: String) {
        // The charger counts as unsupported when the read status is not SUCCESS or idMaxCount is 0
        // or less; any positive count marks it supported.
        val (status, authInfo) = deviceNearbyAuthRepository.readDeviceInfo()

        Logger.d("checkNearbyAuthSupport: $status ${authInfo.idMaxCount}")
        if(status != NearbyAuthStatus.SUCCESS || authInfo.idMaxCount <= 0) {
            authSupport = NearbyAuthSupportedInfo(deviceNumber = deviceNumber, isSupported = false)
            return
        }

        authSupport = NearbyAuthSupportedInfo(deviceNumber = deviceNumber, isSupported = true)
    }

    fun disconnect() {
        client.resetAdapter()
    }

    fun isConnected(): Boolean {
        return client.isBluetoothEnabled()
    }

    private inner class ConnectionResultCallback(
        private val continuation: CancellableContinuation<CDBleScanResult?>,
        private val deviceNumber: String,
    ) : ScanListener {

        override fun onScanStarted() {
            connectionState.value = deviceNumber to AbbDeviceBleConnectionState.CONNECTING
        }

        override fun onScanStopped() {
        }

        override fun onScanResult(result: CDBleScanResult) {
            // Only an exact name match ends the scan; other advertisements are ignored. The
            // isActive check skips resuming once the 15 s timeout has cancelled the wait.
            if(result.name == deviceNumber) {
                client.stopScan()

                if(continuation.isActive) {
                    continuation.resume(result)
                }
            }
        }

        /**
         * Publishes DISCONNECTED and resumes with null, so connect skips the connect step and
         * returns false.
         */
        override fun onError(error: ScanErrorCode) {
            Logger.i("onFailed: error=$error")
            connectionState.value = deviceNumber to AbbDeviceBleConnectionState.DISCONNECTED
            continuation.resume(null)
        }
    }

    private inner class ConnectCallback(
        private val continuation: CancellableContinuation<Boolean>,
        private val deviceNumber: String,
    ) : ConnectListener {
        /**
         * Resumes with false; resuming a continuation that is already resumed or cancelled throws,
         * so the exception is caught and logged.
         */
        override fun onFailed(errorCode: Int) {
            Logger.i("onFailed: errorCode=$errorCode")
            try {
                continuation.resume(false)
            } catch (e: Exception) {
                //the continuation may already be resumed or cancelled
                Logger.e(BleSdkService::class.java.simpleName, "onFailed: ", e)
            }
        }

        override fun onSuccess(device: CdBleDevice) {
            Logger.i("onSuccess: device=$device")
            // A connect call that already gave up keeps its DISCONNECTED state.
            if (!continuation.isActive) return
            connectionState.value = deviceNumber to AbbDeviceBleConnectionState.CONNECTED
            // From here on, every later change of the link is mirrored into the flow under this
            // device number; for example, a dropped link publishes DISCONNECTED.
            device.setStateListener {
                when(it) {
                    ConnectionState.CONNECTING -> {
                        connectionState.value = deviceNumber to AbbDeviceBleConnectionState.CONNECTING
                    }

                    ConnectionState.CONNECTED -> {
                        connectionState.value = deviceNumber to AbbDeviceBleConnectionState.CONNECTED
                    }

                    ConnectionState.DISCONNECTING -> {
                        connectionState.value = deviceNumber to AbbDeviceBleConnectionState.DISCONNECTING
                    }

                    ConnectionState.DISCONNECTED -> {
                        connectionState.value = deviceNumber to AbbDeviceBleConnectionState.DISCONNECTED
                    }
                }
            }
            // Resumed only after the state listener is attached, so connect returns true with
            // state tracking already in place.
            try {
                continuation.resume(true)
            } catch (e: Exception) {
                //the continuation may already be resumed or cancelled
                Logger.e(BleSdkService::class.java.simpleName, "onSuccess: ", e)
            }
        }
    }
}
