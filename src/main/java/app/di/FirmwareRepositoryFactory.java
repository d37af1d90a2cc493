package app.di;

import app.device.firmware.DeviceFirmwareUpdateLocalDataSource;
import app.device.firmware.FirmwareRemoteDataSource;
import app.device.firmware.FirmwareUpdateRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FirmwareRepositoryFactory implements M5.f_2 {
   /**
    * The local firmware source comes first and the remote one second, matching
    * provideFirmwareUpdateRepository.
    */
   public static FirmwareUpdateRepository get(DeviceFirmwareUpdateLocalDataSource localDataSource, FirmwareRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideFirmwareUpdateRepository(localDataSource, remoteDataSource, ioDispatcher));
   }
}
