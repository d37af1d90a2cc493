/*
 * Builds the account repository by handing all five arguments straight to
 * AppRepositoryModule.provideAccountRepository. Dagger's checkNotNullFromProvides then throws
 * instead of passing on a null result.
 */
package app.di;

import app.charge.pref.PreferencesManager;
import app.device.firmware.DeviceFirmwareUpdateLocalDataSource;
import app.push.PushDataSource;
import data.account.AccountRemoteDataSource;
import data.account.AccountRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountRepositoryFactory {
   /**
    * The module method constructs a new AccountRepositoryImpl on every call, so each call here
    * yields another instance.
    */
   public static AccountRepository provide(PreferencesManager preferencesManager, AccountRemoteDataSource remoteDataSource, DeviceFirmwareUpdateLocalDataSource localDeviceFirmwareUpdateDataSource, PushDataSource pushDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideAccountRepository(preferencesManager, remoteDataSource, localDeviceFirmwareUpdateDataSource, pushDataSource, ioDispatcher));
   }
}
