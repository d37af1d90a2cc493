/*
 * Wires the charging app's object graph by hand for Dagger Hilt. A builder takes the
 * ApplicationContextModule and yields an application component whose 52 singleton bindings, ids 0
 * to 51, are created lazily by one switch-based provider and cached through DoubleCheck. Child
 * components chain from it in the order application, activity-retained, activity, fragment; each
 * is made by a small builder that null-checks its input and keeps references to its parents.
 * View-model components are built per request with a SavedStateHandle, and their 41 providers
 * construct a fresh view model on every call from the application component's shared singletons.
 * The activity component pairs a class-to-flag map with a view-model component builder to form the
 * view-model factory, which fragments also obtain through their activity component.
 */
package com.zenrevo.ability.charge;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import data.account.AccountRemoteDataSource;
import data.account.AccountRepository;
import app.http.adapter.ApiCallAdapterFactory;
import app.http.adapter.ApiResponseTypeAdapterFactory;
import app.update.repository.AppInfoLocalDataSource;
import app.update.repository.AppInfoRemoteDataSource;
import app.update.repository.AppInfoRepository;
import app.bluetooth.facade.BluetoothBridge;
import app.chargehistory.DeviceChargeHistoryRemoteDataSource;
import app.chargehistory.DeviceChargeHistoryRepository;
import app.charge.system.SystemInfoSource;
import app.charge.system.RemoteDataSource;
import app.charge.system.DeviceManagerRepository;
import app.ble.BleSdkService;
import app.charge.configuration.ChargingScheduleService;
import app.charge.configuration.DeviceChargingConfigurationLocalDataSource;
import app.charge.configuration.ChargingScheduleRepository;
import app.charge.configuration.DeviceConfigService;
import app.charge.configuration.DeviceConfigurationDataSource;
import app.charge.control.DeviceControlLocalDataSource;
import app.charge.control.DeviceControlRemoteDataSource;
import app.charge.control.DeviceControlRepository;
import data.source.family.FamilyManagerRepository;
import data.source.family.FamilyRemoteDataSource;
import app.device.firmware.DeviceFirmwareUpdateLocalDataSource;
import app.device.firmware.FirmwareRemoteDataSource;
import app.device.firmware.FirmwareUpdateRepository;
import app.charge.MessageRepository;
import app.charge.ChargeMessageApi;
import app.nearby.DeviceNearbyAuthDataSource;
import app.nearby.NearbyAuthApi;
import app.charge.api.ChargeApi;
import app.charge.pref.PreferencesManager;
import app.push.PushDataSource;
import app.push.PushRepository;
import app.charge.statistic.ChargingStatisticRepository;
import app.charge.statistic.ChargingStatisticSource;
import app.charge.status.DeviceStatusLocalDataSource;
import app.charge.status.DeviceStatusRemoteDataSource;
import app.charge.status.DeviceStatusRepository;
import app.timer.GlobalTimer;
import app.user.UserInfoApi;
import app.user.UserInfoRepository;
import K1.VehicleManagerRemoteDataSource;
import K1.VehicleManagerRepository;

import di.AccountRemoteDataSourceFactory;
import app.di.AccountRepositoryFactory;
import app.di.ApiClientFactory;
import di.AppInfoLocalDataSourceFactory;
import di.AppInfoRemoteDataSourceFactory;
import di.CacheFactory;
import di.ChargingLocalDataSourceFactory;
import di.ChargingRemoteDataSourceFactory;
import app.di.ChargingRepositoryFactory;
import di.ChargingStatisticRepositoryFactory;
import app.di.ChargingStatusFactory;
import app.di.ClientFactory;
import di.CommonInterceptorFactory;
import app.di.DeviceApiFactory;
import di.DeviceChargeHistoryRemoteDataSourceFactory;
import di.DeviceChargingConfigurationLocalDataSourceFactory;
import di.DeviceConfigBluetoothDataSourceFactory;
import di.DeviceConfigurationDataSourceFactory;
import di.DeviceControlLocalDataSourceFactory;
import di.DeviceControlRemoteDataSourceFactory;
import app.di.DeviceLocalRepositoryFactory;
import di.DeviceNearbyAuthDataSourceFactory;
import app.di.DeviceRepositoryFactory;
import di.DeviceStatusLocalDataSourceFactory;
import di.DeviceStatusRemoteDataSourceFactory;
import app.di.DeviceStatusRepositoryFactory;
import app.di.DispatcherFactory;
import di.FamilyRemoteDataSourceFactory;
import app.di.FirmwareRepositoryFactory;
import di.FirmwareUpdateLocalDataSourceFactory;
import di.FirmwareUpdateRemoteDataSourceFactory;
import di.JsonConverterFactory;
import app.di.LocalRepositoryFactory;
import di.MessageRemoteDataSourceFactory;
import app.di.MoshiAdapterFactory;
import di.MoshiFactory;
import app.di.NearbyRepositoryFactory;
import app.di.OkHttpBuilderFactory;
import app.di.OkHttpClientFactory;
import app.di.PreferencesClientFactory;
import app.di.PreferencesDataStoreFactory;
import app.di.PreferencesManagerFactory;
import di.PushDataSourceFactory;
import app.di.PushRepositoryFactory;
import app.di.PushSourceFactory;
import app.di.RemoteRepositoryFactory;
import app.di.RepositoryFactory;
import app.di.RequestInterceptorFactory;
import app.di.RetrofitFactory;
import app.di.SettingsRepositoryFactory;
import app.di.UpdateRepositoryFactory;
import app.di.UserInfoApiFactory;
import app.di.UserInfoRepositoryFactory;
import app.di.UserRepositoryFactory;

import app.charge.viewmodel.AccountAndSecurityViewModel;
import app.charge.viewmodel.AddDeviceViewModel;
import app.charge.viewmodel.AiAssistantViewModel;
import app.charge.viewmodel.BasicViewModel;
import app.charge.viewmodel.ChargingScheduleViewModel;
import app.charge.viewmodel.ChargingStatisticViewModel;
import app.charge.viewmodel.DeleteAccountViewModel;
import app.charge.viewmodel.DeviceChargeFinishViewModel;
import app.charge.viewmodel.DeviceChargeHistoryViewModel;
import app.charge.viewmodel.DeviceChargeStatusViewModel;
import app.charge.viewmodel.DeviceChargingModeLegacyViewModel;
import app.charge.viewmodel.DeviceChargingModeViewModel;
import app.charge.viewmodel.DeviceChargingModeViewModel2;
import app.charge.viewmodel.DeviceChargingScheduleLegacyViewModel;
import app.charge.viewmodel.DeviceChargingScheduleViewModel;
import app.charge.viewmodel.DeviceFaultViewModel;
import app.charge.viewmodel.DeviceListViewModel;
import app.charge.viewmodel.DeviceNearbyAuthViewModel;
import app.charge.viewmodel.DeviceNetworkModeViewModel;
import app.charge.viewmodel.DevicesViewModel;
import app.charge.viewmodel.FamilyManagementViewModel;
import app.charge.viewmodel.FirmwareUpdateViewModel;
import app.charge.viewmodel.ForgetDevicePinCodeViewModel;
import app.charge.viewmodel.ForgetPasswordViewModel;
import app.charge.viewmodel.HomeViewModel;
import app.charge.viewmodel.LoginViewModel;
import app.charge.viewmodel.MainViewModel;
import app.charge.viewmodel.MessageViewModel;
import app.charge.viewmodel.ModifyPasswordViewModel;
import app.charge.viewmodel.PrivacyPolicyViewModel;
import app.charge.viewmodel.RegisterViewModel;
import app.charge.viewmodel.SplashViewModel;
import app.charge.viewmodel.UpdatePasswordViewModel;
import app.charge.viewmodel.UpdatePhoneNumberViewModel;
import app.charge.viewmodel.UpdateUsernameViewModel;
import app.charge.viewmodel.UserInfoViewModel;
import app.charge.viewmodel.UserViewModel;
import app.charge.viewmodel.VehicleManagerAddDetailsViewModel;
import app.charge.viewmodel.VehicleManagerBrandViewModel;
import app.charge.viewmodel.VehicleManagerViewModel;
import app.charge.viewmodel.WelcomeViewModel;
import app.charge.viewmodel.FeatureFlagAlpha;
import app.charge.viewmodel.FeatureFlagAmber;
import app.charge.viewmodel.FeatureFlagBasil;
import app.charge.viewmodel.FeatureFlagBeta;
import app.charge.viewmodel.FeatureFlagCedar;
import app.charge.viewmodel.FeatureFlagChi;
import app.charge.viewmodel.FeatureFlagDelta;
import app.charge.viewmodel.FeatureFlagDune;
import app.charge.viewmodel.FeatureFlagEmber;
import app.charge.viewmodel.FeatureFlagEpsilon;
import app.charge.viewmodel.FeatureFlagEta;
import app.charge.viewmodel.FeatureFlagGamma;
import app.charge.viewmodel.FeatureFlagGlade;
import app.charge.viewmodel.FeatureFlagHarbor;
import app.charge.viewmodel.FeatureFlagIota;
import app.charge.viewmodel.FeatureFlagIvory;
import app.charge.viewmodel.FeatureFlagJade;
import app.charge.viewmodel.FeatureFlagKappa;
import app.charge.viewmodel.FeatureFlagKelp;
import viewmodel.FeatureFlagLambda;
import app.charge.viewmodel.FeatureFlagLark;
import app.charge.viewmodel.FeatureFlagMaple;
import app.charge.viewmodel.FeatureFlagMu;
import app.charge.viewmodel.FeatureFlagNectar;
import app.charge.viewmodel.FeatureFlagNu;
import app.charge.viewmodel.FeatureFlagOmega;
import app.charge.viewmodel.FeatureFlagOmicron;
import app.charge.viewmodel.FeatureFlagOnyx;
import app.charge.viewmodel.FeatureFlagPebble;
import app.charge.viewmodel.FeatureFlagPi;
import app.charge.viewmodel.FeatureFlagPsi;
import app.charge.viewmodel.FeatureFlagQuartz;
import app.charge.viewmodel.FeatureFlagReed;
import app.charge.viewmodel.FeatureFlagRho;
import viewmodel.FeatureFlagSage;
import app.charge.viewmodel.FeatureFlagSigma;
import app.charge.viewmodel.FeatureFlagTau;
import app.charge.viewmodel.FeatureFlagTheta;
import app.charge.viewmodel.FeatureFlagUpsilon;
import app.charge.viewmodel.FeatureFlagXi;
import app.charge.viewmodel.FeatureFlagZeta;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.moshi.MoshiConverterFactory;

