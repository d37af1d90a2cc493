/*
 * Returns a ChargeMessageApi, not a push repository, built by AppRepositoryModule from a
 * MessageRepository and the dispatcher. A null result throws.
 */
package app.di;

import app.charge.ChargeMessageApi;
import app.charge.MessageRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PushRepositoryFactory {
   public static ChargeMessageApi provide(MessageRepository remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideChargeMessageApi(remoteDataSource, ioDispatcher));
   }
}
