/*
 * Gets an OkHttp Interceptor for a Context by delegating to NetworkModule.
 */
package di;

import android.content.Context;
import app.di.NetworkModule;
import okhttp3.Interceptor;
import dagger.internal.Preconditions;

public final class CommonInterceptorFactory {
   private CommonInterceptorFactory() {
   }

   /**
    * The connectivity interceptor, second in the OkHttp chain.
    */
   public static Interceptor provide(Context context) {
      // Uses NetworkModule through its INSTANCE field, so the interceptor comes from that module's
      // method and is not built here.
      return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideConnectivityInterceptor(context));
   }
}
