/*
 * Supplies a fresh, unconfigured OkHttpClient.Builder from NetworkModule and rejects a null
 * result.
 */
package app.di;

import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory {
   public static OkHttpClient.Builder provide() {
      return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClientBuilder());
   }
}
