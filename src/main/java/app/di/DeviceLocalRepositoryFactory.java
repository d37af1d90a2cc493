/*
 * Supplies the DeviceConfigService by passing the local configuration source and the dispatcher to
 * AppRepositoryModule. It throws when that method returns null instead of handing the null on.
 */
package app.di;

import app.charge.configuration.DeviceConfigService;
import app.charge.configuration.DeviceConfigurationDataSource;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceLocalRepositoryFactory {
   public static DeviceConfigService provide(DeviceConfigurationDataSource localDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideDeviceConfigService(localDataSource, ioDispatcher));
   }
}
