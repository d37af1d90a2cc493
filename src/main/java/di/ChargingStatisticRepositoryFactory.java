/*
 * Returns a new ChargingStatisticRepository built on the given ChargeApi.
 */
package di;

import app.charge.api.ChargeApi;
import app.charge.statistic.ChargingStatisticRepository;
import dagger.internal.Preconditions;

public final class ChargingStatisticRepositoryFactory {
   /**
    * The private constructor keeps this class a holder for static methods only.
    */
   private ChargingStatisticRepositoryFactory() {
   }

   /**
    * The charging statistics calls.
    */
   public static ChargingStatisticRepository provide(ChargeApi api) {
      return Preconditions.checkNotNullFromProvides(new ChargingStatisticRepository(api));
   }
}
