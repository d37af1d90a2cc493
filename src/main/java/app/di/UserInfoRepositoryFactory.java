/*
 * Produces the UserInfoRepository through AppRepositoryModule from a Context, the account
 * repository, the user-info API and the dispatcher. The account repository must exist first, and a
 * null result throws.
 */
package app.di;

import android.content.Context;

import app.user.UserInfoApi;
import app.user.UserInfoRepository;
import data.account.AccountRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserInfoRepositoryFactory {
   public static UserInfoRepository provide(Context applicationContext, AccountRepository accountRepository, UserInfoApi remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideUserInfoRepository(applicationContext, accountRepository, remoteDataSource, ioDispatcher));
   }
}
