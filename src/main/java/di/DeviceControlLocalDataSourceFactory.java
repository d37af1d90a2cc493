/*
 * Supplies a DeviceControlLocalDataSource built on the given BleSdkService.
 */
package di;

import app.ble.BleSdkService;
import app.charge.control.DeviceControlLocalDataSource;
import dagger.internal.Preconditions;

public final class DeviceControlLocalDataSourceFactory {
   private DeviceControlLocalDataSourceFactory() {
   }

   /**
    * Connecting, starting and stopping over Bluetooth.
    */
   public static DeviceControlLocalDataSource provide(BleSdkService sdkService) {
      // A new instance is made on each call and checked by Dagger before it is returned.
      return Preconditions.checkNotNullFromProvides(new DeviceControlLocalDataSource(sdkService));
   }
}
