/*
 * Wraps the given ChargeApi in a new FirmwareRemoteDataSource and returns it through Dagger's
 * checkNotNullFromProvides, which throws on a null value.
 */
package di;

import app.charge.api.ChargeApi;
import app.device.firmware.FirmwareRemoteDataSource;
import dagger.internal.Preconditions;

public final class FirmwareUpdateRemoteDataSourceFactory {
   private FirmwareUpdateRemoteDataSourceFactory() {
   }

   /**
    * The firmware calls.
    */
   public static FirmwareRemoteDataSource provide(ChargeApi api) {
      return Preconditions.checkNotNullFromProvides(new FirmwareRemoteDataSource(api));
   }
}
