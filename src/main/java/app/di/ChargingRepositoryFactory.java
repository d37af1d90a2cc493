package app.di;

import app.charge.system.DeviceManagerRepository;
import app.charge.system.SystemInfoSource;
import app.charge.system.RemoteDataSource;
import data.account.AccountRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChargingRepositoryFactory implements M5.f_2 {
   /**
    * Despite the class name, this produces DeviceManagerRepository from system info and remote
    * sources.
    */
   public static DeviceManagerRepository get(AccountRepository accountRepository, SystemInfoSource localDataSource, RemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideDeviceManagerRepository(accountRepository, localDataSource, remoteDataSource, ioDispatcher));
   }
}
