package app.di;

import app.charge.api.ChargeApi;
import app.user.UserInfoApi;

public final class UserInfoApiFactory implements M5.f_2 {
   /**
    * Stateless static entry point; every call delegates to provideUserInfoApi.
    */
   public static UserInfoApi get(ChargeApi api) {
      return M5.e_2.c(AccountDirections.AccountDirectionsActions.provideUserInfoApi(api));
   }
}
