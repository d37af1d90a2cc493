/*
 * Constructs a DeviceFirmwareUpdateLocalDataSource from the context, the preferences manager and
 * the BLE SDK service, in that order, and returns it through Dagger's null check for provides
 * methods. The private constructor leaves only static use.
 */
package di;

import android.content.Context;
import app.ble.BleSdkService;
import app.charge.pref.PreferencesManager;
import app.device.firmware.DeviceFirmwareUpdateLocalDataSource;
import dagger.internal.Preconditions;

public final class FirmwareUpdateLocalDataSourceFactory {
   private FirmwareUpdateLocalDataSourceFactory() {
   }

   /**
    * Firmware files and Bluetooth installs.
    */
   public static DeviceFirmwareUpdateLocalDataSource provide(Context context, PreferencesManager preferencesManager, BleSdkService sdkService) {
      return Preconditions.checkNotNullFromProvides(new DeviceFirmwareUpdateLocalDataSource(context, preferencesManager, sdkService));
   }
}
