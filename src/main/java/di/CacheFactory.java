package di;

import app.di.NetworkModule;
import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Preconditions;

public final class CacheFactory {
   private CacheFactory() {
   }

   /**
    * The logging interceptor, last in the OkHttp chain; it logs nothing.
    */
   public static HttpLoggingInterceptor provide() {
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpLoggingInterceptor());
   }
}
