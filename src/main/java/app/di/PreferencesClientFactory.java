package app.di;

import app.charge.pref.PreferencesManager;
import app.ble.BleSdkService;
import app.nearby.NearbyAuthApi;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PreferencesClientFactory implements M5.f_2 {
   /**
    * Despite the class name, this produces BleSdkService; all four arguments must be non-null.
    */
   public static BleSdkService get(PreferencesManager preferencesManager, CoroutineDispatcher ioDispatcher, y2.a_2 client, NearbyAuthApi deviceNearbyAuthRepository) {
      return M5.e_2.c(ClientModule.INSTANCE.provideBleSdkService(preferencesManager, ioDispatcher, client, deviceNearbyAuthRepository));
   }
}
