package app.di;

import android.content.Context;

import app.user.UserInfoApi;
import app.user.UserInfoRepository;
import data.account.AccountRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserInfoRepositoryFactory implements M5.f_2 {
   /**
    * Produces UserInfoRepository, a required input to PushRepository; pass the application
    * Context.
    */
   public static UserInfoRepository get(Context applicationContext, AccountRepository accountRepository, UserInfoApi remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideUserInfoRepository(applicationContext, accountRepository, remoteDataSource, ioDispatcher));
   }
}
