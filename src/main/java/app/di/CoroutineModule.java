/*
 * Hands out the shared Dispatchers.IO instance as the CoroutineDispatcher that the repositories
 * take.
 */
package app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineModule {
   public static final CoroutineModule INSTANCE = new CoroutineModule();

   private CoroutineModule() {
   }

   public final CoroutineDispatcher provideIoDispatcher() {
      return Dispatchers.getIO();
   }
}
