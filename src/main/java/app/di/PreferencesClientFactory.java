/*
 * Returns a BleSdkService that ClientModule builds from the preferences manager, dispatcher,
 * Bluetooth bridge and nearby auth API. checkNotNullFromProvides throws if that method returns
 * null.
 */
package app.di;

import app.charge.pref.PreferencesManager;
import app.ble.BleSdkService;
import app.nearby.NearbyAuthApi;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PreferencesClientFactory {
   public static BleSdkService provide(PreferencesManager preferencesManager, CoroutineDispatcher ioDispatcher, app.bluetooth.facade.BluetoothBridge client, NearbyAuthApi deviceNearbyAuthRepository) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.provideBleSdkService(preferencesManager, ioDispatcher, client, deviceNearbyAuthRepository));
   }
}
