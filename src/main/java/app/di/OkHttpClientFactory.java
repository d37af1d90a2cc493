package app.di;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements M5.f_2 {
   /**
    * The two Interceptor arguments are positional, request headers first and connectivity second;
    * swapping them still compiles.
    */
   public static OkHttpClient get(OkHttpClient.Builder baseOkHttpClientBuilder, Interceptor requestInterceptor, Interceptor connectivityInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
      return M5.e_2.c(NetworkModule.INSTANCE.provideOkHttpClient(baseOkHttpClientBuilder, requestInterceptor, connectivityInterceptor, httpLoggingInterceptor));
   }
}