import com.zenrevo.ability.charge.activity.AiAssistantActivity;
import com.zenrevo.ability.charge.fragment.HomeFragment;
import com.zenrevo.ability.charge.fragment.SplashFragment;
import com.zenrevo.ability.charge.fragment.WelcomeFragment;
import com.zenrevo.ability.charge.fragment.common.BarcodeScannerFragment;
import com.zenrevo.ability.charge.fragment.common.WebViewFragment;
import com.zenrevo.ability.charge.fragment.device.DeviceFaultFragment;
import com.zenrevo.ability.charge.fragment.device.DeviceListFragment;
import com.zenrevo.ability.charge.fragment.device.add.AddDeviceDetailsFragment;
import com.zenrevo.ability.charge.fragment.device.add.AddDeviceScannerFragment;
import com.zenrevo.ability.charge.fragment.device.add.AddDeviceTutorialFragment;
import com.zenrevo.ability.charge.fragment.device.add.ForgetDevicePinCodeFragment;
import com.zenrevo.ability.charge.fragment.device.charge.DeviceChargeFinishFragment;
import com.zenrevo.ability.charge.fragment.device.charge.DeviceChargeStatusFragment;
import com.zenrevo.ability.charge.fragment.device.charging_mode.DeviceChargingModeFragment;
import com.zenrevo.ability.charge.fragment.device.charging_mode.legacy.DeviceChargingModeLegacyFragment;
import com.zenrevo.ability.charge.fragment.device.charging_mode.v2.DeviceChargingModeV2Fragment;
import com.zenrevo.ability.charge.fragment.device.charging_schedule.DeviceChargingScheduleAddFragment;
import com.zenrevo.ability.charge.fragment.device.charging_schedule.DeviceChargingScheduleOverviewFragment;
import com.zenrevo.ability.charge.fragment.device.charging_schedule.legacy.DeviceChargingScheduleLegacyAddFragment;
import com.zenrevo.ability.charge.fragment.device.charging_schedule.v2.DeviceChargingScheduleV2OverviewChildFragment;
import com.zenrevo.ability.charge.fragment.device.charging_schedule.v2.DeviceChargingScheduleV2OverviewFragment;
import com.zenrevo.ability.charge.fragment.device.firmware_update.FirmwareUpdateFragment;
import com.zenrevo.ability.charge.fragment.device.history.DeviceChargeHistoryFragment;
import com.zenrevo.ability.charge.fragment.device.nearby_auth.NearbyAuthFragment;
import com.zenrevo.ability.charge.fragment.device.network_mode.NetworkModeFragment;
import com.zenrevo.ability.charge.fragment.home.DeviceHomeItemFragment;
import com.zenrevo.ability.charge.fragment.home.DevicesFragment;
import com.zenrevo.ability.charge.fragment.home.MessageFragment;
import com.zenrevo.ability.charge.fragment.home.UserFragment;
import com.zenrevo.ability.charge.fragment.user.AccountAndSecurityFragment;
import com.zenrevo.ability.charge.fragment.user.ChargingStatisticFragment;
import com.zenrevo.ability.charge.fragment.user.DeleteAccountFragment;
import com.zenrevo.ability.charge.fragment.user.ForgetPasswordEnterPasswordFragment;
import com.zenrevo.ability.charge.fragment.user.ForgetPasswordEnterUsernameFragment;
import com.zenrevo.ability.charge.fragment.user.HelpFragment;
import com.zenrevo.ability.charge.fragment.user.LoginFragment;
import com.zenrevo.ability.charge.fragment.user.PrivacyPolicyFragment;
import com.zenrevo.ability.charge.fragment.user.RegisterFragment;
import com.zenrevo.ability.charge.fragment.user.UpdatePasswordFragment;
import com.zenrevo.ability.charge.fragment.user.UpdateUsernameFragment;
import com.zenrevo.ability.charge.fragment.user.UserInfoFragment;
import com.zenrevo.ability.charge.fragment.user.family_management.FamilyManagementFragment;
import com.zenrevo.ability.charge.fragment.user.modify_password.ModifyPasswordEnterNewPasswordFragment;
import com.zenrevo.ability.charge.fragment.user.modify_password.ModifyPasswordEnterSmsCodeFragment;
import com.zenrevo.ability.charge.fragment.user.update_phone_number.UpdatePhoneNumberEnterNewPhoneNumberFragment;
import com.zenrevo.ability.charge.fragment.user.update_phone_number.UpdatePhoneNumberEnterSmsCodeFragment;
import com.zenrevo.ability.charge.fragment.user.update_phone_number.UpdatePhoneNumberTutorialFragment;
import com.zenrevo.ability.charge.fragment.user.vehicle_management.VehicleManagerAddDetailsFragment;
import com.zenrevo.ability.charge.fragment.user.vehicle_management.VehicleManagerBrandFragment;
import com.zenrevo.ability.charge.fragment.user.vehicle_management.VehicleManagerFragment;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Serves as the outer holder: callers reach the graph only through the static builder(), and every
 * nested implementation class is private.
 */
public final class ChargeAppComponent {
  /**
   * Returns a new builder on each call; builders are not shared, so two calls can yield two
   * independent application components, each with its own set of singletons.
   */
  public static ChargeAppComponentBuilder builder() {
    return new ChargeAppComponentBuilder();
  }

  /**
   * Collects the one required module; build() may be called more than once, and each call creates
   * a separate AppComponentImpl over the same module.
   */
  public static final class ChargeAppComponentBuilder {
    /**
     * Stays null until appModule(...) is called; build() rejects that state.
     */
    private ApplicationContextModule appModule;

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module is refused
     * here rather than at build time; a second call replaces the first module.
     */
    public ChargeAppComponentBuilder appModule(ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when the module was never set;
     * otherwise the module goes to the component constructor, which wires all providers without
     * creating any binding yet.
     */
    public ApplicationBase build() {
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      return new AppComponentImpl(appModule);
    }

    /**
     * Private, so builder() is the only way to obtain an instance.
     */
    private ChargeAppComponentBuilder() {
    }
  }

  /**
   * Application-level component: owns one DoubleCheck-wrapped provider per singleton binding,
   * exposes them to nested providers through static getters and starts the activity-retained
   * chain. Nothing is constructed when the component is created; each binding is built on its
   * first get() and reused afterwards for the life of this component.
   */
  private static final class AppComponentImpl extends ApplicationBase {
    /**
     * Binding 25, built from the shared ChargeApi (binding 4). Like every Provider field here it
     * is assigned only in initialize.
     */
    private Provider<FamilyRemoteDataSource> familyRemoteFactory;

    /**
     * Binding 24, built by UpdateRepositoryFactory from the account repository (0) and the family
     * remote source (25).
     */
    private Provider<FamilyManagerRepository> familyManagerRepositoryFactory;

    /**
     * Binding 27: ChargingStatisticRepositoryFactory over the shared ChargeApi.
     */
    private Provider<ChargingStatisticRepository> chargingStatisticRepositoryFactory;

    /**
     * Binding 26: RemoteRepositoryFactory wraps the statistic repository (27); view model 3 reads
     * this one.
     */
    private Provider<ChargingStatisticSource> chargingStatisticSourceFactory;

    /**
     * Binding 29, built over the shared BleSdkService (binding 14).
     */
    private Provider<DeviceStatusLocalDataSource> deviceStatusLocalFactory;

    /**
     * Binding 30, built over the shared ChargeApi.
     */
    private Provider<DeviceStatusRemoteDataSource> deviceStatusRemoteFactory;

    /**
     * Binding 28, produced by SettingsRepositoryFactory from bindings 0, 29 and 30; bindings 33,
     * 36 and 37 take it as an input.
     */
    private Provider<DeviceStatusRepository> deviceStatusRepositoryFactory;

    /**
     * Binding 32, built over the shared ChargeApi.
     */
    private Provider<DeviceChargeHistoryRemoteDataSource> deviceChargeHistoryRemoteFactory;

    /**
     * Binding 31: RepositoryFactory over the history remote source (32).
     */
    private Provider<DeviceChargeHistoryRepository> deviceChargeHistoryRepositoryFactory;

    /**
     * Binding 34, built over the shared BleSdkService.
     */
    private Provider<DeviceControlLocalDataSource> deviceControlLocalFactory;

    /**
     * Binding 35, built over the shared ChargeApi.
     */
    private Provider<DeviceControlRemoteDataSource> deviceControlRemoteFactory;

    /**
     * Binding 33, built by DeviceStatusRepositoryFactory from bindings 0, 28, 34 and 35.
     */
    private Provider<DeviceControlRepository> deviceControlRepositoryFactory;

    /**
     * Binding 38, built over the shared BleSdkService.
     */
    private Provider<DeviceChargingConfigurationLocalDataSource> deviceChargingConfigLocalFactory;

    /**
     * Binding 39: holds the ChargingScheduleRepository that DeviceConfigurationDataSourceFactory
     * builds from the shared ChargeApi.
     */
    private Provider<ChargingScheduleRepository> deviceConfigDataSourceFactory;

    /**
     * Binding 37: DeviceRepositoryFactory combines bindings 0, 28, 38 and 39 into the
     * ChargingScheduleService read by eight view models and by the timer (36).
     */
    private Provider<ChargingScheduleService> chargingScheduleServiceFactory;

    /**
     * Binding 36: ChargingStatusFactory builds the GlobalTimer from the status repository (28) and
     * the schedule service (37); view models 7, 18 and 24 share it.
     */
    private Provider<GlobalTimer> globalTimerFactory;

    /**
     * Binding 41, built over the shared BluetoothBridge (15).
     */
    private Provider<DeviceConfigurationDataSource> deviceConfigBluetoothFactory;

    /**
     * Binding 40: DeviceLocalRepositoryFactory over binding 41; only view model 17 reads it.
     */
    private Provider<DeviceConfigService> deviceConfigServiceFactory;

    /**
     * Binding 43, built over the shared ChargeApi.
     */
    private Provider<FirmwareRemoteDataSource> firmwareUpdateRemoteFactory;

    /**
     * Binding 42, combining the local firmware source (13) and the remote one (43).
     */
    private Provider<FirmwareUpdateRepository> firmwareUpdateRepositoryFactory;

    /**
     * Binding 45: a MessageRepository built from the shared ChargeApi.
     */
    private Provider<MessageRepository> messageRemoteFactory;

    /**
     * Binding 44: the ChargeMessageApi that PushRepositoryFactory builds over binding 45.
     */
    private Provider<ChargeMessageApi> messageRepositoryFactory;

    /**
     * Binding 46: UserRepositoryFactory over the push source (18) and the user-info repository
     * (19).
     */
    private Provider<PushRepository> pushRepositoryFactory;

    /**
     * Binding 48, built from the application Context and PreferencesManager (1).
     */
    private Provider<AppInfoLocalDataSource> appInfoLocalFactory;

    /**
     * Binding 49, built over the shared ChargeApi.
     */
    private Provider<AppInfoRemoteDataSource> appInfoRemoteFactory;

    /**
     * Binding 47, combining bindings 48 and 49.
     */
    private Provider<AppInfoRepository> appInfoRepositoryFactory;

