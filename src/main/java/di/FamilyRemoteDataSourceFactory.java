/*
 * Builds a FamilyRemoteDataSource over the given ChargeApi and returns it through Dagger's
 * checkNotNullFromProvides, which throws if the value is null.
 */
package di;

import app.charge.api.ChargeApi;
import data.source.family.FamilyRemoteDataSource;
import dagger.internal.Preconditions;

public final class FamilyRemoteDataSourceFactory {
   private FamilyRemoteDataSourceFactory() {
   }

   /**
    * The family-sharing calls.
    */
   public static FamilyRemoteDataSource provide(ChargeApi api) {
      return Preconditions.checkNotNullFromProvides(new FamilyRemoteDataSource(api));
   }
}
