package app.di;

import app.http.adapter.ApiCallAdapterFactory;

public final class ApiClientFactory implements M5.f_2 {
   /**
    * Each call builds a new ApiCallAdapterFactory with its own ErrorLogger.
    */
   public static ApiCallAdapterFactory get() {
      return M5.e_2.c(NetworkModule.INSTANCE.provideCallAdapterFactory());
   }
}
