package app.di;

import app.charge.api.ChargeApi;
import K1.VehicleManagerRemoteDataSource;

public final class DeviceApiFactory implements M5.f_2 {
   /**
    * Stateless; the returned source depends only on the ChargeApi passed in.
    */
   public static VehicleManagerRemoteDataSource get(ChargeApi api) {
      return M5.e_2.c(AccountDirections.AccountDirectionsActions.provideVehicleManagerRemoteDataSource(api));
   }
}
