/*
 * Drives one charger's link from two sources, a timeout posted on the main looper and the system's
 * gatt callbacks, and turns each failure into a ProtocolCode for connectCallback. connect starts
 * the link and arms the timeout, gattCallback walks through the setup steps, and setReady cancels
 * the timeout. Each failure and disconnection ends in closeGatt. closeGatt drops gatt and clears
 * the connected and ready flags, calls onDisconnected only if the link had come up, and reports
 * DISCONNECTED. disconnectRequested decides whether a drop is a failed connect, to be retried or
 * reported, or an expected end.
 */
package bledevice

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.protocol.ProtocolCode
import app.util.Logger
import appcontext.AppContextHolder
import ble.CDBleConnectOptions
import ble.ConnectionState
import callback.ConnectCallback
import java.util.UUID

/**
 * GATT link to one charger. [connect] opens it: connectGatt, service discovery, MTU request and
 * notifications on the receive characteristic (CCCD write); then the device is ready and
 * [onReady] runs. Written frames and notifications are handed to the subclass.
 */
@SuppressLint("MissingPermission")
abstract class BleBaseDevice(
    val deviceName: String,
    val address: String,
    val rssi: Int,
    val scanRecord: ByteArray?,
    protected val connectCallback: ConnectCallback?,
    private val connectOptions: CDBleConnectOptions
) {
    /** Client id the connection was requested with. */
    var deviceId: Int = 0

    /**
     * Non-null from connect until closeGatt. While set, connect refuses with
     * CONNECT_ALREADY_CONNECTED, and callbacks from any other gatt object are ignored.
     */
    @Volatile
    var gatt: BluetoothGatt? = null
        private set

    /** ATT MTU; a frame written to the device holds at most mtu - 3 bytes. */
    @Volatile
    var mtu: Int = DEFAULT_MTU
        private set

    val serviceUuid: UUID = SERVICE_UUID
    val sendCharacteristicUuid: UUID = SEND_CHARACTERISTIC_UUID
    val receiveCharacteristicUuid: UUID = RECEIVE_CHARACTERISTIC_UUID

    /**
     * Set when the link comes up, before services are discovered; it is cleared only in closeGatt.
     */
    @Volatile
    private var connected = false

    /**
     * True from setReady until closeGatt. While it is set, the timeout does nothing, and a drop is
     * an ordinary disconnection rather than a failed connect.
     */
    @Volatile
    private var ready = false

    /**
     * Set by disconnect and by each failure path that reports its own code. The disconnection
     * callback that may follow then only closes the link and does not call onConnectFailed a
     * second time.
     */
    @Volatile
    private var disconnectRequested = false

    /**
     * Set in onConnectFailed and never reset, so an object retries at most once in its life.
     */
    private var retried = false
    private var stateListener: ((ConnectionState) -> Unit)? = null
    /**
     * Posts to the main looper, so onConnectTimeout runs on the main thread whichever thread
     * called connect.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable { onConnectTimeout() }

    /** Called once notifications are on. */
    protected abstract fun onReady()

    /** Called with the bytes of each completed characteristic write. */
    protected abstract fun onDataWritten(data: ByteArray)

    /** Called with the bytes of each notification. */
    protected abstract fun onDataReceived(encryptedData: ByteArray)

    /** Called with the bytes of each characteristic read. */
    protected abstract fun onDataRead(data: ByteArray)

    /** Called when the link is gone. */
    protected abstract fun onDisconnected()

    fun isConnected(): Boolean = connected

    fun isReady(): Boolean = ready

    /**
     * Compares the adapter's bond state for address with BOND_BONDED; this is false when no
     * Bluetooth adapter is available.
     */
    fun isBonded(): Boolean =
        AppContextHolder.getBluetoothAdapter()?.getRemoteDevice(address)?.bondState == BluetoothDevice.BOND_BONDED

    fun setStateListener(listener: (ConnectionState) -> Unit) {
        stateListener = listener
    }

    /** A requested disconnection is neither retried nor reported as a failed connection. */
    fun setDisconnectRequested(requested: Boolean) {
        disconnectRequested = requested
    }

    /**
     * Fails through connectCallback, changing no state, when Bluetooth is off, a link exists or
     * the address is rejected. Otherwise it clears disconnectRequested, reports CONNECTING, arms
     * the timeout and opens the link over LE with autoConnect false; the rest happens in
     * gattCallback.
     */
    fun connect(context: Context) {
        val adapter = AppContextHolder.getBluetoothAdapter()
        if (adapter == null || !adapter.isEnabled) {
            connectCallback?.onFailure(ProtocolCode.CONNECT_BLUETOOTH_DISABLED.code)
            return
        }
        if (gatt != null) {
            connectCallback?.onFailure(ProtocolCode.CONNECT_ALREADY_CONNECTED.code)
            return
        }
        val device = try {
            adapter.getRemoteDevice(address)
        } catch (e: IllegalArgumentException) {
            connectCallback?.onFailure(ProtocolCode.CONNECT_INVALID_DEVICE.code)
            return
        }
        Logger.debug(TAG, "connect: $deviceName $address")
        disconnectRequested = false
        notifyState(ConnectionState.CONNECTING)
        // Armed before connectGatt, so the timeout covers the whole setup up to setReady.
        timeoutHandler.postDelayed(timeoutRunnable, connectOptions.timeout.toMillis())
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    fun disconnect() {
        Logger.debug(TAG, "disconnect: $deviceName")
        disconnectRequested = true
        timeoutHandler.removeCallbacks(timeoutRunnable)
        // With no link, only the flag and the timeout change. Otherwise teardown waits for the
        // disconnection callback, which sees the flag and calls closeGatt.
        val current = gatt ?: return
        notifyState(ConnectionState.DISCONNECTING)
        current.disconnect()
    }

    fun closeGatt() {
        timeoutHandler.removeCallbacks(timeoutRunnable)
        val current = gatt ?: return
        // Cleared first, so a second call returns at once and a later connect can open a new link.
        gatt = null
        current.close()
        // A first attempt that failed before the link came up reports DISCONNECTED without calling
        // onDisconnected.
        if (connected || ready) {
            connected = false
            ready = false
            onDisconnected()
        }
        notifyState(ConnectionState.DISCONNECTED)
    }

    private fun notifyState(state: ConnectionState) {
        stateListener?.invoke(state)
    }

    private fun onConnectTimeout() {
        // Does nothing once ready, in case the timeout fires around the time setReady removes it.
        if (ready) return
        Logger.warn(TAG, "connect: timeout $deviceName")
        // Set so the disconnection callback that may follow does not trigger a retry, since the
        // failure is reported right here.
        disconnectRequested = true
        closeGatt()
        connectCallback?.onFailure(ProtocolCode.STATUS_CODE_CMD_TIMEOUT.code)
    }

    /** The link failed before the device got ready: retry once if the options ask for it. */
    private fun onConnectFailed(code: Int) {
        // Read before closeGatt, because connect needs a Context and the one passed to the first
        // connect is not kept.
        val context = AppContextHolder.getContext()
        closeGatt()
        // For example, with needRetry true, the first drop before ready retries, and a second drop
        // reaches the else branch and reports the code.
        if (connectOptions.needRetry && !retried) {
            retried = true
            Logger.warn(TAG, "connect: retry $deviceName")
            connect(context)
        } else {
            connectCallback?.onFailure(code)
        }
    }

    private fun enableNotifications(gatt: BluetoothGatt) {
        val characteristic = gatt.getService(serviceUuid)?.getCharacteristic(receiveCharacteristicUuid)
        // Without the receive characteristic, or if notifications cannot be enabled locally, no
        // frames could arrive, so the link is closed as an invalid device.
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            disconnectRequested = true
            closeGatt()
            connectCallback?.onFailure(ProtocolCode.CONNECT_INVALID_DEVICE.code)
            return
        }
        val descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_UUID)
        // With no CCCD there is no descriptor write, and so no onDescriptorWrite to wait for; the
        // device is made ready directly.
        if (descriptor == null) {
            setReady()
            return
        }
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        // Readiness now waits for onDescriptorWrite.
        gatt.writeDescriptor(descriptor)
    }

    private fun setReady() {
        timeoutHandler.removeCallbacks(timeoutRunnable)
        ready = true
        Logger.debug(TAG, "onReady: $deviceName mtu=$mtu")
        onReady()
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            Logger.debug(TAG, "onConnectionStateChange: status=$status newState=$newState")
            // A late callback of a link closed before can be told apart from the current one.
            if (this@BleBaseDevice.gatt.let { it != null && it != gatt }) return
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true
                notifyState(ConnectionState.CONNECTED)
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                val wasReady = ready
                // A disconnection that was asked for, or a drop after ready, is an ordinary end. A
                // drop during setup is a failed connect and may be retried.
                if (disconnectRequested || wasReady) {
                    closeGatt()
                } else {
                    onConnectFailed(ProtocolCode.STATUS_CODE_NO_DEVICE_CONNECTED.code)
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            Logger.debug(TAG, "onServicesDiscovered: status=$status")
            if (status != BluetoothGatt.GATT_SUCCESS || gatt.getService(serviceUuid) == null) {
                disconnectRequested = true
                closeGatt()
                connectCallback?.onFailure(ProtocolCode.CONNECT_INVALID_DEVICE.code)
                return
            }
            // If requestMtu returns false, no onMtuChanged will follow, so notifications are
            // enabled here; otherwise onMtuChanged does it.
            if (!gatt.requestMtu(REQUESTED_MTU)) {
                enableNotifications(gatt)
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            Logger.debug(TAG, "onMtuChanged: mtu=$mtu status=$status")
            // On failure mtu keeps its current value, 23 by default, and setup goes on. If 247 is
            // granted, a written frame can hold 244 bytes.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                this@BleBaseDevice.mtu = mtu
            }
            enableNotifications(gatt)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            Logger.debug(TAG, "onDescriptorWrite: ${descriptor.uuid} status=$status")
            // The ready check makes CCCD writes after setup have no effect on the connection
            // state.
            if (descriptor.uuid == CLIENT_CHARACTERISTIC_CONFIG_UUID && !ready) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    disconnectRequested = true
                    closeGatt()
                    connectCallback?.onFailure(ProtocolCode.CONNECT_INVALID_DEVICE.code)
                    return
                }
                setReady()
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Data is handed on only on GATT_SUCCESS, and a null value is dropped.
                onDataWritten(characteristic.value ?: return)
            }
        }

        // Both forms feed onDataReceived, so notified bytes arrive whichever form the platform
        // calls.
        @Deprecated("Deprecated in API 33")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            onDataReceived(characteristic.value ?: return)
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            onDataReceived(value)
        }

        // Both read forms feed onDataRead, and only on GATT_SUCCESS.
        @Deprecated("Deprecated in API 33")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onDataRead(characteristic.value ?: return)
            }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onDataRead(value)
            }
        }
    }

    companion object {
        private val TAG: String = BleBaseDevice::class.java.simpleName

        /** Service of the charger's data channel. */
        @JvmField
        val SERVICE_UUID: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")

        /** Characteristic the app writes frames to (write without response). */
        @JvmField
        val SEND_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")

        /** Characteristic the charger notifies frames on. */
        @JvmField
        val RECEIVE_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")

        /**
         * Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE to it
         * turns notifications on at the device.
         */
        @JvmField
        val CLIENT_CHARACTERISTIC_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /**
         * 23 is the default ATT MTU, used until onMtuChanged grants more; REQUESTED_MTU is asked
         * for after service discovery.
         */
        const val DEFAULT_MTU = 23
        const val REQUESTED_MTU = 247
    }
}
