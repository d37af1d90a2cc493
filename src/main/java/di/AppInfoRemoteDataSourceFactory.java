/*
 * Creates a new AppInfoRemoteDataSource over the supplied ChargeApi on each call.
 */
package di;

import app.charge.api.ChargeApi;
import app.update.repository.AppInfoRemoteDataSource;
import dagger.internal.Preconditions;

public final class AppInfoRemoteDataSourceFactory {
   /**
    * Cannot be instantiated, because provide is static.
    */
   private AppInfoRemoteDataSourceFactory() {
   }

   /**
    * The app-update calls.
    */
   public static AppInfoRemoteDataSource provide(ChargeApi api) {
      return Preconditions.checkNotNullFromProvides(new AppInfoRemoteDataSource(api));
   }
}
