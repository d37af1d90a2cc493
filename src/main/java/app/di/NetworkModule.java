/*
 * Assembles the HTTP stack. An OkHttp builder receives three interceptors and timeouts, Moshi
 * receives the API response adapter factory and is wrapped in a converter, and Retrofit combines
 * client, converter and call adapter into the ChargeApi proxy. The call adapter gets an
 * ErrorLogger as its error listener. Every method builds a new object per call, so sharing one
 * client or Moshi instance is up to the caller.
 */
package app.di;

import android.content.Context;

import app.charge.api.ChargeApi;
import app.charge.pref.PreferencesManager;
import app.http.NetworkConnectivityInterceptor;
import app.http.RequestHeaderInterceptor;
import app.http.adapter.ApiCallAdapterFactory;
import app.http.adapter.ApiResponseTypeAdapterFactory;

import com.squareup.moshi.Moshi;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class NetworkModule {
   public static final NetworkModule INSTANCE = new NetworkModule();

   private NetworkModule() {
   }

   public final ApiCallAdapterFactory provideCallAdapterFactory() {
      return new ApiCallAdapterFactory(new NetworkModule.ErrorLogger());
   }

   public final OkHttpClient provideOkHttpClient(OkHttpClient.Builder baseOkHttpClientBuilder, Interceptor requestInterceptor, Interceptor connectivityInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
      Intrinsics.checkNotNullParameter(baseOkHttpClientBuilder, "baseOkHttpClientBuilder");
      Intrinsics.checkNotNullParameter(requestInterceptor, "requestInterceptor");
      Intrinsics.checkNotNullParameter(connectivityInterceptor, "connectivityInterceptor");
      Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
      // The builder is changed in place. Interceptors run in the order added: the request
      // interceptor first, then the connectivity interceptor, and the logging interceptor last, so
      // it sees what the first two produced. All four timeouts are 15 seconds. callTimeout caps
      // the whole call, including redirects and retries, so a slow connect followed by a slow read
      // still ends within 15 seconds in total.
      return baseOkHttpClientBuilder.addInterceptor(requestInterceptor).addInterceptor(connectivityInterceptor).addInterceptor(httpLoggingInterceptor).callTimeout(15L, TimeUnit.SECONDS).connectTimeout(15L, TimeUnit.SECONDS).readTimeout(15L, TimeUnit.SECONDS).writeTimeout(15L, TimeUnit.SECONDS).build();
   }

   public final Interceptor provideRequestInterceptor(Context context, PreferencesManager preferencesManager) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
      return new RequestHeaderInterceptor(context, preferencesManager);
   }

   public final ApiResponseTypeAdapterFactory provideTypeAdapterFactory() {
      return new ApiResponseTypeAdapterFactory();
   }

   public final ChargeApi provideApiService(OkHttpClient okHttpClient, MoshiConverterFactory moshiConverterFactory, ApiCallAdapterFactory callAdapterFactory) {
      Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
      Intrinsics.checkNotNullParameter(moshiConverterFactory, "moshiConverterFactory");
      Intrinsics.checkNotNullParameter(callAdapterFactory, "callAdapterFactory");
      // The base URL comes from the evc.baseUrl system property when it is set, and otherwise from
      // the built-in default. Retrofit.create returns a proxy whose ChargeApi calls go over this
      // client through the Moshi converter and the call adapter.
      Object service = new Retrofit.Builder().baseUrl(System.getProperty("evc.baseUrl", "https://api.backoffice.evcharging.example")).addConverterFactory(moshiConverterFactory).addCallAdapterFactory(callAdapterFactory).client(okHttpClient).build().create(ChargeApi.class);
      Intrinsics.checkNotNullExpressionValue(service, "create(...)");
      return (ChargeApi)service;
   }

   public final OkHttpClient.Builder provideOkHttpClientBuilder() {
      return new OkHttpClient.Builder();
   }

   public final Interceptor provideConnectivityInterceptor(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return new NetworkConnectivityInterceptor(context);
   }

   public final HttpLoggingInterceptor provideHttpLoggingInterceptor() {
      HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
      // At NONE the interceptor logs nothing even though it stays in the chain, so raising the
      // level here is enough to log traffic.
      interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
      return interceptor;
   }

   public final Moshi provideMoshi(ApiResponseTypeAdapterFactory apiResponseTypeAdapterFactory) {
      Intrinsics.checkNotNullParameter(apiResponseTypeAdapterFactory, "apiResponseTypeAdapterFactory");
      // Factories added through the builder are consulted before Moshi's built-in adapters, so
      // ApiResponseTypeAdapterFactory gets the first chance at each type.
      Moshi moshi = (new Moshi.Builder()).add(apiResponseTypeAdapterFactory).build();
      Intrinsics.checkNotNullExpressionValue(moshi, "build(...)");
      return moshi;
   }

   public final MoshiConverterFactory provideMoshiConverterFactory(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi);
      Intrinsics.checkNotNullExpressionValue(converterFactory, "create(...)");
      return converterFactory;
   }

   /**
    * Sends reported errors to Timber at error level. The constructor is package-private, so only
    * code in app.di can create one.
    */
   public static final class ErrorLogger implements ApiCallAdapterFactory.ErrorListener {
      ErrorLogger() {
      }

      @Override
      public void onBizError(int code, String msg) {
         Intrinsics.checkNotNullParameter(msg, "msg");
         timber.log.Timber.e("onBizError: code=" + code + " msg=" + msg);
      }

      @Override
      public void onOtherError(Throwable throwable) {
         Intrinsics.checkNotNullParameter(throwable, "throwable");
         // String concatenation uses the throwable's toString, so only its class and message are
         // logged, not its stack trace.
         timber.log.Timber.e("onOtherError: " + throwable);
      }
   }
}
