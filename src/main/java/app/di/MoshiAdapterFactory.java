package app.di;

import app.http.adapter.ApiResponseTypeAdapterFactory;

public final class MoshiAdapterFactory implements M5.f_2 {
   /**
    * Returns a new ApiResponseTypeAdapterFactory on each call.
    */
   public static ApiResponseTypeAdapterFactory get() {
      return M5.e_2.c(NetworkModule.INSTANCE.provideTypeAdapterFactory());
   }
}
