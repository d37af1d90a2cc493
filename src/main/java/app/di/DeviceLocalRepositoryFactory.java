package app.di;

import app.charge.configuration.DeviceConfigService;
import app.charge.configuration.DeviceConfigurationDataSource;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceLocalRepositoryFactory implements M5.f_2 {
   /**
    * Produces DeviceConfigService; only a local source is involved, with no remote side.
    */
   public static DeviceConfigService get(DeviceConfigurationDataSource localDataSource, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideDeviceConfigService(localDataSource, ioDispatcher));
   }
}
