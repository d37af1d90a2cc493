/*
 * Returns the DeviceStatusRepository, not a settings repository, built by AppRepositoryModule from
 * the account repository, the status local and remote sources and the dispatcher. The account
 * repository must already exist, and a null result throws.
 */
package app.di;

import app.charge.status.DeviceStatusLocalDataSource;
import app.charge.status.DeviceStatusRemoteDataSource;
import app.charge.status.DeviceStatusRepository;
import data.account.AccountRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SettingsRepositoryFactory {
   public static DeviceStatusRepository provide(AccountRepository accountRepository, DeviceStatusLocalDataSource localDataSource, DeviceStatusRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideDeviceStatusRepository(accountRepository, localDataSource, remoteDataSource, ioDispatcher));
   }
}
