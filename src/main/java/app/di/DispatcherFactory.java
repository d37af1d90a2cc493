/*
 * Supplies the IO dispatcher from CoroutineModule and throws if it is null.
 */
package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherFactory {
   public static CoroutineDispatcher provide() {
      return dagger.internal.Preconditions.checkNotNullFromProvides(CoroutineModule.INSTANCE.provideIoDispatcher());
   }
}
