package app.di;

import K1.VehicleManagerRemoteDataSource;
import K1.VehicleManagerRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PushSourceFactory implements M5.f_2 {
   /**
    * Despite the class name, this produces VehicleManagerRepository.
    */
   public static VehicleManagerRepository get(VehicleManagerRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      return M5.e_2.c(AppRepositoryModule.INSTANCE.provideVehicleManagerRepository(remoteDataSource, ioDispatcher));
   }
}
