/*
 * Constructs each repository and service implementation of the data layer from its data sources
 * and a coroutine dispatcher, and returns it behind an interface type. Every method null-checks
 * its arguments in parameter order, so the first null argument is the one reported. Each method
 * then calls a constructor, so every call yields a fresh object and the caller decides on any
 * reuse. Several results feed other methods here: the AccountRepository goes into the status,
 * control, schedule, device manager, family and user info builders. The DeviceStatusRepository
 * goes into the control, schedule and timer builders, the ChargingScheduleService into the timer,
 * and the UserInfoRepository into the push builder, so these must be built in that order.
 */
package app.di;

import android.content.Context;

import app.charge.pref.PreferencesManager;
import app.charge.statistic.ChargingStatisticRepository;
import app.charge.statistic.ChargingStatisticRepositoryImpl;
import app.charge.statistic.ChargingStatisticSource;
import app.charge.configuration.ChargingScheduleRepository;
import app.charge.configuration.ChargingScheduleService;
import app.charge.configuration.DeviceChargingConfigurationLocalDataSource;
import app.charge.configuration.DeviceChargingConfigurationRepositoryImpl;
import app.charge.configuration.DeviceConfigService;
import app.charge.configuration.DeviceConfigurationDataSource;
import app.charge.configuration.DeviceConfigurationRepositoryImpl;
import app.charge.control.DeviceControlRepository;
import app.charge.control.DeviceControlRepositoryImpl;
import app.charge.control.DeviceControlLocalDataSource;
import app.charge.control.DeviceControlRemoteDataSource;
import app.charge.status.DeviceStatusLocalDataSource;
import app.charge.status.DeviceStatusRemoteDataSource;
import app.charge.status.DeviceStatusRepository;
import app.charge.status.DeviceStatusRepositoryImpl;
import app.charge.system.DeviceManagerRepository;
import app.charge.system.DeviceManagerRepositoryImpl;
import app.charge.system.RemoteDataSource;
import app.charge.system.SystemInfoSource;
import app.chargehistory.DeviceChargeHistoryRemoteDataSource;
import app.chargehistory.DeviceChargeHistoryRepository;
import app.chargehistory.DeviceChargeHistoryRepositoryImpl;
import app.device.firmware.DeviceFirmwareUpdateLocalDataSource;
import app.device.firmware.DeviceFirmwareUpdateRepositoryImpl;
import app.device.firmware.FirmwareRemoteDataSource;
import app.device.firmware.FirmwareUpdateRepository;
import app.nearby.DeviceNearbyAuthDataSource;
import app.nearby.DeviceNearbyAuthRepositoryImpl;
import app.nearby.NearbyAuthApi;
import app.push.PushDataSource;
import app.push.PushRepository;
import app.push.PushRepositoryImpl;
import app.timer.GlobalTimer;
import app.update.repository.AppInfoLocalDataSource;
import app.update.repository.AppInfoRemoteDataSource;
import app.update.repository.AppInfoRepository;
import app.update.repository.AppInfoRepositoryImpl;
import app.user.UserInfoApi;
import app.user.UserInfoRepository;
import app.user.UserInfoRepositoryImpl;
import K1.VehicleManagerRemoteDataSource;
import K1.VehicleManagerRepository;
import K1.VehicleManagerRepositoryImpl;
import app.charge.MessageRepository;
import app.charge.ChargeMessageApi;
import app.charge.MessageRepositoryImpl;
import data.account.AccountRemoteDataSource;
import data.account.AccountRepository;
import data.account.AccountRepositoryImpl;
import data.source.family.FamilyManagerRepository;
import data.source.family.FamilyManagerRepositoryImpl;
import data.source.family.FamilyRemoteDataSource;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds no fields besides INSTANCE, so every result depends only on the arguments passed in.
 */
public final class AppRepositoryModule {
   /**
    * The sole instance, since the constructor is private; factory classes reach the methods
    * through it.
    */
   public static final AppRepositoryModule INSTANCE = new AppRepositoryModule();

