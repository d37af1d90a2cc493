/*
 * Creates a closable coroutine scope for a view model. It runs on the main immediate dispatcher
 * when one exists. A SupervisorJob keeps one failing child from cancelling its siblings.
 */
package app.viewmodel2;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

  public final class ViewModelScopeKt {
      public static final ClosableScope createViewModelScope() {
          CoroutineContext viewModelContext;
          try {
              viewModelContext = Dispatchers.getMain().getImmediate();
          } catch (NotImplementedError | IllegalStateException e) {
              // Dispatchers.Main is not available.
               viewModelContext = EmptyCoroutineContext.INSTANCE;
          }
          // With the empty fallback context, the coroutine builders dispatch on
          // Dispatchers.Default, since no dispatcher is set.
          CoroutineContext context = viewModelContext.plus(SupervisorKt.SupervisorJob((Job)null));
          return new ClosableScope(context);
      }
  }
