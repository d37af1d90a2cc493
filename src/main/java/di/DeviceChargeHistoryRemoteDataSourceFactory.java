/*
 * Creates a DeviceChargeHistoryRemoteDataSource over the given ChargeApi for the injection graph.
 */
package di;

import app.charge.api.ChargeApi;
import app.chargehistory.DeviceChargeHistoryRemoteDataSource;
import dagger.internal.Preconditions;

public final class DeviceChargeHistoryRemoteDataSourceFactory {
   private DeviceChargeHistoryRemoteDataSourceFactory() {
   }

   /**
    * The paged charge history calls.
    */
   public static DeviceChargeHistoryRemoteDataSource provide(ChargeApi api) {
      // The new object passes Dagger's non-null check unchanged.
      return Preconditions.checkNotNullFromProvides(new DeviceChargeHistoryRemoteDataSource(api));
   }
}
