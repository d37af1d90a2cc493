package app.di;

public final class ClientFactory {
   /**
    * Returns the same static reference that ClientModule exposes.
    */
   public static y2.a_2 provide() {
      return dagger.internal.Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.provideClient());
   }
}
