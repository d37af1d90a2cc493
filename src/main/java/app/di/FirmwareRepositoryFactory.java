/*
 * Gets the FirmwareUpdateRepository from AppRepositoryModule, forwarding the firmware local and
 * remote sources with the dispatcher. A null return from the module method becomes an exception
 * here.
 */
package app.di;

import app.device.firmware.DeviceFirmwareUpdateLocalDataSource;
import app.device.firmware.FirmwareRemoteDataSource;
import app.device.firmware.FirmwareUpdateRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FirmwareRepositoryFactory {
   public static FirmwareUpdateRepository provide(DeviceFirmwareUpdateLocalDataSource localDataSource, FirmwareRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideFirmwareUpdateRepository(localDataSource, remoteDataSource, ioDispatcher));
   }
}