    /**
     * Binding 51, built by DeviceApiFactory from the shared ChargeApi.
     */
    private Provider<VehicleManagerRemoteDataSource> vehicleManagerRemoteFactory;

    /**
     * Binding 50: PushSourceFactory over binding 51.
     */
    private Provider<VehicleManagerRepository> vehicleManagerRepositoryFactory;

    /**
     * Binding 2: the Preferences DataStore created from the application Context;
     * PreferencesManager (1) is its only direct reader in this component.
     */
    private Provider<DataStore<Preferences>> preferencesDataStoreFactory;

    /**
     * Binding 1, wrapping the DataStore; every reader receives this one instance.
     */
    private Provider<PreferencesManager> preferencesManagerFactory;

    /**
     * Binding 6: an Interceptor built from the Context and PreferencesManager.
     */
    private Provider<Interceptor> requestInterceptorFactory;

    /**
     * Binding 7: the second Interceptor, built from the Context alone by CommonInterceptorFactory.
     */
    private Provider<Interceptor> clientSessionFactory;

    /**
     * Binding 8: the HttpLoggingInterceptor from CacheFactory, which takes no inputs.
     */
    private Provider<HttpLoggingInterceptor> cacheFactory;

    /**
     * Binding 5: the single OkHttpClient, assembled from a fresh builder and bindings 6, 7 and 8.
     */
    private Provider<OkHttpClient> okHttpClientFactory;

    /**
     * Binding 11: the type adapter factory passed into Moshi by binding 10.
     */
    private Provider<ApiResponseTypeAdapterFactory> moshiAdapterFactory;

    /**
     * Binding 10: the Moshi instance built over binding 11.
     */
    private Provider<Moshi> converterFactory;

    /**
     * Binding 9: the Retrofit converter made from Moshi (10).
     */
    private Provider<MoshiConverterFactory> moshiFactory;

    /**
     * Binding 12: a call adapter factory with no inputs.
     */
    private Provider<ApiCallAdapterFactory> apiClientFactory;

    /**
     * Binding 4: the ChargeApi built from the client (5), converter (9) and call adapter (12);
     * fourteen other bindings take this one instance.
     */
    private Provider<ChargeApi> retrofitFactory;

    /**
     * Binding 3, built over ChargeApi; only binding 0 reads it.
     */
    private Provider<AccountRemoteDataSource> accountRemoteDataSourceFactory;

    /**
     * Binding 15: a BluetoothBridge from ClientFactory, taking no inputs; bindings 14, 17 and 41
     * share it.
     */
    private Provider<BluetoothBridge> clientFactory;

    /**
     * Binding 17, built from ChargeApi and the BluetoothBridge.
     */
    private Provider<DeviceNearbyAuthDataSource> nearbyAuthDataSourceFactory;

    /**
     * Binding 16: the NearbyAuthApi from NearbyRepositoryFactory over the Context and binding 17.
     */
    private Provider<NearbyAuthApi> nearbyRepositoryFactory;

    /**
     * Binding 14: the BleSdkService from PreferencesClientFactory; it feeds bindings 13, 22, 29,
     * 34 and 38 and view model 9.
     */
    private Provider<BleSdkService> preferencesClientFactory;

    /**
     * Binding 13, built from the Context, PreferencesManager and BleSdkService.
     */
    private Provider<DeviceFirmwareUpdateLocalDataSource> firmwareUpdateLocalFactory;

    /**
     * Binding 18, built from the Context alone; read by bindings 0 and 46.
     */
    private Provider<PushDataSource> pushDataSourceFactory;

    /**
     * Binding 0: the AccountRepository, read by bindings 19, 21, 24, 28, 33 and 37 and by sixteen
     * view models.
     */
    private Provider<AccountRepository> accountRepositoryFactory;

    /**
     * Binding 20, built over ChargeApi.
     */
    private Provider<UserInfoApi> userInfoApiFactory;

    /**
     * Binding 19, built from the Context, the account repository (0) and binding 20.
     */
    private Provider<UserInfoRepository> userInfoRepositoryFactory;

    /**
     * Binding 22: a SystemInfoSource built over BleSdkService.
     */
    private Provider<SystemInfoSource> chargingLocalFactory;

    /**
     * Binding 23: a RemoteDataSource built over ChargeApi.
     */
    private Provider<RemoteDataSource> chargingRemoteFactory;

    /**
     * Binding 21: ChargingRepositoryFactory joins bindings 0, 22 and 23 into the
     * DeviceManagerRepository.
     */
    private Provider<DeviceManagerRepository> chargingRepositoryFactory;

    /**
     * Self reference handed to each ServiceProvider; as a field initializer it is set before the
     * constructor body runs, so initialize never sees it null.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Source of the application Context for bindings 2, 6, 7, 13, 16, 18, 19 and 48; set once in
     * the constructor.
     */
    private final ApplicationContextModule appModule;

    /**
     * Static accessors like this one return the field itself as a raw Provider, read at the moment
     * of the call, so a nested provider sees whatever initialize stored; callers cast the result
     * of get() to the expected type, and a wrong cast fails only at run time.
     */
    static Provider getDeviceControlRepositoryFactory(AppComponentImpl component) {
      return component.deviceControlRepositoryFactory;
    }

    /**
     * Returns binding 13, read by bindings 0 and 42.
     */
    static Provider getFirmwareUpdateLocalFactory(AppComponentImpl component) {
      return component.firmwareUpdateLocalFactory;
    }

    /**
     * Returns binding 43, read only by binding 42.
     */
    static Provider getFirmwareUpdateRemoteFactory(AppComponentImpl component) {
      return component.firmwareUpdateRemoteFactory;
    }

    /**
     * Returns binding 42, read by view models 18 and 20.
     */
    static Provider getFirmwareUpdateRepositoryFactory(AppComponentImpl component) {
      return component.firmwareUpdateRepositoryFactory;
    }

    /**
     * Returns binding 22, read only by binding 21.
     */
    static Provider getChargingLocalFactory(AppComponentImpl component) {
      return component.chargingLocalFactory;
    }

    /**
     * Returns binding 17, read only by binding 16.
     */
    static Provider getNearbyAuthDataSourceFactory(AppComponentImpl component) {
      return component.nearbyAuthDataSourceFactory;
    }

    /**
     * Returns binding 16, read by binding 14 and by view models 15 and 16.
     */
    static Provider getNearbyRepositoryFactory(AppComponentImpl component) {
      return component.nearbyRepositoryFactory;
    }

    static Provider getChargingRemoteFactory(AppComponentImpl component) {
      return component.chargingRemoteFactory;
    }

    /**
     * Returns binding 21, the DeviceManagerRepository read by twelve view models.
     */
    static Provider getChargingRepositoryFactory(AppComponentImpl component) {
      return component.chargingRepositoryFactory;
    }

    static Provider getDeviceStatusLocalFactory(AppComponentImpl component) {
      return component.deviceStatusLocalFactory;
    }

    static Provider getDeviceStatusRemoteFactory(AppComponentImpl component) {
      return component.deviceStatusRemoteFactory;
    }

    /**
     * Returns binding 28; bindings 33, 36 and 37 and nine view models read it.
     */
    static Provider getDeviceStatusRepositoryFactory(AppComponentImpl component) {
      return component.deviceStatusRepositoryFactory;
    }

    static Provider getFamilyRemoteFactory(AppComponentImpl component) {
      return component.familyRemoteFactory;
    }

    static Provider getFamilyManagerRepositoryFactory(AppComponentImpl component) {
      return component.familyManagerRepositoryFactory;
    }

    /**
     * Returns binding 8, the HttpLoggingInterceptor.
     */
    static Provider getCacheFactory(AppComponentImpl component) {
      return component.cacheFactory;
    }

    static Provider getMessageRemoteFactory(AppComponentImpl component) {
      return component.messageRemoteFactory;
    }

    static Provider getMessageRepositoryFactory(AppComponentImpl component) {
      return component.messageRepositoryFactory;
    }

    /**
     * Returns binding 9, the converter factory rather than Moshi itself; binding 4 is its only
     * reader.
     */
    static Provider getMoshiFactory(AppComponentImpl component) {
      return component.moshiFactory;
    }

    /**
     * Returns binding 10, the Moshi instance; only binding 9 reads it.
     */
    static Provider getConverterFactory(AppComponentImpl component) {
      return component.converterFactory;
    }

    static Provider getPreferencesDataStoreFactory(AppComponentImpl component) {
      return component.preferencesDataStoreFactory;
    }

    /**
     * Returns binding 1, read by bindings 0, 6, 13, 14 and 48 and by eight view models.
     */
    static Provider getPreferencesManagerFactory(AppComponentImpl component) {
      return component.preferencesManagerFactory;
    }

    static Provider getPushDataSourceFactory(AppComponentImpl component) {
      return component.pushDataSourceFactory;
    }

    static Provider getPushRepositoryFactory(AppComponentImpl component) {
      return component.pushRepositoryFactory;
    }

    static Provider getUserInfoApiFactory(AppComponentImpl component) {
      return component.userInfoApiFactory;
    }

    /**
     * Returns binding 19, read by binding 46 and by view models 0, 16, 24, 31, 33, 34, 35 and 36.
     */
    static Provider getUserInfoRepositoryFactory(AppComponentImpl component) {
      return component.userInfoRepositoryFactory;
    }

    static Provider getVehicleManagerRemoteFactory(AppComponentImpl component) {
      return component.vehicleManagerRemoteFactory;
    }

    static Provider getVehicleManagerRepositoryFactory(AppComponentImpl component) {
      return component.vehicleManagerRepositoryFactory;
    }

    /**
     * Returns binding 36, the GlobalTimer.
     */
    static Provider getGlobalTimerFactory(AppComponentImpl component) {
      return component.globalTimerFactory;
    }

    /**
     * Returns the BluetoothBridge provider (15).
     */
    static Provider getClientFactory(AppComponentImpl component) {
      return component.clientFactory;
    }

    /**
     * Returns the module rather than a Provider; bindings pass it to
     * ApplicationContextModule_ProvideContextFactory.provideContext to obtain the Context at
     * construction time.
     */
    static ApplicationContextModule getAppModule(AppComponentImpl component) {
      return component.appModule;
    }

    /**
     * Returns the BleSdkService provider (14).
     */
    static Provider getPreferencesClientFactory(AppComponentImpl component) {
      return component.preferencesClientFactory;
    }

    /**
     * Returns the call adapter provider (12), read only by binding 4.
     */
    static Provider getApiClientFactory(AppComponentImpl component) {
      return component.apiClientFactory;
    }

