/*
 * Produces the DeviceManagerRepository by forwarding the account repository, system-info source,
 * remote source and dispatcher to AppRepositoryModule. It throws rather than returning null if
 * that method ever yields null.
 */
package app.di;

import app.charge.system.DeviceManagerRepository;
import app.charge.system.SystemInfoSource;
import app.charge.system.RemoteDataSource;
import data.account.AccountRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChargingRepositoryFactory {
   public static DeviceManagerRepository provide(AccountRepository accountRepository, SystemInfoSource localDataSource, RemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideDeviceManagerRepository(accountRepository, localDataSource, remoteDataSource, ioDispatcher));
   }
}
