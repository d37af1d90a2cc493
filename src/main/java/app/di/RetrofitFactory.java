package app.di;

import app.charge.api.ChargeApi;
import app.http.adapter.ApiCallAdapterFactory;

import okhttp3.OkHttpClient;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class RetrofitFactory implements M5.f_2 {
   /**
    * Produces the ChargeApi service; the OkHttp client's interceptors and timeouts apply to every
    * call.
    */
   public static ChargeApi get(OkHttpClient okHttpClient, MoshiConverterFactory moshiConverterFactory, ApiCallAdapterFactory callAdapterFactory) {
      return M5.e_2.c(NetworkModule.INSTANCE.provideApiService(okHttpClient, moshiConverterFactory, callAdapterFactory));
   }
}
