/*
 * Builds a DeviceNearbyAuthDataSource that needs both a ChargeApi and a BluetoothBridge.
 */
package di;

import app.bluetooth.facade.BluetoothBridge;
import app.charge.api.ChargeApi;
import app.nearby.DeviceNearbyAuthDataSource;
import dagger.internal.Preconditions;

public final class DeviceNearbyAuthDataSourceFactory {
   private DeviceNearbyAuthDataSourceFactory() {
   }

   /**
    * Nearby authentication over Bluetooth, reported to the backend.
    */
   public static DeviceNearbyAuthDataSource provide(ChargeApi api, BluetoothBridge client) {
      // The arguments follow the constructor's order: api first, then client.
      return Preconditions.checkNotNullFromProvides(new DeviceNearbyAuthDataSource(api, client));
   }
}
