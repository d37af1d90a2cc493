/*
 * Returns NetworkModule's ApiResponseTypeAdapterFactory, which provideMoshi adds to Moshi, and
 * throws on a null result.
 */
package app.di;

import app.http.adapter.ApiResponseTypeAdapterFactory;

public final class MoshiAdapterFactory {
   public static ApiResponseTypeAdapterFactory provide() {
      return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTypeAdapterFactory());
   }
}
