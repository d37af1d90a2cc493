/*
 * Returns a DeviceControlRepository, not a status repository; the status repository is only one of
 * its inputs. It is forwarded with the account repository, the control local and remote sources
 * and the dispatcher to AppRepositoryModule.provideDeviceControlRepository, and a null result
 * throws.
 */
package app.di;

import app.charge.control.DeviceControlRepository;
import app.charge.control.DeviceControlLocalDataSource;
import app.charge.control.DeviceControlRemoteDataSource;
import app.charge.status.DeviceStatusRepository;
import data.account.AccountRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceStatusRepositoryFactory {
   public static DeviceControlRepository provide(AccountRepository accountRepository, DeviceStatusRepository deviceStatusRepository, DeviceControlLocalDataSource localDataSource, DeviceControlRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideDeviceControlRepository(accountRepository, deviceStatusRepository, localDataSource, remoteDataSource, ioDispatcher));
   }
}
