/*
 * Returns a VehicleManagerRepository built by AppRepositoryModule from the vehicle manager remote
 * source and the dispatcher. checkNotNullFromProvides throws on null.
 */
package app.di;

import K1.VehicleManagerRemoteDataSource;
import K1.VehicleManagerRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PushSourceFactory {
   public static VehicleManagerRepository provide(VehicleManagerRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideVehicleManagerRepository(remoteDataSource, ioDispatcher));
   }
}
