/*
 * Asks the NetworkModule object's single instance to build a MoshiConverterFactory around the
 * given Moshi, then applies Dagger's non-null check for provides methods.
 */
package di;

import app.di.NetworkModule;
import com.squareup.moshi.Moshi;
import retrofit2.converter.moshi.MoshiConverterFactory;
import dagger.internal.Preconditions;

public final class JsonConverterFactory {
   private JsonConverterFactory() {
   }

   /**
    * Retrofit's converter over the app's Moshi.
    */
   public static MoshiConverterFactory provide(Moshi moshi) {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMoshiConverterFactory(moshi));
   }
}
