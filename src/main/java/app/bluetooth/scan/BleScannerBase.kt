package app.bluetooth.scan

import android.bluetooth.BluetoothDevice
import ble.listener.ScanListener

/**
 * The app's single BLE scanner: one scan at a time, reported to one listener.
 */
abstract class BleScannerBase {
    abstract fun startScan(listener: ScanListener)

    abstract fun stop()

    abstract fun getBondedDevices(): Set<BluetoothDevice>

    /** Starts a scan reported to [listener]. */
    fun addScanListener(listener: ScanListener) {
        startScan(listener)
    }

    fun stopScan() {
        stop()
    }

    companion object {
        val tag: String = BleScannerBase::class.java.simpleName

        val instance: BleScannerBase by lazy { BleScanner() }
    }
}
