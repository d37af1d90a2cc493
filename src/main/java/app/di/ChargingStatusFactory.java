/*
 * Yields a GlobalTimer from AppRepositoryModule.provideGlobalTimer, passing the status repository
 * and schedule service through unchanged. A null from that method makes checkNotNullFromProvides
 * throw.
 */
package app.di;

import app.charge.configuration.ChargingScheduleService;
import app.charge.status.DeviceStatusRepository;
import app.timer.GlobalTimer;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChargingStatusFactory {
   public static GlobalTimer provide(DeviceStatusRepository deviceStatusRepository, ChargingScheduleService deviceChargingConfigurationRepository, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideGlobalTimer(deviceStatusRepository, deviceChargingConfigurationRepository, ioDispatcher));
   }
}
