package app.di;

import app.charge.status.DeviceStatusLocalDataSource;
import app.charge.status.DeviceStatusRemoteDataSource;
import app.charge.status.DeviceStatusRepository;
import data.account.AccountRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SettingsRepositoryFactory implements M5.f_2 {
   /**
    * Despite the class name, this produces DeviceStatusRepository, which several other providers
    * consume.
    */
   public static DeviceStatusRepository get(AccountRepository accountRepository, DeviceStatusLocalDataSource localDataSource, DeviceStatusRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideDeviceStatusRepository(accountRepository, localDataSource, remoteDataSource, ioDispatcher));
   }
}
