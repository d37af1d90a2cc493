package app.di;

import app.charge.statistic.ChargingStatisticRepository;
import app.charge.statistic.ChargingStatisticSource;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoteRepositoryFactory implements M5.f_2 {
   /**
    * Despite the class name, this produces ChargingStatisticSource, not a remote repository.
    */
   public static ChargingStatisticSource get(ChargingStatisticRepository remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideChargingStatisticSource(remoteDataSource, ioDispatcher));
   }
}
