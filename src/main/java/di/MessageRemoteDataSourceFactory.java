package di;

import app.charge.MessageRepository;
import app.charge.api.ChargeApi;
import dagger.internal.Preconditions;

public final class MessageRemoteDataSourceFactory {
   private MessageRemoteDataSourceFactory() {
   }

   /**
    * The message calls and the paged message list.
    */
   public static MessageRepository provide(ChargeApi api) {
      return Preconditions.checkNotNullFromProvides(new MessageRepository(api));
   }
}
