package app.di;

import app.update.repository.AppInfoLocalDataSource;
import app.update.repository.AppInfoRemoteDataSource;
import app.update.repository.AppInfoRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LocalRepositoryFactory implements M5.f_2 {
   /**
    * Despite the class name, this produces AppInfoRepository from local and remote app-info
    * sources.
    */
   public static AppInfoRepository get(AppInfoLocalDataSource localDataSource, AppInfoRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideAppInfoRepository(localDataSource, remoteDataSource, ioDispatcher));
   }
}
