/*
 * Supplies a DeviceControlRemoteDataSource built on the given ChargeApi.
 */
package di;

import app.charge.api.ChargeApi;
import app.charge.control.DeviceControlRemoteDataSource;
import dagger.internal.Preconditions;

public final class DeviceControlRemoteDataSourceFactory {
   private DeviceControlRemoteDataSourceFactory() {
   }

   /**
    * Starting and stopping over HTTP.
    */
   public static DeviceControlRemoteDataSource provide(ChargeApi api) {
      // Each call constructs a fresh instance, which then passes Dagger's null check.
      return Preconditions.checkNotNullFromProvides(new DeviceControlRemoteDataSource(api));
   }
}
