/*
 * Supplies a DeviceStatusLocalDataSource built on the given BleSdkService.
 */
package di;

import app.ble.BleSdkService;
import app.charge.status.DeviceStatusLocalDataSource;
import dagger.internal.Preconditions;

public final class DeviceStatusLocalDataSourceFactory {
   private DeviceStatusLocalDataSourceFactory() {
   }

   /**
    * A charger's status over Bluetooth.
    */
   public static DeviceStatusLocalDataSource provide(BleSdkService sdkService) {
      // A new instance on each call, returned through Dagger's non-null check.
      return Preconditions.checkNotNullFromProvides(new DeviceStatusLocalDataSource(sdkService));
   }
}
