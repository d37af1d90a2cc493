package app.di;

import app.charge.configuration.ChargingScheduleRepository;
import app.charge.configuration.ChargingScheduleService;
import app.charge.configuration.DeviceChargingConfigurationLocalDataSource;
import app.charge.status.DeviceStatusRepository;
import data.account.AccountRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceRepositoryFactory implements M5.f_2 {
   /**
    * Produces ChargingScheduleService through provideDeviceChargingConfigurationRepository.
    * AccountRepository and DeviceStatusRepository must be resolvable first.
    */
   public static ChargingScheduleService get(AccountRepository accountRepository, DeviceStatusRepository deviceStatusRepository, DeviceChargingConfigurationLocalDataSource localDataSource, ChargingScheduleRepository remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideDeviceChargingConfigurationRepository(accountRepository, deviceStatusRepository, localDataSource, remoteDataSource, ioDispatcher));
   }
}
