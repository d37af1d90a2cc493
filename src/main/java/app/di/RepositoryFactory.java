package app.di;

import app.chargehistory.DeviceChargeHistoryRemoteDataSource;
import app.chargehistory.DeviceChargeHistoryRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryFactory implements M5.f_2 {
   /**
    * Produces DeviceChargeHistoryRepository; the dispatcher is forwarded unchanged.
    */
   public static DeviceChargeHistoryRepository get(DeviceChargeHistoryRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideDeviceChargeHistoryRepository(remoteDataSource, ioDispatcher));
   }
}
