/*
 * Builds a DeviceChargingConfigurationLocalDataSource from a BleSdkService and hands it to the
 * injection graph.
 */
package di;

import app.ble.BleSdkService;
import app.charge.configuration.DeviceChargingConfigurationLocalDataSource;
import dagger.internal.Preconditions;

public final class DeviceChargingConfigurationLocalDataSourceFactory {
   /**
    * Private, since the class only carries the static provide method.
    */
   private DeviceChargingConfigurationLocalDataSourceFactory() {
   }

   /**
    * Charging schedules and free vending over Bluetooth.
    */
   public static DeviceChargingConfigurationLocalDataSource provide(BleSdkService sdkService) {
      return Preconditions.checkNotNullFromProvides(new DeviceChargingConfigurationLocalDataSource(sdkService));
   }
}
