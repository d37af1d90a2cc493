/*
 * Stand-in for a charger over Bluetooth LE, the radio side of a scan: extends Robolectric's
 * ShadowBluetoothLeScanner (registered in robolectric.properties). An empty filter list matches
 * every advertisement, as on a device (Robolectric's shadow matches none), and a scan started while
 * a SimulatedCharger is installed hears its advertisement shortly after, on the charger's thread.
 * After each test the charger is uninstalled.
 */
package charger;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

@Implements(BluetoothLeScanner.class)
public class ShadowLeScanner extends ShadowBluetoothLeScanner {

    /** Each test starts without a charger in range. */
    @Resetter
    public static void reset() {
        SimulatedCharger.uninstall();
    }

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        super.startScan(filters == null || filters.isEmpty() ? null : filters, settings, callback);
        SimulatedCharger charger = SimulatedCharger.current();
        if (charger != null) {
            charger.advertiseTo(callback, filters);
        }
    }

    @Implementation
    @Override
    protected void stopScan(ScanCallback callback) {
        super.stopScan(callback);
        SimulatedCharger charger = SimulatedCharger.current();
        if (charger != null) {
            charger.stopAdvertisingTo(callback);
        }
    }
}
