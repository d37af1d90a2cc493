package app.di;

import android.content.Context;

import app.charge.pref.PreferencesManager;

import okhttp3.Interceptor;

public final class RequestInterceptorFactory implements M5.f_2 {
   /**
    * Builds a new header interceptor per call from the context and preferences.
    */
   public static Interceptor get(Context context, PreferencesManager preferencesManager) {
      return M5.e_2.c(NetworkModule.INSTANCE.provideRequestInterceptor(context, preferencesManager));
   }
}
