package app.di;

import app.push.PushDataSource;
import app.push.PushRepository;
import app.user.UserInfoRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserRepositoryFactory implements M5.f_2 {
   /**
    * Despite the class name, this produces PushRepository; UserInfoRepository is one of its
    * inputs.
    */
   public static PushRepository get(PushDataSource remoteDataSource, UserInfoRepository userInfoRepository, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.providePushRepository(remoteDataSource, userInfoRepository, ioDispatcher));
   }
}
