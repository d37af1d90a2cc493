/*
 * Derives a VehicleManagerRemoteDataSource from the ChargeApi through AccountDirectionsActions and
 * throws if the result is null.
 */
package app.di;

import app.charge.api.ChargeApi;
import K1.VehicleManagerRemoteDataSource;

public final class DeviceApiFactory {
   public static VehicleManagerRemoteDataSource provide(ChargeApi api) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AccountDirections.AccountDirectionsActions.provideVehicleManagerRemoteDataSource(api));
   }
}
