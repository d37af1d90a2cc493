package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherFactory implements M5.f_2 {
   /**
    * Every consumer receives the shared IO dispatcher.
    */
   public static CoroutineDispatcher get() {
      return M5.e_2.c(CoroutineModule.INSTANCE.provideIoDispatcher());
   }
}
