/*
 * Builds the RequestHeaderInterceptor from a Context and the preferences manager via
 * NetworkModule, and throws on a null result.
 */
package app.di;

import android.content.Context;

import app.charge.pref.PreferencesManager;

import okhttp3.Interceptor;

public final class RequestInterceptorFactory {
   public static Interceptor provide(Context context, PreferencesManager preferencesManager) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRequestInterceptor(context, preferencesManager));
   }
}
