/*
 * Returns the BluetoothBridge singleton from ClientModule and rejects a null result.
 */
package app.di;

public final class ClientFactory {
   public static app.bluetooth.facade.BluetoothBridge provide() {
      return dagger.internal.Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.provideClient());
   }
}
