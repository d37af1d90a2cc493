/*
 * Builds the configured OkHttpClient through NetworkModule.provideOkHttpClient. Two arguments
 * share the Interceptor type, so their position alone decides which interceptor runs first.
 */
package app.di;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory {
   public static OkHttpClient provide(OkHttpClient.Builder baseOkHttpClientBuilder, Interceptor requestInterceptor, Interceptor connectivityInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(baseOkHttpClientBuilder, requestInterceptor, connectivityInterceptor, httpLoggingInterceptor));
   }
}
