package app.di;

import data.account.AccountRepository;
import data.source.family.FamilyRemoteDataSource;
import data.source.family.FamilyManagerRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateRepositoryFactory implements M5.f_2 {
   /**
    * Despite the class name, this produces FamilyManagerRepository from the account and family
    * sources.
    */
   public static FamilyManagerRepository get(AccountRepository accountRepository, FamilyRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideFamilyManagerRepository(accountRepository, remoteDataSource, ioDispatcher));
   }
}
