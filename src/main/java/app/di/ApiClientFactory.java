/*
 * Supplies NetworkModule's call adapter factory and throws if the module returns null.
 */
package app.di;

import app.http.adapter.ApiCallAdapterFactory;

public final class ApiClientFactory {
   public static ApiCallAdapterFactory provide() {
      return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCallAdapterFactory());
   }
}
