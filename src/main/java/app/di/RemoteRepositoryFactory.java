/*
 * Produces the ChargingStatisticSource by wrapping a ChargingStatisticRepository and the
 * dispatcher through AppRepositoryModule.provideChargingStatisticSource. It throws instead of
 * returning null.
 */
package app.di;

import app.charge.statistic.ChargingStatisticRepository;
import app.charge.statistic.ChargingStatisticSource;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoteRepositoryFactory {
   public static ChargingStatisticSource provide(ChargingStatisticRepository remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideChargingStatisticSource(remoteDataSource, ioDispatcher));
   }
}
