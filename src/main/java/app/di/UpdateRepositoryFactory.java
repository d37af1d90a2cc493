/*
 * Returns a FamilyManagerRepository, not an update repository, built by AppRepositoryModule from
 * the account repository, the family remote source and the dispatcher. A null result throws.
 */
package app.di;

import data.account.AccountRepository;
import data.source.family.FamilyRemoteDataSource;
import data.source.family.FamilyManagerRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateRepositoryFactory {
   public static FamilyManagerRepository provide(AccountRepository accountRepository, FamilyRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideFamilyManagerRepository(accountRepository, remoteDataSource, ioDispatcher));
   }
}
