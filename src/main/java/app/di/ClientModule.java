/*
 * Supplies the Bluetooth bridge and the BLE SDK service that is built on top of it.
 */
package app.di;

import app.ble.BleSdkService;
import app.bluetooth.facade.BluetoothBridge;
import app.charge.pref.PreferencesManager;
import app.nearby.NearbyAuthApi;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ClientModule {
   public static final ClientModule INSTANCE = new ClientModule();

   private ClientModule() {
   }

   /**
    * Returns the same BluetoothBridge.INSTANCE on every call, so all consumers share one bridge.
    */
   public final BluetoothBridge provideClient() {
      return BluetoothBridge.INSTANCE;
   }

   /**
    * Builds a new BleSdkService on each call from the preferences, the dispatcher, the bridge and
    * a NearbyAuthApi, such as the one AppRepositoryModule.provideNearbyAuthApi returns.
    */
   public final BleSdkService provideBleSdkService(PreferencesManager preferencesManager, CoroutineDispatcher ioDispatcher, BluetoothBridge client, NearbyAuthApi deviceNearbyAuthRepository) {
      Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      Intrinsics.checkNotNullParameter(client, "client");
      Intrinsics.checkNotNullParameter(deviceNearbyAuthRepository, "deviceNearbyAuthRepository");
      return new BleSdkService(preferencesManager, ioDispatcher, client, deviceNearbyAuthRepository);
   }
}
