package app.di;

import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory implements M5.f_2 {
   /**
    * Returns a fresh, unconfigured builder; provideOkHttpClient adds the interceptors and
    * timeouts.
    */
   public static OkHttpClient.Builder get() {
      return M5.e_2.c(NetworkModule.INSTANCE.provideOkHttpClientBuilder());
   }
}
