package app.di;

public final class ClientFactory implements M5.f_2 {
   /**
    * Returns the same static reference that ClientModule exposes.
    */
   public static y2.a_2 get() {
      return M5.e_2.c(ClientModule.INSTANCE.provideClient());
   }
}
