/*
 * Wraps the given BluetoothBridge in a new DeviceConfigurationDataSource.
 */
package di;

import app.bluetooth.facade.BluetoothBridge;
import app.charge.configuration.DeviceConfigurationDataSource;
import dagger.internal.Preconditions;

public final class DeviceConfigBluetoothDataSourceFactory {
   private DeviceConfigBluetoothDataSourceFactory() {
   }

   /**
    * A charger's network and flag settings over Bluetooth.
    */
   public static DeviceConfigurationDataSource provide(BluetoothBridge client) {
      // The bridge is passed on as it is; this factory adds only Dagger's non-null check.
      return Preconditions.checkNotNullFromProvides(new DeviceConfigurationDataSource(client));
   }
}
