package appcontext

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * Application context of the BLE SDK, set by CDBleProvider at start, and the raw scan records of
 * the devices seen, by address.
 */
object AppContextHolder {
    private lateinit var context: Context

    /** Raw advertising data of the latest scan result of each address. */
    val scanRecords: MutableMap<String, ByteArray> = ConcurrentHashMap()

    /** When the latest scan started, in SystemClock.elapsedRealtime() milliseconds. */
    @Volatile
    var scanStartTime: Long = 0L

    fun init(context: Context) {
        this.context = context
    }

    fun getContext(): Context = context

    fun getBluetoothAdapter(): BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
}
