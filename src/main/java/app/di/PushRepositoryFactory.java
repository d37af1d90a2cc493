package app.di;

import app.charge.ChargeMessageApi;
import app.charge.MessageRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PushRepositoryFactory implements M5.f_2 {
   /**
    * Despite the class name, this produces ChargeMessageApi rather than PushRepository.
    */
   public static ChargeMessageApi get(MessageRepository remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideChargeMessageApi(remoteDataSource, ioDispatcher));
   }
}
