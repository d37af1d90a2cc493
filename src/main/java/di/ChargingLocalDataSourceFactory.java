package di;

import app.ble.BleSdkService;
import app.charge.system.SystemInfoSource;
import dagger.internal.Preconditions;

public final class ChargingLocalDataSourceFactory {
   private ChargingLocalDataSourceFactory() {
   }

   /**
    * The device manager's local side: a charger's system info over Bluetooth.
    */
   public static SystemInfoSource provide(BleSdkService sdkService) {
      return Preconditions.checkNotNullFromProvides(new SystemInfoSource(sdkService));
   }
}
