package app.di;

import K1.VehicleManagerRemoteDataSource;
import app.charge.api.ChargeApi;
import app.user.UserInfoApi;

import kotlin.jvm.internal.Intrinsics;

/**
 * Providers of the remote sources the account screens use (user info, vehicles), each built over
 * the one ChargeApi.
 */
public final class AccountDirections {
   private AccountDirections() {
   }

   public static final class AccountDirectionsActions {
      private AccountDirectionsActions() {
      }

      public static UserInfoApi provideUserInfoApi(ChargeApi api) {
         Intrinsics.checkNotNullParameter(api, "api");
         return new UserInfoApi(api);
      }

      public static VehicleManagerRemoteDataSource provideVehicleManagerRemoteDataSource(ChargeApi api) {
         Intrinsics.checkNotNullParameter(api, "api");
         return new VehicleManagerRemoteDataSource(api);
      }
   }
}
