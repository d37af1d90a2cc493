/*
 * Supplies a DeviceStatusRemoteDataSource built on the given ChargeApi.
 */
package di;

import app.charge.api.ChargeApi;
import app.charge.status.DeviceStatusRemoteDataSource;
import dagger.internal.Preconditions;

public final class DeviceStatusRemoteDataSourceFactory {
   private DeviceStatusRemoteDataSourceFactory() {
   }

   /**
    * A charger's status and charge orders over HTTP.
    */
   public static DeviceStatusRemoteDataSource provide(ChargeApi api) {
      // A new instance on each call, returned through Dagger's non-null check.
      return Preconditions.checkNotNullFromProvides(new DeviceStatusRemoteDataSource(api));
   }
}
