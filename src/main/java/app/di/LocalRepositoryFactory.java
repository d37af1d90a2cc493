/*
 * Produces the AppInfoRepository from the local and remote app-info sources and the dispatcher via
 * AppRepositoryModule.provideAppInfoRepository. It throws rather than passing on a null result.
 */
package app.di;

import app.update.repository.AppInfoLocalDataSource;
import app.update.repository.AppInfoRemoteDataSource;
import app.update.repository.AppInfoRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LocalRepositoryFactory {
   public static AppInfoRepository provide(AppInfoLocalDataSource localDataSource, AppInfoRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideAppInfoRepository(localDataSource, remoteDataSource, ioDispatcher));
   }
}
