package app.di;

import app.charge.pref.PreferencesManager;
import app.device.firmware.DeviceFirmwareUpdateLocalDataSource;
import app.push.PushDataSource;
import data.account.AccountRemoteDataSource;
import data.account.AccountRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountRepositoryFactory implements M5.f_2 {
   /**
    * Argument order must match provideAccountRepository. preferencesManager, the three sources and
    * the dispatcher are passed through unchanged.
    */
   public static AccountRepository get(PreferencesManager preferencesManager, AccountRemoteDataSource remoteDataSource, DeviceFirmwareUpdateLocalDataSource localDeviceFirmwareUpdateDataSource, PushDataSource pushDataSource, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideAccountRepository(preferencesManager, remoteDataSource, localDeviceFirmwareUpdateDataSource, pushDataSource, ioDispatcher));
   }
}
