/*
 * Returns the PushRepository built by AppRepositoryModule from the push source, the user info
 * repository and the dispatcher. It throws if the module returns null.
 */
package app.di;

import app.push.PushDataSource;
import app.push.PushRepository;
import app.user.UserInfoRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserRepositoryFactory {
   public static PushRepository provide(PushDataSource remoteDataSource, UserInfoRepository userInfoRepository, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.providePushRepository(remoteDataSource, userInfoRepository, ioDispatcher));
   }
}
