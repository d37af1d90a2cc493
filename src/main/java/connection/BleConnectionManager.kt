package connection

import app.util.Logger
import appcontext.AppContextHolder
import ble.CDBleConnectOptions
import ble.listener.ConnectListener
import bledevice.CdBleDevice
import callback.ConnectCallback

/**
 * Holds the one charger the app is connected to. [connect] replaces it; [getClient] sends
 * commands to it.
 */
object BleConnectionManager {
    private val TAG: String = BleConnectionManager::class.java.simpleName

    private val client = BleClient()

    fun getClient(): BleClient = client

    /**
     * Connects to the device at [address]; [connectListener] hears of success once the device is
     * authenticated. [encryptionKey] and [authKey] are the 16-byte keys of the encrypted identity
     * authentication, if any.
     */
    fun connect(
        name: String,
        address: String,
        clientId: Int,
        connectListener: ConnectListener,
        connectOptions: CDBleConnectOptions,
        encryptionKey: ByteArray?,
        authKey: ByteArray?
    ) {
        disconnect()
        Logger.debug(TAG, "connect: name=$name address=$address")
        lateinit var device: CdBleDevice
        val connectCallback = object : ConnectCallback {
            override fun onConnected(device: CdBleDevice) {
                connectListener.onSuccess(device)
            }

            override fun onFailure(code: Int) {
                if (client.device === device) client.device = null
                connectListener.onFailed(code)
            }
        }
        device = CdBleDevice(name, address, 0, AppContextHolder.scanRecords[address], connectCallback, connectOptions)
        device.deviceId = clientId
        device.setEncryptionKey(encryptionKey)
        device.setAuthKey(authKey)
        client.device = device
        device.connect(AppContextHolder.getContext())
    }

    /** Disconnects the current device, if any, and forgets it. */
    fun disconnect() {
        val device = client.device ?: return
        client.device = null
        device.disconnect()
        device.closeGatt()
    }
}
