/*
 * Derives a UserInfoApi from the ChargeApi through AccountDirectionsActions and throws on a null
 * result.
 */
package app.di;

import app.charge.api.ChargeApi;
import app.user.UserInfoApi;

public final class UserInfoApiFactory {
   public static UserInfoApi provide(ChargeApi api) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AccountDirections.AccountDirectionsActions.provideUserInfoApi(api));
   }
}
