/*
 * Hands the ApiResponseTypeAdapterFactory to the NetworkModule object, which builds the Moshi
 * instance, and returns that instance through Dagger's check that a provides method yields no
 * null.
 */
package di;

import app.di.NetworkModule;
import app.http.adapter.ApiResponseTypeAdapterFactory;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;

public final class MoshiFactory {
   private MoshiFactory() {
   }

   /**
    * The app's Moshi, which reads the response envelope.
    */
   public static Moshi provide(ApiResponseTypeAdapterFactory apiResponseTypeAdapterFactory) {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMoshi(apiResponseTypeAdapterFactory));
   }
}
