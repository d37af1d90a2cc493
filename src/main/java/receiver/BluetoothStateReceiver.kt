package receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.bluetooth.scan.BleScannerBase
import connection.BleConnectionManager

/**
 * When Bluetooth is switched off, the running scan is stopped and the connected device released.
 */
object BluetoothStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
        if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_TURNING_OFF) {
            BleScannerBase.instance.stopScan()
            BleConnectionManager.disconnect()
        }
    }
}
