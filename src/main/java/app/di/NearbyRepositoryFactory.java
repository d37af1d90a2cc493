/*
 * Builds the NearbyAuthApi through AppRepositoryModule from a Context, the nearby auth local
 * source and the dispatcher, and throws if the module yields null.
 */
package app.di;

import android.content.Context;

import app.nearby.DeviceNearbyAuthDataSource;
import app.nearby.NearbyAuthApi;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NearbyRepositoryFactory {
   public static NearbyAuthApi provide(Context context, DeviceNearbyAuthDataSource localDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideNearbyAuthApi(context, localDataSource, ioDispatcher));
   }
}