    /**
     * Assigns all 52 provider fields, each wrapping a ServiceProvider with a distinct id from 0 to
     * 51 in DoubleCheck, which builds the value on the first get(), under a lock, and returns that
     * cached instance afterwards. No get() happens here, and providers read sibling fields only
     * when invoked, so assignment order does not affect correctness; what matters is that every
     * field is set before anything requests a binding.
     */
    private void initialize(ApplicationContextModule appModuleParam) {
      // The order is dependency-first: it matches the order in which instances finish building
      // when binding 0 is first requested, 2, 1, 6, 7, 8, 5, 11, 10, 9, 12, 4, 3, 15, 17, 16, 14,
      // 13, 18 and then 0, and each later field also follows everything its binding reads.
      this.preferencesDataStoreFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 2));
      this.preferencesManagerFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 1));
      this.requestInterceptorFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 6));
      this.clientSessionFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 7));
      this.cacheFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 8));
      // Binding 5 follows 6, 7 and 8, the three interceptors it is built from.
      this.okHttpClientFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 5));
      this.moshiAdapterFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 11));
      this.converterFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 10));
      this.moshiFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 9));
      this.apiClientFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 12));
      // ChargeApi (4) is listed after the client, the converter chain and the call adapter it
      // needs.
      this.retrofitFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 4));
      this.accountRemoteDataSourceFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 3));
      this.clientFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 15));
      this.nearbyAuthDataSourceFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 17));
      this.nearbyRepositoryFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 16));
      this.preferencesClientFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 14));
      this.firmwareUpdateLocalFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 13));
      this.pushDataSourceFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 18));
      // Binding 0 comes only after 1, 3, 13 and 18, its four provider inputs.
      this.accountRepositoryFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 0));
      this.userInfoApiFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 20));
      this.userInfoRepositoryFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 19));
      this.chargingLocalFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 22));
      this.chargingRemoteFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 23));
      this.chargingRepositoryFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 21));
      this.familyRemoteFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 25));
      this.familyManagerRepositoryFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 24));
      this.chargingStatisticRepositoryFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 27));
      this.chargingStatisticSourceFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 26));
      this.deviceStatusLocalFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 29));
      this.deviceStatusRemoteFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 30));
      this.deviceStatusRepositoryFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 28));
      this.deviceChargeHistoryRemoteFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 32));
      this.deviceChargeHistoryRepositoryFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 31));
      this.deviceControlLocalFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 34));
      this.deviceControlRemoteFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 35));
      this.deviceControlRepositoryFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 33));
      this.deviceChargingConfigLocalFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 38));
      this.deviceConfigDataSourceFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 39));
      this.chargingScheduleServiceFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 37));
      // The timer (36) follows the schedule service (37) it is built from.
      this.globalTimerFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 36));
      this.deviceConfigBluetoothFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 41));
      this.deviceConfigServiceFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 40));
      this.firmwareUpdateRemoteFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 43));
      this.firmwareUpdateRepositoryFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 42));
      this.messageRemoteFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 45));
      this.messageRepositoryFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 44));
      this.pushRepositoryFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 46));
      this.appInfoLocalFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 48));
      this.appInfoRemoteFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 49));
      this.appInfoRepositoryFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 47));
      this.vehicleManagerRemoteFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 51));
      this.vehicleManagerRepositoryFactory = DoubleCheck.provider(new ServiceProvider<>(appComponentImpl, 50));
    }

    /**
     * Returns the OkHttpClient provider (5); only binding 4 reads it.
     */
    static Provider getOkHttpClientFactory(AppComponentImpl component) {
      return component.okHttpClientFactory;
    }

    /**
     * Returns the first Interceptor (6); binding 5 passes it ahead of binding 7.
     */
    static Provider getRequestInterceptorFactory(AppComponentImpl component) {
      return component.requestInterceptorFactory;
    }

    static Provider getMoshiAdapterFactory(AppComponentImpl component) {
      return component.moshiAdapterFactory;
    }

    /**
     * Returns the ChargeApi provider (4), read by bindings 3, 17, 20, 23, 25, 27, 30, 32, 35, 39,
     * 43, 45, 49 and 51.
     */
    static Provider getRetrofitFactory(AppComponentImpl component) {
      return component.retrofitFactory;
    }

    static Provider getAccountRemoteDataSourceFactory(AppComponentImpl component) {
      return component.accountRemoteDataSourceFactory;
    }

    /**
     * Returns binding 0; the field lists its readers.
     */
    static Provider getAccountRepositoryFactory(AppComponentImpl component) {
      return component.accountRepositoryFactory;
    }

    static Provider getAppInfoLocalFactory(AppComponentImpl component) {
      return component.appInfoLocalFactory;
    }

    static Provider getAppInfoRemoteFactory(AppComponentImpl component) {
      return component.appInfoRemoteFactory;
    }

    static Provider getAppInfoRepositoryFactory(AppComponentImpl component) {
      return component.appInfoRepositoryFactory;
    }

    static Provider getChargingStatisticRepositoryFactory(AppComponentImpl component) {
      return component.chargingStatisticRepositoryFactory;
    }

    static Provider getChargingStatisticSourceFactory(AppComponentImpl component) {
      return component.chargingStatisticSourceFactory;
    }

    /**
     * Returns the second Interceptor (7), passed to binding 5 after binding 6.
     */
    static Provider getClientSessionFactory(AppComponentImpl component) {
      return component.clientSessionFactory;
    }

    static Provider getDeviceChargeHistoryRemoteFactory(AppComponentImpl component) {
      return component.deviceChargeHistoryRemoteFactory;
    }

    static Provider getDeviceChargeHistoryRepositoryFactory(AppComponentImpl component) {
      return component.deviceChargeHistoryRepositoryFactory;
    }

    static Provider getDeviceChargingConfigLocalFactory(AppComponentImpl component) {
      return component.deviceChargingConfigLocalFactory;
    }

    static Provider getDeviceConfigDataSourceFactory(AppComponentImpl component) {
      return component.deviceConfigDataSourceFactory;
    }

    static Provider getChargingScheduleServiceFactory(AppComponentImpl component) {
      return component.chargingScheduleServiceFactory;
    }

    static Provider getDeviceConfigBluetoothFactory(AppComponentImpl component) {
      return component.deviceConfigBluetoothFactory;
    }

    static Provider getDeviceConfigServiceFactory(AppComponentImpl component) {
      return component.deviceConfigServiceFactory;
    }

    static Provider getDeviceControlLocalFactory(AppComponentImpl component) {
      return component.deviceControlLocalFactory;
    }

    static Provider getDeviceControlRemoteFactory(AppComponentImpl component) {
      return component.deviceControlRemoteFactory;
    }

    /**
     * Empty body: injecting MainApplication sets no fields on it.
     */
    @Override
    public void injectMainApplication(MainApplication application) {
    }

    /**
     * Returns the shared immutable empty set from Collections, so this component contributes no
     * values; the raw EMPTY_SET is used unchecked as Set<Boolean>.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.EMPTY_SET;
    }

    /**
     * Each call returns a new builder tied to this component, so every retained component built
     * from it reads the same application singletons.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    /**
     * The module must be stored before any binding is requested, because bindings that need a
     * Context read it through getAppModule; initialize only wires providers and builds nothing.
     */
    private AppComponentImpl(ApplicationContextModule appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);
    }

    /**
     * Links an id to one construction recipe. It keeps no cached value itself: caching comes from
     * the DoubleCheck wrapper in initialize, so calling a bare ServiceProvider twice would build
     * two objects.
     */
    private static final class ServiceProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      /**
       * Selects the switch case in get(); valid values are 0 to 51, each used by exactly one
       * field.
       */
      private final int id;

      /**
       * Stores both values without checking; an unknown id fails only when get() runs.
       */
      ServiceProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      // Creates the singleton binding selected by id.
      @Override
      public T get() {
        // Each case calls one static provide method and fetches inputs through the component's
        // DoubleCheck fields, so shared inputs are the cached instances and missing ones are built
        // on the spot, recursively. DispatcherFactory.provide() and OkHttpBuilderFactory.provide()
        // are called directly and are not held in any field here. The (T) casts are unchecked, so
        // an id paired with the wrong field type surfaces as a ClassCastException where the value
        // is used.
        switch (id) {
          // Worked example: the first request for id 0 evaluates arguments left to right, building
          // 1 (which first builds 2), then 3 (which builds 4, and 4 builds 5 with 6, 7 and 8, then
          // 9 with 10 and 11, then 12), then 13 (which builds 14, 15, 16 and 17, reusing 1 and 4),
          // then 18, so nineteen singletons exist after one call.
          case 0:
            return (T) AccountRepositoryFactory.provide((PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(), (AccountRemoteDataSource) AppComponentImpl.getAccountRemoteDataSourceFactory(appComponentImpl).get(), (DeviceFirmwareUpdateLocalDataSource) AppComponentImpl.getFirmwareUpdateLocalFactory(appComponentImpl).get(),
                (PushDataSource) AppComponentImpl.getPushDataSourceFactory(appComponentImpl).get(), DispatcherFactory.provide());
          // Reads the DataStore (2); this is the only place binding 2 is consumed.
          case 1:
            return (T) PreferencesManagerFactory.provide((DataStore) AppComponentImpl.getPreferencesDataStoreFactory(appComponentImpl).get());
          // Creates the preferences DataStore from the application Context supplied by the module.
          case 2:
            return (T) PreferencesDataStoreFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)));
          // Needs only ChargeApi, so the first request here builds the whole network stack behind
          // it, bindings 4 through 12.
          case 3:
            return (T) AccountRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          // Arguments are built in order: client (5), converter (9) and call adapter (12).
          case 4:
            return (T) RetrofitFactory.provide((OkHttpClient) AppComponentImpl.getOkHttpClientFactory(appComponentImpl).get(), (MoshiConverterFactory) AppComponentImpl.getMoshiFactory(appComponentImpl).get(), (ApiCallAdapterFactory) AppComponentImpl.getApiClientFactory(appComponentImpl).get());
          // Both interceptor arguments are typed Interceptor, so swapping 6 and 7 would still
          // compile; their positions must match OkHttpClientFactory.provide. The builder from
          // OkHttpBuilderFactory is requested inside this case, so only once while binding 5 stays
          // cached.
          case 5:
            return (T) OkHttpClientFactory.provide(OkHttpBuilderFactory.provide(), (Interceptor) AppComponentImpl.getRequestInterceptorFactory(appComponentImpl).get(), (Interceptor) AppComponentImpl.getClientSessionFactory(appComponentImpl).get(), (HttpLoggingInterceptor) AppComponentImpl.getCacheFactory(appComponentImpl).get());
          // Reads PreferencesManager (1); if 1 has not been built yet it is built here, together
          // with its DataStore.
          case 6:
            return (T) RequestInterceptorFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get());
          // Needs the Context only.
          case 7:
            return (T) CommonInterceptorFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)));
          // Takes no inputs.
          case 8:
            return (T) CacheFactory.provide();
          // Wraps the Moshi instance (10) in a Retrofit converter.
          case 9:
            return (T) JsonConverterFactory.provide((Moshi) AppComponentImpl.getConverterFactory(appComponentImpl).get());
          // Builds Moshi with the response type adapter factory (11).
          case 10:
            return (T) MoshiFactory.provide((ApiResponseTypeAdapterFactory) AppComponentImpl.getMoshiAdapterFactory(appComponentImpl).get());
          case 11:
            return (T) MoshiAdapterFactory.provide();
          // Takes no inputs; the result becomes the call adapter of ChargeApi.
          case 12:
            return (T) ApiClientFactory.provide();
          // Requesting this before id 0 still builds 1, 14, 15, 16, 17 and, through 17, the
          // network stack behind ChargeApi.
          case 13:
            return (T) FirmwareUpdateLocalDataSourceFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(), (BleSdkService) AppComponentImpl.getPreferencesClientFactory(appComponentImpl).get());
          // Argument order: PreferencesManager, a dispatcher from DispatcherFactory, the
          // BluetoothBridge (15) and the NearbyAuthApi (16); 16 reaches binding 15 again through
          // 17, so all of them share one bridge.
          case 14:
            return (T) PreferencesClientFactory.provide((PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(), DispatcherFactory.provide(), (BluetoothBridge) AppComponentImpl.getClientFactory(appComponentImpl).get(),
                (NearbyAuthApi) AppComponentImpl.getNearbyRepositoryFactory(appComponentImpl).get());
          // Takes no inputs; the resulting bridge is shared by bindings 14, 17 and 41.
          case 15:
            return (T) ClientFactory.provide();
          // Builds the nearby auth data source (17) before creating the API from it.
          case 16:
            return (T) NearbyRepositoryFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)), (DeviceNearbyAuthDataSource) AppComponentImpl.getNearbyAuthDataSourceFactory(appComponentImpl).get(), DispatcherFactory.provide());
          // Reads ChargeApi and the bridge; both are cached, so no second network stack or bridge
          // appears.
          case 17:
            return (T) DeviceNearbyAuthDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get(), (BluetoothBridge) AppComponentImpl.getClientFactory(appComponentImpl).get());
          // Needs the Context only; shared by bindings 0 and 46.
          case 18:
            return (T) PushDataSourceFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)));
          // Pulls the account repository (0), so a first request here also builds the nineteen
          // singletons of id 0, then binding 20.
          case 19:
            return (T) UserInfoRepositoryFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)), (AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (UserInfoApi) AppComponentImpl.getUserInfoApiFactory(appComponentImpl).get(),
                DispatcherFactory.provide());
          // Thin wrapper over ChargeApi.
          case 20:
            return (T) UserInfoApiFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          // Joins the account repository with the BLE-backed source (22) and the API-backed source
          // (23).
          case 21:
            return (T) ChargingRepositoryFactory.provide((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (SystemInfoSource) AppComponentImpl.getChargingLocalFactory(appComponentImpl).get(), (RemoteDataSource) AppComponentImpl.getChargingRemoteFactory(appComponentImpl).get(),
                DispatcherFactory.provide());
          // Reuses the shared BleSdkService; the same instance reaches bindings 13, 29, 34 and 38.
          case 22:
            return (T) ChargingLocalDataSourceFactory.provide((BleSdkService) AppComponentImpl.getPreferencesClientFactory(appComponentImpl).get());
          // Reuses the shared ChargeApi.
          case 23:
            return (T) ChargingRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          // Family manager repository: account repository plus the family remote source (25).
          case 24:
            return (T) UpdateRepositoryFactory.provide((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (FamilyRemoteDataSource) AppComponentImpl.getFamilyRemoteFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 25:
            return (T) FamilyRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          // Statistic source over the statistic repository (27).
          case 26:
            return (T) RemoteRepositoryFactory.provide((ChargingStatisticRepository) AppComponentImpl.getChargingStatisticRepositoryFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 27:
            return (T) ChargingStatisticRepositoryFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          // Status repository from the account repository and the local (29) and remote (30)
          // status sources.
          case 28:
            return (T) SettingsRepositoryFactory.provide((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (DeviceStatusLocalDataSource) AppComponentImpl.getDeviceStatusLocalFactory(appComponentImpl).get(), (DeviceStatusRemoteDataSource) AppComponentImpl.getDeviceStatusRemoteFactory(appComponentImpl).get(),
                DispatcherFactory.provide());
          case 29:
            return (T) DeviceStatusLocalDataSourceFactory.provide((BleSdkService) AppComponentImpl.getPreferencesClientFactory(appComponentImpl).get());
          case 30:
            return (T) DeviceStatusRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          // History repository over its remote source (32).
          case 31:
            return (T) RepositoryFactory.provide((DeviceChargeHistoryRemoteDataSource) AppComponentImpl.getDeviceChargeHistoryRemoteFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 32:
            return (T) DeviceChargeHistoryRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          // The control repository takes the status repository (28) as an input, so 28 is always
          // built before 33 finishes.
          case 33:
            return (T) DeviceStatusRepositoryFactory.provide((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), (DeviceControlLocalDataSource) AppComponentImpl.getDeviceControlLocalFactory(appComponentImpl).get(),
                (DeviceControlRemoteDataSource) AppComponentImpl.getDeviceControlRemoteFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 34:
            return (T) DeviceControlLocalDataSourceFactory.provide((BleSdkService) AppComponentImpl.getPreferencesClientFactory(appComponentImpl).get());
          case 35:
            return (T) DeviceControlRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          // GlobalTimer from the status repository (28) and the schedule service (37); a first
          // request here builds 37 and, through it, 38 and 39.
          case 36:
            return (T) ChargingStatusFactory.provide((DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), (ChargingScheduleService) AppComponentImpl.getChargingScheduleServiceFactory(appComponentImpl).get(), DispatcherFactory.provide());
          // Schedule service from the account repository (0), the status repository (28), the
          // local configuration source (38) and the ChargingScheduleRepository held by binding 39.
          case 37:
            return (T) DeviceRepositoryFactory.provide((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), (DeviceChargingConfigurationLocalDataSource) AppComponentImpl.getDeviceChargingConfigLocalFactory(appComponentImpl).get(),
                (ChargingScheduleRepository) AppComponentImpl.getDeviceConfigDataSourceFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 38:
            return (T) DeviceChargingConfigurationLocalDataSourceFactory.provide((BleSdkService) AppComponentImpl.getPreferencesClientFactory(appComponentImpl).get());
          case 39:
            return (T) DeviceConfigurationDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          // Configuration service over the bridge-based data source (41).
          case 40:
            return (T) DeviceLocalRepositoryFactory.provide((DeviceConfigurationDataSource) AppComponentImpl.getDeviceConfigBluetoothFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 41:
            return (T) DeviceConfigBluetoothDataSourceFactory.provide((BluetoothBridge) AppComponentImpl.getClientFactory(appComponentImpl).get());
          // Firmware repository from the local source (13) and the remote source (43).
          case 42:
            return (T) FirmwareRepositoryFactory.provide((DeviceFirmwareUpdateLocalDataSource) AppComponentImpl.getFirmwareUpdateLocalFactory(appComponentImpl).get(), (FirmwareRemoteDataSource) AppComponentImpl.getFirmwareUpdateRemoteFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 43:
            return (T) FirmwareUpdateRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          // Builds the ChargeMessageApi over the MessageRepository of binding 45.
          case 44:
            return (T) PushRepositoryFactory.provide((MessageRepository) AppComponentImpl.getMessageRemoteFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 45:
            return (T) MessageRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          // Push repository from the push source (18) and the user-info repository (19).
          case 46:
            return (T) UserRepositoryFactory.provide((PushDataSource) AppComponentImpl.getPushDataSourceFactory(appComponentImpl).get(), (UserInfoRepository) AppComponentImpl.getUserInfoRepositoryFactory(appComponentImpl).get(), DispatcherFactory.provide());
          // App-info repository from its local (48) and remote (49) sources.
          case 47:
            return (T) LocalRepositoryFactory.provide((AppInfoLocalDataSource) AppComponentImpl.getAppInfoLocalFactory(appComponentImpl).get(), (AppInfoRemoteDataSource) AppComponentImpl.getAppInfoRemoteFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 48:
            return (T) AppInfoLocalDataSourceFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponentImpl)), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get());
          case 49:
            return (T) AppInfoRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          // Vehicle repository over binding 51.
          case 50:
            return (T) PushSourceFactory.provide((VehicleManagerRemoteDataSource) AppComponentImpl.getVehicleManagerRemoteFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 51:
            return (T) DeviceApiFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          // Reached only if a ServiceProvider is created with an id outside 0 to 51; the
          // AssertionError carries that id.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-retained component: keeps the application component and one cached
   * ActivityRetainedLifecycle, and hands out activity component builders bound to both.
   */
  private static final class ActivityRetainedComponentImpl extends FragmentBase {
    /**
     * Wrapped in DoubleCheck, so every getActivityRetainedLifecycle() call on one component
     * returns the same object.
     */
    private Provider<ActivityRetainedLifecycle> retainedLifecycleFactory;

    /**
     * Self reference passed to LifecycleProvider and to each activity component builder.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Wires the only provider this component owns; it reads appComponentImpl, so the constructor
     * assigns that field first.
     */
    private void initialize(SavedStateHandleHolder activityRetainedLifecycleParam) {
      this.retainedLifecycleFactory = DoubleCheck.provider(new LifecycleProvider<>(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    /**
     * A new builder per call, carrying this component and its application component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * The first call builds the lifecycle through the LifecycleModule factory; later calls return
     * the cached one.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return retainedLifecycleFactory.get();
    }

    /**
     * The application component is assigned before initialize because initialize passes it into
     * the LifecycleProvider, which copies it.
     */
    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl, SavedStateHandleHolder activityRetainedLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(activityRetainedLifecycleParam);
    }

    /**
     * Same id-switch pattern as ServiceProvider, but with a single valid id, 0.
     */
    private static final class LifecycleProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      LifecycleProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Any id other than 0 is rejected with an AssertionError carrying the id.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Per-request view-model component: owns 41 providers, ids 0 to 40, each building one view model
   * from application singletons and, for some, this component's SavedStateHandle. Unlike the
   * application bindings these providers are not wrapped in DoubleCheck, so every get() constructs
   * a new view model.
   */
  private static final class ViewModelComponentImpl extends ActivityCommon {
    /**
     * Provider fields are assigned only in initialize; their ids follow the order of these fields
     * and of the entries in getHiltViewModelMap.
     */
    private Provider<AccountAndSecurityViewModel> accountAndSecurityViewModelProvider;

    private Provider<AddDeviceViewModel> addDeviceViewModelProvider;

    private Provider<AiAssistantViewModel> aiAssistantViewModelProvider;

    private Provider<ChargingStatisticViewModel> chargingStatisticViewModelProvider;

    private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

    private Provider<DeviceChargeFinishViewModel> deviceChargeFinishViewModelProvider;

    private Provider<DeviceChargeHistoryViewModel> deviceChargeHistoryViewModelProvider;

    private Provider<DeviceChargeStatusViewModel> deviceChargeStatusViewModelProvider;

    private Provider<DeviceChargingModeLegacyViewModel> deviceChargingModeLegacyViewModelProvider;

    private Provider<DeviceChargingModeViewModel> deviceChargingModeViewModelProvider;

    private Provider<DeviceChargingModeViewModel2> deviceChargingModeViewModel2Provider;

    private Provider<DeviceChargingScheduleLegacyViewModel> deviceChargingScheduleLegacyViewModelProvider;

    private Provider<DeviceChargingScheduleViewModel> deviceChargingScheduleViewModelProvider;

    private Provider<ChargingScheduleViewModel> chargingScheduleViewModelProvider;

    private Provider<DeviceFaultViewModel> deviceFaultViewModelProvider;

    private Provider<DeviceListViewModel> deviceListViewModelProvider;

    private Provider<DeviceNearbyAuthViewModel> deviceNearbyAuthViewModelProvider;

    private Provider<DeviceNetworkModeViewModel> deviceNetworkModeViewModelProvider;

    private Provider<DevicesViewModel> devicesViewModelProvider;

    private Provider<FamilyManagementViewModel> familyManagementViewModelProvider;

    private Provider<FirmwareUpdateViewModel> firmwareUpdateViewModelProvider;

    private Provider<ForgetDevicePinCodeViewModel> forgetDevicePinCodeViewModelProvider;

    private Provider<ForgetPasswordViewModel> forgetPasswordViewModelProvider;

    private Provider<BasicViewModel> basicViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MessageViewModel> messageViewModelProvider;

    private Provider<ModifyPasswordViewModel> modifyPasswordViewModelProvider;

    private Provider<PrivacyPolicyViewModel> privacyPolicyViewModelProvider;

    private Provider<RegisterViewModel> registerViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<UpdatePasswordViewModel> updatePasswordViewModelProvider;

    private Provider<UpdatePhoneNumberViewModel> updatePhoneNumberViewModelProvider;

    private Provider<UpdateUsernameViewModel> updateUsernameViewModelProvider;

    private Provider<UserInfoViewModel> userInfoViewModelProvider;

    private Provider<UserViewModel> userViewModelProvider;

    private Provider<VehicleManagerAddDetailsViewModel> vehicleManagerAddDetailsViewModelProvider;

    private Provider<VehicleManagerBrandViewModel> vehicleManagerBrandViewModelProvider;

    private Provider<VehicleManagerViewModel> vehicleManagerViewModelProvider;

    private Provider<WelcomeViewModel> welcomeViewModelProvider;

    /**
     * Self reference passed to every ViewModelProvider so its cases can read the SavedStateHandle.
     */
    private final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Source of every repository and service a view model receives.
     */
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * The handle supplied to the builder; fifteen view models, ids 6, 8 to 14, 16, 17, 20, 21, 25,
     * 30 and 39, receive this same object.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Static accessor the provider switch uses to hand out the stored handle.
     */
    static SavedStateHandle getSavedStateHandle(ViewModelComponentImpl component) {
      return component.savedStateHandle;
    }

    /**
     * Creates all 41 providers but builds no view model; each provider copies the three component
     * references, so they must be set before this runs.
     */
    private void initialize(SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.accountAndSecurityViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.addDeviceViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.aiAssistantViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      this.chargingStatisticViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.deleteAccountViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.deviceChargeFinishViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      this.deviceChargeHistoryViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      this.deviceChargeStatusViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      this.deviceChargingModeLegacyViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      this.deviceChargingModeViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      this.deviceChargingModeViewModel2Provider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
      this.deviceChargingScheduleLegacyViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
      this.deviceChargingScheduleViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
      this.chargingScheduleViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
      this.deviceFaultViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
      this.deviceListViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
      this.deviceNearbyAuthViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
      this.deviceNetworkModeViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
      this.devicesViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
      this.familyManagementViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
      this.firmwareUpdateViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
      this.forgetDevicePinCodeViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
      this.forgetPasswordViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
      this.basicViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
      this.homeViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
      this.loginViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
      this.mainViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
      this.messageViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
      this.modifyPasswordViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
      this.privacyPolicyViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
      this.registerViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30);
      this.splashViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 31);
      this.updatePasswordViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 32);
      this.updatePhoneNumberViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 33);
      this.updateUsernameViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 34);
      this.userInfoViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 35);
      this.userViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 36);
      this.vehicleManagerAddDetailsViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 37);
      this.vehicleManagerBrandViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 38);
      this.vehicleManagerViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 39);
      this.welcomeViewModelProvider = new ViewModelProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 40);
    }

    /**
     * Returns the shared empty map, so no assisted view-model factories are registered.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.EMPTY_MAP;
    }

    /**
     * Builds a new map on each call from the 41 provider fields, keyed by view-model class;
     * MapBuilder's size argument is only a capacity hint. The raw cast hides the value type, so a
     * key paired with a provider of another class would compile and fail only when the view model
     * is used.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return (Map) MapBuilder.newMapBuilder(41).put(AccountAndSecurityViewModel.class, accountAndSecurityViewModelProvider).put(AddDeviceViewModel.class, addDeviceViewModelProvider).put(AiAssistantViewModel.class, aiAssistantViewModelProvider).put(ChargingStatisticViewModel.class, chargingStatisticViewModelProvider)
          .put(DeleteAccountViewModel.class, deleteAccountViewModelProvider).put(DeviceChargeFinishViewModel.class, deviceChargeFinishViewModelProvider).put(DeviceChargeHistoryViewModel.class, deviceChargeHistoryViewModelProvider).put(DeviceChargeStatusViewModel.class, deviceChargeStatusViewModelProvider)
          .put(DeviceChargingModeLegacyViewModel.class, deviceChargingModeLegacyViewModelProvider).put(DeviceChargingModeViewModel.class, deviceChargingModeViewModelProvider).put(DeviceChargingModeViewModel2.class, deviceChargingModeViewModel2Provider).put(DeviceChargingScheduleLegacyViewModel.class, deviceChargingScheduleLegacyViewModelProvider)
          .put(DeviceChargingScheduleViewModel.class, deviceChargingScheduleViewModelProvider).put(ChargingScheduleViewModel.class, chargingScheduleViewModelProvider).put(DeviceFaultViewModel.class, deviceFaultViewModelProvider).put(DeviceListViewModel.class, deviceListViewModelProvider)
          .put(DeviceNearbyAuthViewModel.class, deviceNearbyAuthViewModelProvider).put(DeviceNetworkModeViewModel.class, deviceNetworkModeViewModelProvider).put(DevicesViewModel.class, devicesViewModelProvider).put(FamilyManagementViewModel.class, familyManagementViewModelProvider)
          .put(FirmwareUpdateViewModel.class, firmwareUpdateViewModelProvider).put(ForgetDevicePinCodeViewModel.class, forgetDevicePinCodeViewModelProvider).put(ForgetPasswordViewModel.class, forgetPasswordViewModelProvider).put(BasicViewModel.class, basicViewModelProvider)
          .put(HomeViewModel.class, homeViewModelProvider).put(LoginViewModel.class, loginViewModelProvider).put(MainViewModel.class, mainViewModelProvider).put(MessageViewModel.class, messageViewModelProvider)
          .put(ModifyPasswordViewModel.class, modifyPasswordViewModelProvider).put(PrivacyPolicyViewModel.class, privacyPolicyViewModelProvider).put(RegisterViewModel.class, registerViewModelProvider).put(SplashViewModel.class, splashViewModelProvider)
          .put(UpdatePasswordViewModel.class, updatePasswordViewModelProvider).put(UpdatePhoneNumberViewModel.class, updatePhoneNumberViewModelProvider).put(UpdateUsernameViewModel.class, updateUsernameViewModelProvider).put(UserInfoViewModel.class, userInfoViewModelProvider)
          .put(UserViewModel.class, userViewModelProvider).put(VehicleManagerAddDetailsViewModel.class, vehicleManagerAddDetailsViewModelProvider).put(VehicleManagerBrandViewModel.class, vehicleManagerBrandViewModelProvider).put(VehicleManagerViewModel.class, vehicleManagerViewModelProvider)
          .put(WelcomeViewModel.class, welcomeViewModelProvider).build();
    }

    /**
     * Fields are assigned before initialize because each ViewModelProvider copies them at
     * construction; reversing the order would leave the providers holding null parents.
     */
    private ViewModelComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Maps an id to one view-model constructor; nothing is cached, so each get() returns a fresh
     * object.
     */
    private static final class ViewModelProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      ViewModelProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      // Creates the view model selected by id.
      @Override
      public T get() {
        // Each case passes the application component's cached singletons, fetched through its
        // static getters, and, where the constructor takes one, the stored SavedStateHandle.
        // Requesting a view model can therefore trigger first-time construction of the bindings it
        // needs.
        switch (id) {
          // Account repository (0) and user-info repository (19).
          case 0:
            return (T) new AccountAndSecurityViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (UserInfoRepository) AppComponentImpl.getUserInfoRepositoryFactory(appComponentImpl).get());
          case 1:
            // Device manager repository (21) and family repository (24).
            return (T) new AddDeviceViewModel((DeviceManagerRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), (FamilyManagerRepository) AppComponentImpl.getFamilyManagerRepositoryFactory(appComponentImpl).get());
          case 2:
            return (T) new AiAssistantViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get());
          case 3:
            // Only the statistic source (26).
            return (T) new ChargingStatisticViewModel((ChargingStatisticSource) AppComponentImpl.getChargingStatisticSourceFactory(appComponentImpl).get());
          case 4:
            return (T) new DeleteAccountViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get());
          case 5:
            // Only the status repository (28).
            return (T) new DeviceChargeFinishViewModel((DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get());
          case 6:
            // Device manager (21), history repository (31) and the handle.
            return (T) new DeviceChargeHistoryViewModel((DeviceManagerRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), (DeviceChargeHistoryRepository) AppComponentImpl.getDeviceChargeHistoryRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 7:
            // Worked example: a first request here on a fresh application component builds 28,
            // which first builds 0 with its eighteen inputs and then 29 and 30; next 33 with 34
            // and 35; then 36, which builds 37 with 38 and 39. Later requests reuse all of them.
            return (T) new DeviceChargeStatusViewModel((DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), (DeviceControlRepository) AppComponentImpl.getDeviceControlRepositoryFactory(appComponentImpl).get(),
                (GlobalTimer) AppComponentImpl.getGlobalTimerFactory(appComponentImpl).get());
          case 8:
            // Schedule service (37) plus the handle; ids 10 to 13 take the same two arguments.
            return (T) new DeviceChargingModeLegacyViewModel((ChargingScheduleService) AppComponentImpl.getChargingScheduleServiceFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 9:
            // Also receives the BleSdkService (14) directly, the only view model that does.
            return (T) new DeviceChargingModeViewModel((ChargingScheduleService) AppComponentImpl.getChargingScheduleServiceFactory(appComponentImpl).get(), (BleSdkService) AppComponentImpl.getPreferencesClientFactory(appComponentImpl).get(),
                (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 10:
            return (T) new DeviceChargingModeViewModel2((ChargingScheduleService) AppComponentImpl.getChargingScheduleServiceFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 11:
            return (T) new DeviceChargingScheduleLegacyViewModel((ChargingScheduleService) AppComponentImpl.getChargingScheduleServiceFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 12:
            return (T) new DeviceChargingScheduleViewModel((ChargingScheduleService) AppComponentImpl.getChargingScheduleServiceFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 13:
            return (T) new ChargingScheduleViewModel((ChargingScheduleService) AppComponentImpl.getChargingScheduleServiceFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 14:
            // Needs nothing but the handle.
            return (T) new DeviceFaultViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 15:
            // Device manager (21), schedule service (37), status repository (28) and the
            // NearbyAuthApi (16).
            return (T) new DeviceListViewModel((DeviceManagerRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), (ChargingScheduleService) AppComponentImpl.getChargingScheduleServiceFactory(appComponentImpl).get(), (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(),
                (NearbyAuthApi) AppComponentImpl.getNearbyRepositoryFactory(appComponentImpl).get());
          case 16:
            // Device manager, status repository, NearbyAuthApi, user-info repository and the
            // handle, in that order.
            return (T) new DeviceNearbyAuthViewModel((DeviceManagerRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(),
                (NearbyAuthApi) AppComponentImpl.getNearbyRepositoryFactory(appComponentImpl).get(), (UserInfoRepository) AppComponentImpl.getUserInfoRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 17:
            // The only view model that reads the configuration service (40).
            return (T) new DeviceNetworkModeViewModel((DeviceManagerRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), (DeviceControlRepository) AppComponentImpl.getDeviceControlRepositoryFactory(appComponentImpl).get(),
                (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), (DeviceConfigService) AppComponentImpl.getDeviceConfigServiceFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 18:
            // Seven inputs: preferences (1), device manager (21), status (28), schedule service
            // (37), control (33), firmware (42) and the timer (36).
            return (T) new DevicesViewModel((PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(), (DeviceManagerRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(),
                (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), (ChargingScheduleService) AppComponentImpl.getChargingScheduleServiceFactory(appComponentImpl).get(), (DeviceControlRepository) AppComponentImpl.getDeviceControlRepositoryFactory(appComponentImpl).get(),
                (FirmwareUpdateRepository) AppComponentImpl.getFirmwareUpdateRepositoryFactory(appComponentImpl).get(), (GlobalTimer) AppComponentImpl.getGlobalTimerFactory(appComponentImpl).get());
          case 19:
            return (T) new FamilyManagementViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (FamilyManagerRepository) AppComponentImpl.getFamilyManagerRepositoryFactory(appComponentImpl).get());
          case 20:
            // Preferences, control, firmware, status and device manager repositories plus the
            // handle.
            return (T) new FirmwareUpdateViewModel((PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(), (DeviceControlRepository) AppComponentImpl.getDeviceControlRepositoryFactory(appComponentImpl).get(), (FirmwareUpdateRepository) AppComponentImpl.getFirmwareUpdateRepositoryFactory(appComponentImpl).get(),
                (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), (DeviceManagerRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 21:
            return (T) new ForgetDevicePinCodeViewModel((DeviceManagerRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 22:
            return (T) new ForgetPasswordViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get());
          case 23:
            // No constructor arguments.
            return (T) new BasicViewModel();
          case 24:
            // Account, user-info, preferences, the ChargeMessageApi (44) and the timer (36).
            return (T) new HomeViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (UserInfoRepository) AppComponentImpl.getUserInfoRepositoryFactory(appComponentImpl).get(), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(),
                (ChargeMessageApi) AppComponentImpl.getMessageRepositoryFactory(appComponentImpl).get(), (GlobalTimer) AppComponentImpl.getGlobalTimerFactory(appComponentImpl).get());
          case 25:
            return (T) new LoginViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (DeviceManagerRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 26:
            // Account, preferences, push repository (46) and app-info repository (47).
            return (T) new MainViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(), (PushRepository) AppComponentImpl.getPushRepositoryFactory(appComponentImpl).get(),
                (AppInfoRepository) AppComponentImpl.getAppInfoRepositoryFactory(appComponentImpl).get());
          case 27:
            // Message API (44), status repository and device manager.
            return (T) new MessageViewModel((ChargeMessageApi) AppComponentImpl.getMessageRepositoryFactory(appComponentImpl).get(), (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(),
                (DeviceManagerRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get());
          case 28:
            return (T) new ModifyPasswordViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get());
          case 29:
            return (T) new PrivacyPolicyViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get());
          case 30:
            return (T) new RegisterViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 31:
            // Preferences, account, device manager and user-info repositories.
            return (T) new SplashViewModel((PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(), (AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (DeviceManagerRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(),
                (UserInfoRepository) AppComponentImpl.getUserInfoRepositoryFactory(appComponentImpl).get());
          case 32:
            return (T) new UpdatePasswordViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get());
          case 33:
            return (T) new UpdatePhoneNumberViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (UserInfoRepository) AppComponentImpl.getUserInfoRepositoryFactory(appComponentImpl).get());
          case 34:
            return (T) new UpdateUsernameViewModel((UserInfoRepository) AppComponentImpl.getUserInfoRepositoryFactory(appComponentImpl).get());
          case 35:
            return (T) new UserInfoViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (UserInfoRepository) AppComponentImpl.getUserInfoRepositoryFactory(appComponentImpl).get());
          case 36:
            // User-info, device manager, vehicle repository (50) and app-info repository (47).
            return (T) new UserViewModel((UserInfoRepository) AppComponentImpl.getUserInfoRepositoryFactory(appComponentImpl).get(), (DeviceManagerRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(),
                (VehicleManagerRepository) AppComponentImpl.getVehicleManagerRepositoryFactory(appComponentImpl).get(), (AppInfoRepository) AppComponentImpl.getAppInfoRepositoryFactory(appComponentImpl).get());
          case 37:
            return (T) new VehicleManagerAddDetailsViewModel((VehicleManagerRepository) AppComponentImpl.getVehicleManagerRepositoryFactory(appComponentImpl).get());
          case 38:
            return (T) new VehicleManagerBrandViewModel((VehicleManagerRepository) AppComponentImpl.getVehicleManagerRepositoryFactory(appComponentImpl).get());
          case 39:
            // Vehicle repository plus the handle; ids 37 and 38 take the repository alone.
            return (T) new VehicleManagerViewModel((VehicleManagerRepository) AppComponentImpl.getVehicleManagerRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 40:
            return (T) new WelcomeViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get());
          // Reached only for an id outside 0 to 40.
          default:
            throw new AssertionError(id);
        }
      }
    }

    // Lookup keys of the view model map.
    private static final class ViewModelStrings {
      static String key0 = "";

      static String key1 = "";

      static String key2 = "";

      static String key3 = "";

      static String key4 = "";

      static String key5 = "";

      static String key6 = "";

      static String key7 = "";

      static String key8 = "";

      static String key9 = "";

      static String key10 = "";

      static String key11 = "";

      static String key12 = "";

      static String key13 = "";

      static String key14 = "";

      static String key15 = "";

      static String key16 = "";

      static String key17 = "";

      static String key18 = "";

      static String key19 = "";

      static String key20 = "";

      static String key21 = "";

      static String key22 = "";

      static String key23 = "";

      static String key24 = "";

      static String key25 = "";

      static String key26 = "";

      static String key27 = "";

      static String key28 = "";

      static String key29 = "";

      static String key30 = "";

      static String key31 = "";

      static String key32 = "";

      static String key33 = "";

      static String key34 = "";

      static String key35 = "";

      static String key36 = "";

      static String key37 = "";

      static String key38 = "";

      static String key39 = "";

      static String key40 = "";
    }
  }

  /**
   * Activity component: keeps the application and retained components and combines a class-to-flag
   * map with a view-model component builder into the DefaultViewModelFactories factory object.
   */
  private static final class ActivityComponentImpl extends ActivityBase {
    /**
     * Self reference passed to fragment component builders.
     */
    private final ActivityComponentImpl activityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Calls getViewModelKeys() anew, so all 41 flags are queried on each call, and pairs the
     * result with a new ViewModelComponentBuilder over the same parent components.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    /**
     * Empty body: the activity gets no fields set here.
     */
    @Override
    public void inject(AiAssistantActivity activity) {
    }

    /**
     * Lists the same 41 classes, in the same order, as getHiltViewModelMap, each mapped to the
     * value of one flag class's isEnabled(), evaluated when this method runs. FeatureFlagLambda
     * and FeatureFlagSage come from a different package than the other flags.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return (Map) MapBuilder.newMapBuilder(41).put(AccountAndSecurityViewModel.class, FeatureFlagSage.isEnabled()).put(AddDeviceViewModel.class, FeatureFlagOmega.isEnabled()).put(AiAssistantViewModel.class, FeatureFlagCedar.isEnabled())
          .put(ChargingStatisticViewModel.class, FeatureFlagChi.isEnabled()).put(DeleteAccountViewModel.class, FeatureFlagKelp.isEnabled()).put(DeviceChargeFinishViewModel.class, FeatureFlagNectar.isEnabled()).put(DeviceChargeHistoryViewModel.class, FeatureFlagPebble.isEnabled())
          .put(DeviceChargeStatusViewModel.class, FeatureFlagReed.isEnabled()).put(DeviceChargingModeLegacyViewModel.class, FeatureFlagBeta.isEnabled()).put(DeviceChargingModeViewModel.class, FeatureFlagDelta.isEnabled()).put(DeviceChargingModeViewModel2.class, FeatureFlagZeta.isEnabled()).put(DeviceChargingScheduleLegacyViewModel.class, FeatureFlagTheta.isEnabled())
          .put(DeviceChargingScheduleViewModel.class, FeatureFlagKappa.isEnabled()).put(ChargingScheduleViewModel.class, FeatureFlagXi.isEnabled()).put(DeviceFaultViewModel.class, FeatureFlagPi.isEnabled()).put(DeviceListViewModel.class, FeatureFlagSigma.isEnabled())
          .put(DeviceNearbyAuthViewModel.class, FeatureFlagUpsilon.isEnabled()).put(DeviceNetworkModeViewModel.class, FeatureFlagPsi.isEnabled()).put(DevicesViewModel.class, FeatureFlagAmber.isEnabled()).put(FamilyManagementViewModel.class, FeatureFlagDune.isEnabled())
          .put(FirmwareUpdateViewModel.class, FeatureFlagGlade.isEnabled()).put(ForgetDevicePinCodeViewModel.class, FeatureFlagIvory.isEnabled()).put(ForgetPasswordViewModel.class, FeatureFlagLark.isEnabled()).put(BasicViewModel.class, FeatureFlagOnyx.isEnabled()).put(HomeViewModel.class, FeatureFlagQuartz.isEnabled())
          .put(LoginViewModel.class, FeatureFlagAlpha.isEnabled()).put(MainViewModel.class, FeatureFlagGamma.isEnabled()).put(MessageViewModel.class, FeatureFlagEpsilon.isEnabled()).put(ModifyPasswordViewModel.class, FeatureFlagEta.isEnabled()).put(PrivacyPolicyViewModel.class, FeatureFlagIota.isEnabled())
          .put(RegisterViewModel.class, FeatureFlagMu.isEnabled()).put(SplashViewModel.class, FeatureFlagNu.isEnabled()).put(UpdatePasswordViewModel.class, FeatureFlagOmicron.isEnabled()).put(UpdatePhoneNumberViewModel.class, FeatureFlagRho.isEnabled()).put(UpdateUsernameViewModel.class, FeatureFlagTau.isEnabled())
          .put(UserInfoViewModel.class, FeatureFlagLambda.isEnabled()).put(UserViewModel.class, FeatureFlagBasil.isEnabled()).put(VehicleManagerAddDetailsViewModel.class, FeatureFlagEmber.isEnabled()).put(VehicleManagerBrandViewModel.class, FeatureFlagHarbor.isEnabled()).put(VehicleManagerViewModel.class, FeatureFlagJade.isEnabled())
          .put(WelcomeViewModel.class, FeatureFlagMaple.isEnabled()).build();
    }

    /**
     * Empty body: no members are set on MainActivity.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    /**
     * Returns a fresh builder each call; it still needs a SavedStateHandle and a
     * ViewModelLifecycle before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Passes this component along so fragments can reach the activity's view-model factory.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * Stores the two parent references that every builder handed out from here reuses.
     */
    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    // Lookup keys of the view model key map.
    private static final class ActivityStrings {
      static String key0 = "";

      static String key1 = "";

      static String key2 = "";

      static String key3 = "";

      static String key4 = "";

      static String key5 = "";

      static String key6 = "";

      static String key7 = "";

      static String key8 = "";

      static String key9 = "";

      static String key10 = "";

      static String key11 = "";

      static String key12 = "";

      static String key13 = "";

      static String key14 = "";

      static String key15 = "";

      static String key16 = "";

      static String key17 = "";

      static String key18 = "";

      static String key19 = "";

      static String key20 = "";

      static String key21 = "";

      static String key22 = "";

      static String key23 = "";

      static String key24 = "";

      static String key25 = "";

      static String key26 = "";

      static String key27 = "";

      static String key28 = "";

      static String key29 = "";

      static String key30 = "";

      static String key31 = "";

      static String key32 = "";

      static String key33 = "";

      static String key34 = "";

      static String key35 = "";

      static String key36 = "";

      static String key37 = "";

      static String key38 = "";

      static String key39 = "";

      static String key40 = "";
    }
  }

  /**
   * Fragment component: every inject method has an empty body, so fragments receive nothing
   * through it; its one working member forwards view-model factory requests to the activity
   * component.
   */
  private static final class FragmentComponentImpl extends FragmentHost {
    private final FragmentComponentImpl fragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * The owning activity's component, used by getHiltInternalFactoryFactory.
     */
    private final ActivityComponentImpl activityComponentImpl;

    /**
     * Like every inject method below, the body is empty and the fragment is left unchanged.
     */
    @Override
    public void inject(FamilyManagementFragment fragment) {
    }

    @Override
    public void injectDeviceChargingModeV2Fragment(DeviceChargingModeV2Fragment fragment) {
    }

    @Override
    public void injectSplashFragment(SplashFragment fragment) {
    }

    @Override
    public void injectWebViewFragment(WebViewFragment fragment) {
    }

    @Override
    public void injectOverviewChildFragment(
        DeviceChargingScheduleV2OverviewChildFragment fragment) {
    }

    @Override
    public void inject(DeviceHomeItemFragment fragment) {
    }

    @Override
    public void injectDeviceChargingModeFragment(DeviceChargingModeFragment fragment) {
    }

    @Override
    public void inject(ModifyPasswordEnterSmsCodeFragment fragment) {
    }

    @Override
    public void inject(MessageFragment fragment) {
    }

    @Override
    public void injectRegisterFragment(RegisterFragment fragment) {
    }

    @Override
    public void injectOverviewFragment(
        DeviceChargingScheduleV2OverviewFragment fragment) {
    }

    @Override
    public void injectPrivacyPolicy(PrivacyPolicyFragment fragment) {
    }

    @Override
    public void injectBarcodeScannerFragment(BarcodeScannerFragment fragment) {
    }

    @Override
    public void inject(AddDeviceDetailsFragment fragment) {
    }

    @Override
    public void inject(NearbyAuthFragment fragment) {
    }

    @Override
    public void inject(VehicleManagerAddDetailsFragment fragment) {
    }

    @Override
    public void injectDeviceChargeFinishFragment(DeviceChargeFinishFragment fragment) {
    }

    @Override
    public void inject(
        UpdatePhoneNumberEnterSmsCodeFragment fragment) {
    }

    @Override
    public void inject(AddDeviceScannerFragment fragment) {
    }

    @Override
    public void inject(VehicleManagerBrandFragment fragment) {
    }

    @Override
    public void injectAddFragment(DeviceChargingScheduleAddFragment fragment) {
    }

    @Override
    public void injectOverviewFragment(
        DeviceChargingScheduleOverviewFragment fragment) {
    }

    @Override
    public void injectFirmwareUpdateFragment(FirmwareUpdateFragment fragment) {
    }

    @Override
    public void inject(ForgetDevicePinCodeFragment fragment) {
    }

    @Override
    public void injectChargingStatistic(ChargingStatisticFragment fragment) {
    }

    /**
     * Delegates to the activity component, so a fragment's view models come from the same parent
     * components as its activity's, with a new key map and builder on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectLogin(LoginFragment fragment) {
    }

    @Override
    public void injectHelpFragment(HelpFragment fragment) {
    }

    @Override
    public void inject(NetworkModeFragment fragment) {
    }

    @Override
    public void injectUpdatePasswordFragment(UpdatePasswordFragment fragment) {
    }

    @Override
    public void inject(UserFragment fragment) {
    }

    @Override
    public void injectUserInfo(UserInfoFragment fragment) {
    }

    @Override
    public void inject(
        ModifyPasswordEnterNewPasswordFragment fragment) {
    }

    @Override
    public void inject(DeviceChargeHistoryFragment fragment) {
    }

    @Override
    public void inject(DevicesFragment fragment) {
    }

    @Override
    public void injectLegacyAddFragment(
        DeviceChargingScheduleLegacyAddFragment fragment) {
    }

    @Override
    public void inject(UpdatePhoneNumberTutorialFragment fragment) {
    }

    @Override
    public void inject(VehicleManagerFragment fragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment fragment) {
    }

    @Override
    public void injectDeviceChargeStatusFragment(DeviceChargeStatusFragment fragment) {
    }

    @Override
    public void inject(DeviceFaultFragment fragment) {
    }

    @Override
    public void injectDeleteAccount(DeleteAccountFragment fragment) {
    }

    @Override
    public void injectUpdateUsername(UpdateUsernameFragment fragment) {
    }

    @Override
    public void injectDeviceChargingModeLegacyFragment(DeviceChargingModeLegacyFragment fragment) {
    }

    @Override
    public void inject(
        UpdatePhoneNumberEnterNewPhoneNumberFragment fragment) {
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment fragment) {
    }

    @Override
    public void inject(AddDeviceTutorialFragment fragment) {
    }

    @Override
    public void injectForgetPasswordEnterUsernameFragment(ForgetPasswordEnterUsernameFragment fragment) {
    }

    @Override
    public void inject(DeviceListFragment fragment) {
    }

    @Override
    public void injectAccountAndSecurity(AccountAndSecurityFragment fragment) {
    }

    @Override
    public void injectForgetPasswordEnterPasswordFragment(
        ForgetPasswordEnterPasswordFragment fragment) {
    }

    /**
     * Keeps the three parent references.
     */
    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Collects the two inputs a view-model component needs; build() refuses to run until both are
   * set and yields a new ViewModelComponentImpl each time.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    /**
     * Null until savedStateHandle(...) is called.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Both checks throw IllegalStateException naming the missing type; the handle is checked
     * first, so with neither set the error names SavedStateHandle.
     */
    @Override
    public ActivityCommon build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }

    /**
     * checkNotNull throws on a null handle; a later call replaces the stored one.
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Same null rule as savedStateHandle(...); returns this for chaining.
     */
    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * In the shown code only the activity component creates these, passing its two parent
     * references.
     */
    private ViewModelComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }
  }

  /**
   * Requires a Fragment before build(); each build() returns a new FragmentComponentImpl over the
   * same three parents.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private Fragment fragment;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * Throws IllegalStateException if fragment(...) was never called.
     */
    @Override
    public FragmentHost build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }

    /**
     * Rejects null with NullPointerException; returns this for chaining.
     */
    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Requires an Activity before build() and ties each result to one retained component.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private Activity activity;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Null is rejected immediately; a second call replaces the stored activity.
     */
    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Fails with IllegalStateException when no activity was given, then builds a new activity
     * component.
     */
    @Override
    public ActivityBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }

    private ActivityComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }
  }

  /**
   * Builds retained components; each needs a SavedStateHandleHolder first.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    /**
     * Holds the SavedStateHandleHolder passed to savedStateHandleHolder(...); null until then.
     */
    private SavedStateHandleHolder activityRetainedLifecycle;

    private final AppComponentImpl appComponentImpl;

    /**
     * Throws IllegalStateException naming SavedStateHandleHolder if it was never set; each
     * successful call yields a separate retained component with its own cached lifecycle.
     */
    @Override
    public FragmentBase build() {
      Preconditions.checkBuilderRequirement(activityRetainedLifecycle, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponentImpl, activityRetainedLifecycle);
    }

    /**
     * checkNotNull rejects null; returns this for chaining.
     */
    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder activityRetainedLifecycle) {
      this.activityRetainedLifecycle = Preconditions.checkNotNull(activityRetainedLifecycle);
      return this;
    }

    /**
     * Bound to one application component, the parent of every retained component it builds.
     */
    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }
}
