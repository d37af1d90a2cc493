/*
 * Supplies an AccountRemoteDataSource built around the given ChargeApi.
 */
package di;

import app.charge.api.ChargeApi;
import data.account.AccountRemoteDataSource;
import dagger.internal.Preconditions;

public final class AccountRemoteDataSourceFactory {
   /**
    * Private, so the class only holds the static provide method.
    */
   private AccountRemoteDataSourceFactory() {
   }

   /**
    * The account calls over the one ChargeApi.
    */
   public static AccountRemoteDataSource provide(ChargeApi api) {
      return Preconditions.checkNotNullFromProvides(new AccountRemoteDataSource(api));
   }
}
