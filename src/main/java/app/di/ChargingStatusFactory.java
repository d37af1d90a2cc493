package app.di;

import app.charge.configuration.ChargingScheduleService;
import app.charge.status.DeviceStatusRepository;
import app.timer.GlobalTimer;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChargingStatusFactory implements M5.f_2 {
   /**
    * Despite the class name, this produces GlobalTimer from the device status and charging
    * schedule services.
    */
   public static GlobalTimer get(DeviceStatusRepository deviceStatusRepository, ChargingScheduleService deviceChargingConfigurationRepository, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideGlobalTimer(deviceStatusRepository, deviceChargingConfigurationRepository, ioDispatcher));
   }
}