   private AppRepositoryModule() {
   }

   /**
    * Takes the firmware-update local source and the push source as well as the account's own
    * remote source. The same DeviceFirmwareUpdateLocalDataSource and PushDataSource types also
    * feed provideFirmwareUpdateRepository and providePushRepository, and whether one object is
    * shared between them depends on how the caller scopes them.
    */
   public final AccountRepository provideAccountRepository(PreferencesManager preferencesManager, AccountRemoteDataSource remoteDataSource, DeviceFirmwareUpdateLocalDataSource localDeviceFirmwareUpdateDataSource, PushDataSource pushDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(localDeviceFirmwareUpdateDataSource, "localDeviceFirmwareUpdateDataSource");
      Intrinsics.checkNotNullParameter(pushDataSource, "pushDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new AccountRepositoryImpl(preferencesManager, remoteDataSource, localDeviceFirmwareUpdateDataSource, pushDataSource, ioDispatcher);
   }

   /**
    * Pairs the app-info local and remote sources with the dispatcher and needs no other repository
    * from this module, so it can be built at any point.
    */
   public final AppInfoRepository provideAppInfoRepository(AppInfoLocalDataSource localDataSource, AppInfoRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new AppInfoRepositoryImpl(localDataSource, remoteDataSource, ioDispatcher);
   }

   /**
    * Wraps a ChargingStatisticRepository, passed in as the remote source, in
    * ChargingStatisticRepositoryImpl and returns it as a ChargingStatisticSource. Callers must ask
    * for ChargingStatisticSource to reach this implementation.
    */
   public final ChargingStatisticSource provideChargingStatisticSource(ChargingStatisticRepository remoteDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new ChargingStatisticRepositoryImpl(remoteDataSource, ioDispatcher);
   }

   /**
    * Needs only the remote charge-history source and the dispatcher, and depends on no other
    * repository built here.
    */
   public final DeviceChargeHistoryRepository provideDeviceChargeHistoryRepository(DeviceChargeHistoryRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new DeviceChargeHistoryRepositoryImpl(remoteDataSource, ioDispatcher);
   }

   /**
    * Returns the ChargingScheduleService whatever the method name says. It needs an
    * AccountRepository and a DeviceStatusRepository, so those must exist first, and its own result
    * in turn feeds provideGlobalTimer.
    */
   public final ChargingScheduleService provideDeviceChargingConfigurationRepository(AccountRepository accountRepository, DeviceStatusRepository deviceStatusRepository, DeviceChargingConfigurationLocalDataSource localDataSource, ChargingScheduleRepository remoteDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
      Intrinsics.checkNotNullParameter(deviceStatusRepository, "deviceStatusRepository");
      Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new DeviceChargingConfigurationRepositoryImpl(accountRepository, deviceStatusRepository, localDataSource, remoteDataSource, ioDispatcher);
   }

   /**
    * Builds the device config service from a local source and the dispatcher only, with no remote
    * source.
    */
   public final DeviceConfigService provideDeviceConfigService(DeviceConfigurationDataSource localDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new DeviceConfigurationRepositoryImpl(localDataSource, ioDispatcher);
   }

   /**
    * Takes the same account and device status repositories as the schedule service, plus
    * control-specific local and remote sources, so those two repositories must be built first.
    */
   public final DeviceControlRepository provideDeviceControlRepository(AccountRepository accountRepository, DeviceStatusRepository deviceStatusRepository, DeviceControlLocalDataSource localDataSource, DeviceControlRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
      Intrinsics.checkNotNullParameter(deviceStatusRepository, "deviceStatusRepository");
      Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new DeviceControlRepositoryImpl(accountRepository, deviceStatusRepository, localDataSource, remoteDataSource, ioDispatcher);
   }

   /**
    * Depends on the AccountRepository and is itself an input to the control, schedule and timer
    * builders, so it sits in the middle of the construction order.
    */
   public final DeviceStatusRepository provideDeviceStatusRepository(AccountRepository accountRepository, DeviceStatusLocalDataSource localDataSource, DeviceStatusRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
      Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new DeviceStatusRepositoryImpl(accountRepository, localDataSource, remoteDataSource, ioDispatcher);
   }

   /**
    * Uses DeviceFirmwareUpdateLocalDataSource, the same type handed to provideAccountRepository,
    * together with the firmware remote source.
    */
   public final FirmwareUpdateRepository provideFirmwareUpdateRepository(DeviceFirmwareUpdateLocalDataSource localDataSource, FirmwareRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new DeviceFirmwareUpdateRepositoryImpl(localDataSource, remoteDataSource, ioDispatcher);
   }

   /**
    * One of only two builders here that take an Android Context, the other being
    * provideUserInfoRepository. The Context and the nearby local source go to
    * DeviceNearbyAuthRepositoryImpl, which is returned as NearbyAuthApi.
    */
   public final NearbyAuthApi provideNearbyAuthApi(Context context, DeviceNearbyAuthDataSource localDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new DeviceNearbyAuthRepositoryImpl(context, localDataSource, ioDispatcher);
   }

   /**
    * Combines the AccountRepository with the system-info local source and a remote source, so the
    * account repository must be built first.
    */
   public final DeviceManagerRepository provideDeviceManagerRepository(AccountRepository accountRepository, SystemInfoSource localDataSource, RemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
      Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new DeviceManagerRepositoryImpl(accountRepository, localDataSource, remoteDataSource, ioDispatcher);
   }

   /**
    * Needs the AccountRepository and the family remote source, and no local source.
    */
   public final FamilyManagerRepository provideFamilyManagerRepository(AccountRepository accountRepository, FamilyRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new FamilyManagerRepositoryImpl(accountRepository, remoteDataSource, ioDispatcher);
   }

   /**
    * Takes a MessageRepository as the remote source and returns MessageRepositoryImpl typed as
    * ChargeMessageApi, so callers must ask for ChargeMessageApi to get it.
    */
   public final ChargeMessageApi provideChargeMessageApi(MessageRepository remoteDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new MessageRepositoryImpl(remoteDataSource, ioDispatcher);
   }

   /**
    * Depends on the UserInfoRepository, which itself needs the AccountRepository, so the push
    * repository comes after both.
    */
   public final PushRepository providePushRepository(PushDataSource remoteDataSource, UserInfoRepository userInfoRepository, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(userInfoRepository, "userInfoRepository");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new PushRepositoryImpl(remoteDataSource, userInfoRepository, ioDispatcher);
   }

   /**
    * Gets the Context together with the AccountRepository and the user-info API, and its result is
    * the input to providePushRepository.
    */
   public final UserInfoRepository provideUserInfoRepository(Context applicationContext, AccountRepository accountRepository, UserInfoApi remoteDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
      Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new UserInfoRepositoryImpl(applicationContext, accountRepository, remoteDataSource, ioDispatcher);
   }

   /**
    * Needs only the remote source and the dispatcher, and no other method here takes its result as
    * an argument.
    */
   public final VehicleManagerRepository provideVehicleManagerRepository(VehicleManagerRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new VehicleManagerRepositoryImpl(remoteDataSource, ioDispatcher);
   }

   /**
    * Last step of the chain that starts at provideAccountRepository, built from the status
    * repository and the schedule service. Each call creates another GlobalTimer.
    */
   public final GlobalTimer provideGlobalTimer(DeviceStatusRepository deviceStatusRepository, ChargingScheduleService deviceChargingConfigurationRepository, CoroutineDispatcher ioDispatcher) {
      Intrinsics.checkNotNullParameter(deviceStatusRepository, "deviceStatusRepository");
      Intrinsics.checkNotNullParameter(deviceChargingConfigurationRepository, "deviceChargingConfigurationRepository");
      Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
      return new GlobalTimer(deviceStatusRepository, deviceChargingConfigurationRepository, ioDispatcher);
   }
}
