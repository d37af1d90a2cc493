/*
 * Wraps the given ChargeApi in a new RemoteDataSource for injection.
 */
package di;

import app.charge.api.ChargeApi;
import app.charge.system.RemoteDataSource;
import dagger.internal.Preconditions;

public final class ChargingRemoteDataSourceFactory {
   private ChargingRemoteDataSourceFactory() {
   }

   /**
    * The device manager's remote side.
    */
   public static RemoteDataSource provide(ChargeApi api) {
      // Dagger's check throws NullPointerException on null, and a new object is never null.
      return Preconditions.checkNotNullFromProvides(new RemoteDataSource(api));
   }
}
