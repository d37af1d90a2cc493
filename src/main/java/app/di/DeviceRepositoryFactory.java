/*
 * Returns the ChargingScheduleService, not a device repository. It forwards the account and device
 * status repositories, the local and remote schedule sources and the dispatcher to
 * AppRepositoryModule.provideDeviceChargingConfigurationRepository, and checkNotNullFromProvides
 * turns a null from that method into an exception.
 */
package app.di;

import app.charge.configuration.ChargingScheduleRepository;
import app.charge.configuration.ChargingScheduleService;
import app.charge.configuration.DeviceChargingConfigurationLocalDataSource;
import app.charge.status.DeviceStatusRepository;
import data.account.AccountRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceRepositoryFactory {
   public static ChargingScheduleService provide(AccountRepository accountRepository, DeviceStatusRepository deviceStatusRepository, DeviceChargingConfigurationLocalDataSource localDataSource, ChargingScheduleRepository remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideDeviceChargingConfigurationRepository(accountRepository, deviceStatusRepository, localDataSource, remoteDataSource, ioDispatcher));
   }
}
