/*
 * Creates the ChargeApi Retrofit service through NetworkModule.provideApiService from the client,
 * the Moshi converter and the call adapter factory. checkNotNullFromProvides throws if the module
 * returns null.
 */
package app.di;

import app.charge.api.ChargeApi;
import app.http.adapter.ApiCallAdapterFactory;

import okhttp3.OkHttpClient;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class RetrofitFactory {
   public static ChargeApi provide(OkHttpClient okHttpClient, MoshiConverterFactory moshiConverterFactory, ApiCallAdapterFactory callAdapterFactory) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(okHttpClient, moshiConverterFactory, callAdapterFactory));
   }
}
