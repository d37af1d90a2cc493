package di;

import app.charge.api.ChargeApi;
import app.charge.configuration.ChargingScheduleRepository;
import dagger.internal.Preconditions;

public final class DeviceConfigurationDataSourceFactory {
   private DeviceConfigurationDataSourceFactory() {
   }

   /**
    * Despite the class name, this produces the HTTP side of the charging configuration repository.
    */
   public static ChargingScheduleRepository provide(ChargeApi api) {
      return Preconditions.checkNotNullFromProvides(new ChargingScheduleRepository(api));
   }
}
