/*
 * Gets the DeviceChargeHistoryRepository from AppRepositoryModule, which needs only the
 * charge-history remote source and the dispatcher. A null result is rejected with an exception.
 */
package app.di;

import app.chargehistory.DeviceChargeHistoryRemoteDataSource;
import app.chargehistory.DeviceChargeHistoryRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryFactory {
   public static DeviceChargeHistoryRepository provide(DeviceChargeHistoryRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideDeviceChargeHistoryRepository(remoteDataSource, ioDispatcher));
   }
}
