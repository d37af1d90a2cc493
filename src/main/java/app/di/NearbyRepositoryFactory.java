package app.di;

import android.content.Context;

import app.nearby.DeviceNearbyAuthDataSource;
import app.nearby.NearbyAuthApi;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NearbyRepositoryFactory implements M5.f_2 {
   /**
    * Produces NearbyAuthApi, which BleSdkService later requires as an input.
    */
   public static NearbyAuthApi get(Context context, DeviceNearbyAuthDataSource localDataSource, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideNearbyAuthApi(context, localDataSource, ioDispatcher));
   }
}
