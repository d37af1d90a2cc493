package com.zenrevo.ability.charge;

import G6.w_2;
import G6.z_2;

import data.account.AccountRemoteDataSource;
import data.account.AccountRepository;
import adapter.CallAdapterFactory;
import adapter.JsonAdapterFactory;
import app.update.repository.AppInfoLocalDataSource;
import app.update.repository.AppInfoRemoteDataSource;
import app.update.repository.AppInfoRepository;
import app.bluetooth.facade.BluetoothBridge;
import app.chargehistory.DeviceChargeHistoryRemoteDataSource;
import chargehistory.DeviceChargeHistoryRepository;
import charging.ChargingLocalDataSource;
import charging.ChargingRemoteDataSource;
import charging.ChargingRepository;
import client.PreferencesClient;
import app.charge.configuration.ChargingScheduleService;
import app.charge.configuration.DeviceChargingConfigurationLocalDataSource;
import configuration.DeviceConfigBluetoothDataSource;
import app.charge.configuration.DeviceConfigService;
import app.charge.configuration.DeviceConfigurationDataSource;
import app.charge.control.DeviceControlLocalDataSource;
import control.DeviceControlRemoteDataSource;
import app.charge.control.DeviceControlRepository;
import data.source.family.FamilyManagerRepository;
import data.source.family.FamilyRemoteDataSource;
import app.device.firmware.DeviceFirmwareUpdateLocalDataSource;
import firmware.FirmwareUpdateRemoteDataSource;
import app.device.firmware.FirmwareUpdateRepository;
import message.MessageRemoteDataSource;
import app.charge.MessageRepository;
import app.nearby.DeviceNearbyAuthDataSource;
import nearby.NearbyRepository;
import network.ChargeApi;
import app.charge.pref.PreferencesManager;
import push.PushDataSource;
import push.PushRepository;
import app.charge.statistic.ChargingStatisticRepository;
import app.charge.statistic.ChargingStatisticSource;
import status.DeviceStatusLocalDataSource;
import status.DeviceStatusRemoteDataSource;
import status.DeviceStatusRepository;
import app.timer.GlobalTimer;
import user.UserInfoApi;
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

import com.squareup.moshi.Moshi;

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

public final class ChargeAppComponent {
  public static ChargeAppComponentBuilder builder() {
    return new ChargeAppComponentBuilder();
  }

  public static final class ChargeAppComponentBuilder {
    private J5.a_2 appModule;

    public ChargeAppComponentBuilder appModule(J5.a_2 appModule) {
      this.appModule = M5.e_2.b(appModule);
      return this;
    }

    public ApplicationBase build() {
      M5.e_2.a(appModule, J5.a_2.class);
      return new AppComponentImpl(appModule);
    }

    private ChargeAppComponentBuilder() {
    }
  }

  private static final class AppComponentImpl extends ApplicationBase {
    private M5.f_2<FamilyRemoteDataSource> familyRemoteFactory;

    private M5.f_2<FamilyManagerRepository> familyManagerRepositoryFactory;

    private M5.f_2<ChargingStatisticRepository> chargingStatisticRepositoryFactory;

    private M5.f_2<ChargingStatisticSource> chargingStatisticSourceFactory;

    private M5.f_2<DeviceStatusLocalDataSource> deviceStatusLocalFactory;

    private M5.f_2<DeviceStatusRemoteDataSource> deviceStatusRemoteFactory;

    private M5.f_2<DeviceStatusRepository> deviceStatusRepositoryFactory;

    private M5.f_2<DeviceChargeHistoryRemoteDataSource> deviceChargeHistoryRemoteFactory;

    private M5.f_2<DeviceChargeHistoryRepository> deviceChargeHistoryRepositoryFactory;

    private M5.f_2<DeviceControlLocalDataSource> deviceControlLocalFactory;

    private M5.f_2<DeviceControlRemoteDataSource> deviceControlRemoteFactory;

    private M5.f_2<DeviceControlRepository> deviceControlRepositoryFactory;

    private M5.f_2<DeviceChargingConfigurationLocalDataSource> deviceChargingConfigLocalFactory;

    private M5.f_2<DeviceConfigurationDataSource> deviceConfigDataSourceFactory;

    private M5.f_2<ChargingScheduleService> chargingScheduleServiceFactory;

    private M5.f_2<GlobalTimer> globalTimerFactory;

    private M5.f_2<DeviceConfigBluetoothDataSource> deviceConfigBluetoothFactory;

    private M5.f_2<DeviceConfigService> deviceConfigServiceFactory;

    private M5.f_2<FirmwareUpdateRemoteDataSource> firmwareUpdateRemoteFactory;

    private M5.f_2<FirmwareUpdateRepository> firmwareUpdateRepositoryFactory;

    private M5.f_2<MessageRemoteDataSource> messageRemoteFactory;

    private M5.f_2<MessageRepository> messageRepositoryFactory;

    private M5.f_2<PushRepository> pushRepositoryFactory;

    private M5.f_2<AppInfoLocalDataSource> appInfoLocalFactory;

    private M5.f_2<AppInfoRemoteDataSource> appInfoRemoteFactory;

    private M5.f_2<AppInfoRepository> appInfoRepositoryFactory;

    private M5.f_2<VehicleManagerRemoteDataSource> vehicleManagerRemoteFactory;

    private M5.f_2<VehicleManagerRepository> vehicleManagerRepositoryFactory;

    private M5.f_2<B0.h_2<F0.f_2>> preferencesDataStoreFactory;

    private M5.f_2<PreferencesManager> preferencesManagerFactory;

    private M5.f_2<w_2> requestInterceptorFactory;

    private M5.f_2<w_2> clientSessionFactory;

    private M5.f_2<T6.a_2> cacheFactory;

    private M5.f_2<z_2> okHttpClientFactory;

    private M5.f_2<JsonAdapterFactory> moshiAdapterFactory;

    private M5.f_2<Moshi> converterFactory;

    private M5.f_2<X6.a_2> moshiFactory;

    private M5.f_2<CallAdapterFactory> apiClientFactory;

    private M5.f_2<ChargeApi> retrofitFactory;

    private M5.f_2<AccountRemoteDataSource> accountRemoteDataSourceFactory;

    private M5.f_2<BluetoothBridge> clientFactory;

    private M5.f_2<DeviceNearbyAuthDataSource> nearbyAuthDataSourceFactory;

    private M5.f_2<NearbyRepository> nearbyRepositoryFactory;

    private M5.f_2<PreferencesClient> preferencesClientFactory;

    private M5.f_2<DeviceFirmwareUpdateLocalDataSource> firmwareUpdateLocalFactory;

    private M5.f_2<PushDataSource> pushDataSourceFactory;

    private M5.f_2<AccountRepository> accountRepositoryFactory;

    private M5.f_2<UserInfoApi> userInfoApiFactory;

    private M5.f_2<UserInfoRepository> userInfoRepositoryFactory;

    private M5.f_2<ChargingLocalDataSource> chargingLocalFactory;

    private M5.f_2<ChargingRemoteDataSource> chargingRemoteFactory;

    private M5.f_2<ChargingRepository> chargingRepositoryFactory;

    private final AppComponentImpl appComponentImpl = this;

    private final J5.a_2 appModule;

    static M5.f_2 getDeviceControlRepositoryFactory(AppComponentImpl component) {
      return component.deviceControlRepositoryFactory;
    }

    static M5.f_2 getFirmwareUpdateLocalFactory(AppComponentImpl component) {
      return component.firmwareUpdateLocalFactory;
    }

    static M5.f_2 getFirmwareUpdateRemoteFactory(AppComponentImpl component) {
      return component.firmwareUpdateRemoteFactory;
    }

    static M5.f_2 getFirmwareUpdateRepositoryFactory(AppComponentImpl component) {
      return component.firmwareUpdateRepositoryFactory;
    }

    static M5.f_2 getChargingLocalFactory(AppComponentImpl component) {
      return component.chargingLocalFactory;
    }

    static M5.f_2 getNearbyAuthDataSourceFactory(AppComponentImpl component) {
      return component.nearbyAuthDataSourceFactory;
    }

    static M5.f_2 getNearbyRepositoryFactory(AppComponentImpl component) {
      return component.nearbyRepositoryFactory;
    }

    static M5.f_2 getChargingRemoteFactory(AppComponentImpl component) {
      return component.chargingRemoteFactory;
    }

    static M5.f_2 getChargingRepositoryFactory(AppComponentImpl component) {
      return component.chargingRepositoryFactory;
    }

    static M5.f_2 getDeviceStatusLocalFactory(AppComponentImpl component) {
      return component.deviceStatusLocalFactory;
    }

    static M5.f_2 getDeviceStatusRemoteFactory(AppComponentImpl component) {
      return component.deviceStatusRemoteFactory;
    }

    static M5.f_2 getDeviceStatusRepositoryFactory(AppComponentImpl component) {
      return component.deviceStatusRepositoryFactory;
    }

    static M5.f_2 getFamilyRemoteFactory(AppComponentImpl component) {
      return component.familyRemoteFactory;
    }

    static M5.f_2 getFamilyManagerRepositoryFactory(AppComponentImpl component) {
      return component.familyManagerRepositoryFactory;
    }

    static M5.f_2 getCacheFactory(AppComponentImpl component) {
      return component.cacheFactory;
    }

    static M5.f_2 getMessageRemoteFactory(AppComponentImpl component) {
      return component.messageRemoteFactory;
    }

    static M5.f_2 getMessageRepositoryFactory(AppComponentImpl component) {
      return component.messageRepositoryFactory;
    }

    static M5.f_2 getMoshiFactory(AppComponentImpl component) {
      return component.moshiFactory;
    }

    static M5.f_2 getConverterFactory(AppComponentImpl component) {
      return component.converterFactory;
    }

    static M5.f_2 getPreferencesDataStoreFactory(AppComponentImpl component) {
      return component.preferencesDataStoreFactory;
    }

    static M5.f_2 getPreferencesManagerFactory(AppComponentImpl component) {
      return component.preferencesManagerFactory;
    }

    static M5.f_2 getPushDataSourceFactory(AppComponentImpl component) {
      return component.pushDataSourceFactory;
    }

    static M5.f_2 getPushRepositoryFactory(AppComponentImpl component) {
      return component.pushRepositoryFactory;
    }

    static M5.f_2 getUserInfoApiFactory(AppComponentImpl component) {
      return component.userInfoApiFactory;
    }

    static M5.f_2 getUserInfoRepositoryFactory(AppComponentImpl component) {
      return component.userInfoRepositoryFactory;
    }

    static M5.f_2 getVehicleManagerRemoteFactory(AppComponentImpl component) {
      return component.vehicleManagerRemoteFactory;
    }

    static M5.f_2 getVehicleManagerRepositoryFactory(AppComponentImpl component) {
      return component.vehicleManagerRepositoryFactory;
    }

    static M5.f_2 getGlobalTimerFactory(AppComponentImpl component) {
      return component.globalTimerFactory;
    }

    static M5.f_2 getClientFactory(AppComponentImpl component) {
      return component.clientFactory;
    }

    static J5.a_2 getAppModule(AppComponentImpl component) {
      return component.appModule;
    }

    static M5.f_2 getPreferencesClientFactory(AppComponentImpl component) {
      return component.preferencesClientFactory;
    }

    static M5.f_2 getApiClientFactory(AppComponentImpl component) {
      return component.apiClientFactory;
    }

    private void initialize(J5.a_2 appModuleParam) {
      this.preferencesDataStoreFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 2));
      this.preferencesManagerFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 1));
      this.requestInterceptorFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 6));
      this.clientSessionFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 7));
      this.cacheFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 8));
      this.okHttpClientFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 5));
      this.moshiAdapterFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 11));
      this.converterFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 10));
      this.moshiFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 9));
      this.apiClientFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 12));
      this.retrofitFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 4));
      this.accountRemoteDataSourceFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 3));
      this.clientFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 15));
      this.nearbyAuthDataSourceFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 17));
      this.nearbyRepositoryFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 16));
      this.preferencesClientFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 14));
      this.firmwareUpdateLocalFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 13));
      this.pushDataSourceFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 18));
      this.accountRepositoryFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 0));
      this.userInfoApiFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 20));
      this.userInfoRepositoryFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 19));
      this.chargingLocalFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 22));
      this.chargingRemoteFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 23));
      this.chargingRepositoryFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 21));
      this.familyRemoteFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 25));
      this.familyManagerRepositoryFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 24));
      this.chargingStatisticRepositoryFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 27));
      this.chargingStatisticSourceFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 26));
      this.deviceStatusLocalFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 29));
      this.deviceStatusRemoteFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 30));
      this.deviceStatusRepositoryFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 28));
      this.deviceChargeHistoryRemoteFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 32));
      this.deviceChargeHistoryRepositoryFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 31));
      this.deviceControlLocalFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 34));
      this.deviceControlRemoteFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 35));
      this.deviceControlRepositoryFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 33));
      this.deviceChargingConfigLocalFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 38));
      this.deviceConfigDataSourceFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 39));
      this.chargingScheduleServiceFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 37));
      this.globalTimerFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 36));
      this.deviceConfigBluetoothFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 41));
      this.deviceConfigServiceFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 40));
      this.firmwareUpdateRemoteFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 43));
      this.firmwareUpdateRepositoryFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 42));
      this.messageRemoteFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 45));
      this.messageRepositoryFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 44));
      this.pushRepositoryFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 46));
      this.appInfoLocalFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 48));
      this.appInfoRemoteFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 49));
      this.appInfoRepositoryFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 47));
      this.vehicleManagerRemoteFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 51));
      this.vehicleManagerRepositoryFactory = M5.b_2.a(new ServiceProvider<>(appComponentImpl, 50));
    }

    static M5.f_2 getOkHttpClientFactory(AppComponentImpl component) {
      return component.okHttpClientFactory;
    }

    static M5.f_2 getRequestInterceptorFactory(AppComponentImpl component) {
      return component.requestInterceptorFactory;
    }

    static M5.f_2 getMoshiAdapterFactory(AppComponentImpl component) {
      return component.moshiAdapterFactory;
    }

    static M5.f_2 getRetrofitFactory(AppComponentImpl component) {
      return component.retrofitFactory;
    }

    static M5.f_2 getAccountRemoteDataSourceFactory(AppComponentImpl component) {
      return component.accountRemoteDataSourceFactory;
    }

    static M5.f_2 getAccountRepositoryFactory(AppComponentImpl component) {
      return component.accountRepositoryFactory;
    }

    static M5.f_2 getAppInfoLocalFactory(AppComponentImpl component) {
      return component.appInfoLocalFactory;
    }

    static M5.f_2 getAppInfoRemoteFactory(AppComponentImpl component) {
      return component.appInfoRemoteFactory;
    }

    static M5.f_2 getAppInfoRepositoryFactory(AppComponentImpl component) {
      return component.appInfoRepositoryFactory;
    }

    static M5.f_2 getChargingStatisticRepositoryFactory(AppComponentImpl component) {
      return component.chargingStatisticRepositoryFactory;
    }

    static M5.f_2 getChargingStatisticSourceFactory(AppComponentImpl component) {
      return component.chargingStatisticSourceFactory;
    }

    static M5.f_2 getClientSessionFactory(AppComponentImpl component) {
      return component.clientSessionFactory;
    }

    static M5.f_2 getDeviceChargeHistoryRemoteFactory(AppComponentImpl component) {
      return component.deviceChargeHistoryRemoteFactory;
    }

    static M5.f_2 getDeviceChargeHistoryRepositoryFactory(AppComponentImpl component) {
      return component.deviceChargeHistoryRepositoryFactory;
    }

    static M5.f_2 getDeviceChargingConfigLocalFactory(AppComponentImpl component) {
      return component.deviceChargingConfigLocalFactory;
    }

    static M5.f_2 getDeviceConfigDataSourceFactory(AppComponentImpl component) {
      return component.deviceConfigDataSourceFactory;
    }

    static M5.f_2 getChargingScheduleServiceFactory(AppComponentImpl component) {
      return component.chargingScheduleServiceFactory;
    }

    static M5.f_2 getDeviceConfigBluetoothFactory(AppComponentImpl component) {
      return component.deviceConfigBluetoothFactory;
    }

    static M5.f_2 getDeviceConfigServiceFactory(AppComponentImpl component) {
      return component.deviceConfigServiceFactory;
    }

    static M5.f_2 getDeviceControlLocalFactory(AppComponentImpl component) {
      return component.deviceControlLocalFactory;
    }

    static M5.f_2 getDeviceControlRemoteFactory(AppComponentImpl component) {
      return component.deviceControlRemoteFactory;
    }

    @Override
    public void injectMainApplication(MainApplication application) {
    }

    @Override
    public Set<Boolean> b() {
      return Collections.EMPTY_SET;
    }

    @Override
    public G5.b_2 c() {
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    private AppComponentImpl(J5.a_2 appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);
    }

    private static final class ServiceProvider<T> implements M5.f_2<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      ServiceProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      // Creates the singleton binding selected by id.
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) AccountRepositoryFactory.provide((PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(), (AccountRemoteDataSource) AppComponentImpl.getAccountRemoteDataSourceFactory(appComponentImpl).get(), (DeviceFirmwareUpdateLocalDataSource) AppComponentImpl.getFirmwareUpdateLocalFactory(appComponentImpl).get(),
                (PushDataSource) AppComponentImpl.getPushDataSourceFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 1:
            return (T) PreferencesManagerFactory.provide((B0.h_2) AppComponentImpl.getPreferencesDataStoreFactory(appComponentImpl).get());
          case 2:
            return (T) PreferencesDataStoreFactory.provide(J5.b_2.a(AppComponentImpl.getAppModule(appComponentImpl)));
          case 3:
            return (T) AccountRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          case 4:
            return (T) RetrofitFactory.provide((z_2) AppComponentImpl.getOkHttpClientFactory(appComponentImpl).get(), (X6.a_2) AppComponentImpl.getMoshiFactory(appComponentImpl).get(), (CallAdapterFactory) AppComponentImpl.getApiClientFactory(appComponentImpl).get());
          case 5:
            return (T) OkHttpClientFactory.provide(OkHttpBuilderFactory.provide(), (w_2) AppComponentImpl.getRequestInterceptorFactory(appComponentImpl).get(), (w_2) AppComponentImpl.getClientSessionFactory(appComponentImpl).get(), (T6.a_2) AppComponentImpl.getCacheFactory(appComponentImpl).get());
          case 6:
            return (T) RequestInterceptorFactory.provide(J5.b_2.a(AppComponentImpl.getAppModule(appComponentImpl)), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get());
          case 7:
            return (T) CommonInterceptorFactory.provide(J5.b_2.a(AppComponentImpl.getAppModule(appComponentImpl)));
          case 8:
            return (T) CacheFactory.provide();
          case 9:
            return (T) JsonConverterFactory.provide((Moshi) AppComponentImpl.getConverterFactory(appComponentImpl).get());
          case 10:
            return (T) MoshiFactory.provide((JsonAdapterFactory) AppComponentImpl.getMoshiAdapterFactory(appComponentImpl).get());
          case 11:
            return (T) MoshiAdapterFactory.provide();
          case 12:
            return (T) ApiClientFactory.provide();
          case 13:
            return (T) FirmwareUpdateLocalDataSourceFactory.provide(J5.b_2.a(AppComponentImpl.getAppModule(appComponentImpl)), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(), (PreferencesClient) AppComponentImpl.getPreferencesClientFactory(appComponentImpl).get());
          case 14:
            return (T) PreferencesClientFactory.provide((PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(), DispatcherFactory.provide(), (BluetoothBridge) AppComponentImpl.getClientFactory(appComponentImpl).get(),
                (NearbyRepository) AppComponentImpl.getNearbyRepositoryFactory(appComponentImpl).get());
          case 15:
            return (T) ClientFactory.provide();
          case 16:
            return (T) NearbyRepositoryFactory.provide(J5.b_2.a(AppComponentImpl.getAppModule(appComponentImpl)), (DeviceNearbyAuthDataSource) AppComponentImpl.getNearbyAuthDataSourceFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 17:
            return (T) DeviceNearbyAuthDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get(), (BluetoothBridge) AppComponentImpl.getClientFactory(appComponentImpl).get());
          case 18:
            return (T) PushDataSourceFactory.provide(J5.b_2.a(AppComponentImpl.getAppModule(appComponentImpl)));
          case 19:
            return (T) UserInfoRepositoryFactory.provide(J5.b_2.a(AppComponentImpl.getAppModule(appComponentImpl)), (AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (UserInfoApi) AppComponentImpl.getUserInfoApiFactory(appComponentImpl).get(),
                DispatcherFactory.provide());
          case 20:
            return (T) UserInfoApiFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          case 21:
            return (T) ChargingRepositoryFactory.provide((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (ChargingLocalDataSource) AppComponentImpl.getChargingLocalFactory(appComponentImpl).get(), (ChargingRemoteDataSource) AppComponentImpl.getChargingRemoteFactory(appComponentImpl).get(),
                DispatcherFactory.provide());
          case 22:
            return (T) ChargingLocalDataSourceFactory.provide((PreferencesClient) AppComponentImpl.getPreferencesClientFactory(appComponentImpl).get());
          case 23:
            return (T) ChargingRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          case 24:
            return (T) UpdateRepositoryFactory.provide((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (FamilyRemoteDataSource) AppComponentImpl.getFamilyRemoteFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 25:
            return (T) FamilyRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          case 26:
            return (T) RemoteRepositoryFactory.provide((ChargingStatisticRepository) AppComponentImpl.getChargingStatisticRepositoryFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 27:
            return (T) ChargingStatisticRepositoryFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          case 28:
            return (T) SettingsRepositoryFactory.provide((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (DeviceStatusLocalDataSource) AppComponentImpl.getDeviceStatusLocalFactory(appComponentImpl).get(), (DeviceStatusRemoteDataSource) AppComponentImpl.getDeviceStatusRemoteFactory(appComponentImpl).get(),
                DispatcherFactory.provide());
          case 29:
            return (T) DeviceStatusLocalDataSourceFactory.provide((PreferencesClient) AppComponentImpl.getPreferencesClientFactory(appComponentImpl).get());
          case 30:
            return (T) DeviceStatusRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          case 31:
            return (T) RepositoryFactory.provide((DeviceChargeHistoryRemoteDataSource) AppComponentImpl.getDeviceChargeHistoryRemoteFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 32:
            return (T) DeviceChargeHistoryRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          case 33:
            return (T) DeviceStatusRepositoryFactory.provide((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), (DeviceControlLocalDataSource) AppComponentImpl.getDeviceControlLocalFactory(appComponentImpl).get(),
                (DeviceControlRemoteDataSource) AppComponentImpl.getDeviceControlRemoteFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 34:
            return (T) DeviceControlLocalDataSourceFactory.provide((PreferencesClient) AppComponentImpl.getPreferencesClientFactory(appComponentImpl).get());
          case 35:
            return (T) DeviceControlRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          case 36:
            return (T) ChargingStatusFactory.provide((DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), (ChargingScheduleService) AppComponentImpl.getChargingScheduleServiceFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 37:
            return (T) DeviceRepositoryFactory.provide((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), (DeviceChargingConfigurationLocalDataSource) AppComponentImpl.getDeviceChargingConfigLocalFactory(appComponentImpl).get(),
                (DeviceConfigurationDataSource) AppComponentImpl.getDeviceConfigDataSourceFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 38:
            return (T) DeviceChargingConfigurationLocalDataSourceFactory.provide((PreferencesClient) AppComponentImpl.getPreferencesClientFactory(appComponentImpl).get());
          case 39:
            return (T) DeviceConfigurationDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          case 40:
            return (T) DeviceLocalRepositoryFactory.provide((DeviceConfigBluetoothDataSource) AppComponentImpl.getDeviceConfigBluetoothFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 41:
            return (T) DeviceConfigBluetoothDataSourceFactory.provide((BluetoothBridge) AppComponentImpl.getClientFactory(appComponentImpl).get());
          case 42:
            return (T) FirmwareRepositoryFactory.provide((DeviceFirmwareUpdateLocalDataSource) AppComponentImpl.getFirmwareUpdateLocalFactory(appComponentImpl).get(), (FirmwareUpdateRemoteDataSource) AppComponentImpl.getFirmwareUpdateRemoteFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 43:
            return (T) FirmwareUpdateRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          case 44:
            return (T) PushRepositoryFactory.provide((MessageRemoteDataSource) AppComponentImpl.getMessageRemoteFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 45:
            return (T) MessageRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          case 46:
            return (T) UserRepositoryFactory.provide((PushDataSource) AppComponentImpl.getPushDataSourceFactory(appComponentImpl).get(), (UserInfoRepository) AppComponentImpl.getUserInfoRepositoryFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 47:
            return (T) LocalRepositoryFactory.provide((AppInfoLocalDataSource) AppComponentImpl.getAppInfoLocalFactory(appComponentImpl).get(), (AppInfoRemoteDataSource) AppComponentImpl.getAppInfoRemoteFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 48:
            return (T) AppInfoLocalDataSourceFactory.provide(J5.b_2.a(AppComponentImpl.getAppModule(appComponentImpl)), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get());
          case 49:
            return (T) AppInfoRemoteDataSourceFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          case 50:
            return (T) PushSourceFactory.provide((VehicleManagerRemoteDataSource) AppComponentImpl.getVehicleManagerRemoteFactory(appComponentImpl).get(), DispatcherFactory.provide());
          case 51:
            return (T) DeviceApiFactory.provide((ChargeApi) AppComponentImpl.getRetrofitFactory(appComponentImpl).get());
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityRetainedComponentImpl extends FragmentBase {
    private M5.f_2<C5.a_2> retainedLifecycleFactory;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private void initialize(I5.g_2 activityRetainedLifecycleParam) {
      this.retainedLifecycleFactory = M5.b_2.a(new LifecycleProvider<>(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public G5.a_2 a() {
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public C5.a_2 b() {
      return retainedLifecycleFactory.get();
    }

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl, I5.g_2 activityRetainedLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(activityRetainedLifecycleParam);
    }

    private static final class LifecycleProvider<T> implements M5.f_2<T> {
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
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) I5.c_2.a();
      }
    }
  }

  private static final class ViewModelComponentImpl extends ActivityCommon {
    private M5.f_2<AccountAndSecurityViewModel> accountAndSecurityViewModelProvider;

    private M5.f_2<AddDeviceViewModel> addDeviceViewModelProvider;

    private M5.f_2<AiAssistantViewModel> aiAssistantViewModelProvider;

    private M5.f_2<ChargingStatisticViewModel> chargingStatisticViewModelProvider;

    private M5.f_2<DeleteAccountViewModel> deleteAccountViewModelProvider;

    private M5.f_2<DeviceChargeFinishViewModel> deviceChargeFinishViewModelProvider;

    private M5.f_2<DeviceChargeHistoryViewModel> deviceChargeHistoryViewModelProvider;

    private M5.f_2<DeviceChargeStatusViewModel> deviceChargeStatusViewModelProvider;

    private M5.f_2<DeviceChargingModeLegacyViewModel> deviceChargingModeLegacyViewModelProvider;

    private M5.f_2<DeviceChargingModeViewModel> deviceChargingModeViewModelProvider;

    private M5.f_2<DeviceChargingModeViewModel2> deviceChargingModeViewModel2Provider;

    private M5.f_2<DeviceChargingScheduleLegacyViewModel> deviceChargingScheduleLegacyViewModelProvider;

    private M5.f_2<DeviceChargingScheduleViewModel> deviceChargingScheduleViewModelProvider;

    private M5.f_2<ChargingScheduleViewModel> chargingScheduleViewModelProvider;

    private M5.f_2<DeviceFaultViewModel> deviceFaultViewModelProvider;

    private M5.f_2<DeviceListViewModel> deviceListViewModelProvider;

    private M5.f_2<DeviceNearbyAuthViewModel> deviceNearbyAuthViewModelProvider;

    private M5.f_2<DeviceNetworkModeViewModel> deviceNetworkModeViewModelProvider;

    private M5.f_2<DevicesViewModel> devicesViewModelProvider;

    private M5.f_2<FamilyManagementViewModel> familyManagementViewModelProvider;

    private M5.f_2<FirmwareUpdateViewModel> firmwareUpdateViewModelProvider;

    private M5.f_2<ForgetDevicePinCodeViewModel> forgetDevicePinCodeViewModelProvider;

    private M5.f_2<ForgetPasswordViewModel> forgetPasswordViewModelProvider;

    private M5.f_2<BasicViewModel> basicViewModelProvider;

    private M5.f_2<HomeViewModel> homeViewModelProvider;

    private M5.f_2<LoginViewModel> loginViewModelProvider;

    private M5.f_2<MainViewModel> mainViewModelProvider;

    private M5.f_2<MessageViewModel> messageViewModelProvider;

    private M5.f_2<ModifyPasswordViewModel> modifyPasswordViewModelProvider;

    private M5.f_2<PrivacyPolicyViewModel> privacyPolicyViewModelProvider;

    private M5.f_2<RegisterViewModel> registerViewModelProvider;

    private M5.f_2<SplashViewModel> splashViewModelProvider;

    private M5.f_2<UpdatePasswordViewModel> updatePasswordViewModelProvider;

    private M5.f_2<UpdatePhoneNumberViewModel> updatePhoneNumberViewModelProvider;

    private M5.f_2<UpdateUsernameViewModel> updateUsernameViewModelProvider;

    private M5.f_2<UserInfoViewModel> userInfoViewModelProvider;

    private M5.f_2<UserViewModel> userViewModelProvider;

    private M5.f_2<VehicleManagerAddDetailsViewModel> vehicleManagerAddDetailsViewModelProvider;

    private M5.f_2<VehicleManagerBrandViewModel> vehicleManagerBrandViewModelProvider;

    private M5.f_2<VehicleManagerViewModel> vehicleManagerViewModelProvider;

    private M5.f_2<WelcomeViewModel> welcomeViewModelProvider;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final SavedStateHandle savedStateHandle;

    static SavedStateHandle getSavedStateHandle(ViewModelComponentImpl component) {
      return component.savedStateHandle;
    }

    private void initialize(SavedStateHandle savedStateHandleParam, C5.c_2 viewModelLifecycleParam) {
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

    @Override
    public Map<Class<?>, Object> a() {
      return Collections.EMPTY_MAP;
    }

    @Override
    public Map<Class<?>, N5.a_2<ViewModel>> b() {
      return M5.c_2.a(M5.d_2.b(41).c(ViewModelStrings.key18, accountAndSecurityViewModelProvider).c(ViewModelStrings.key16, addDeviceViewModelProvider).c(ViewModelStrings.key24, aiAssistantViewModelProvider).c(ViewModelStrings.key6, chargingStatisticViewModelProvider)
          .c(ViewModelStrings.key22, deleteAccountViewModelProvider).c(ViewModelStrings.key8, deviceChargeFinishViewModelProvider).c(ViewModelStrings.key19, deviceChargeHistoryViewModelProvider).c(ViewModelStrings.key7, deviceChargeStatusViewModelProvider)
          .c(ViewModelStrings.key27, deviceChargingModeLegacyViewModelProvider).c(ViewModelStrings.key13, deviceChargingModeViewModelProvider).c(ViewModelStrings.key34, deviceChargingModeViewModel2Provider).c(ViewModelStrings.key26, deviceChargingScheduleLegacyViewModelProvider)
          .c(ViewModelStrings.key2, deviceChargingScheduleViewModelProvider).c(ViewModelStrings.key31, chargingScheduleViewModelProvider).c(ViewModelStrings.key20, deviceFaultViewModelProvider).c(ViewModelStrings.key0, deviceListViewModelProvider)
          .c(ViewModelStrings.key39, deviceNearbyAuthViewModelProvider).c(ViewModelStrings.key25, deviceNetworkModeViewModelProvider).c(ViewModelStrings.key17, devicesViewModelProvider).c(ViewModelStrings.key21, familyManagementViewModelProvider)
          .c(ViewModelStrings.key9, firmwareUpdateViewModelProvider).c(ViewModelStrings.key36, forgetDevicePinCodeViewModelProvider).c(ViewModelStrings.key29, forgetPasswordViewModelProvider).c(ViewModelStrings.key5, basicViewModelProvider)
          .c(ViewModelStrings.key1, homeViewModelProvider).c(ViewModelStrings.key11, loginViewModelProvider).c(ViewModelStrings.key3, mainViewModelProvider).c(ViewModelStrings.key37, messageViewModelProvider)
          .c(ViewModelStrings.key12, modifyPasswordViewModelProvider).c(ViewModelStrings.key4, privacyPolicyViewModelProvider).c(ViewModelStrings.key40, registerViewModelProvider).c(ViewModelStrings.key14, splashViewModelProvider)
          .c(ViewModelStrings.key10, updatePasswordViewModelProvider).c(ViewModelStrings.key15, updatePhoneNumberViewModelProvider).c(ViewModelStrings.key33, updateUsernameViewModelProvider).c(ViewModelStrings.key30, userInfoViewModelProvider)
          .c(ViewModelStrings.key32, userViewModelProvider).c(ViewModelStrings.key28, vehicleManagerAddDetailsViewModelProvider).c(ViewModelStrings.key23, vehicleManagerBrandViewModelProvider).c(ViewModelStrings.key35, vehicleManagerViewModelProvider)
          .c(ViewModelStrings.key38, welcomeViewModelProvider).a());
    }

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam, C5.c_2 viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    private static final class ViewModelProvider<T> implements M5.f_2<T> {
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
        switch (id) {
          case 0:
            return (T) new AccountAndSecurityViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (UserInfoRepository) AppComponentImpl.getUserInfoRepositoryFactory(appComponentImpl).get());
          case 1:
            return (T) new AddDeviceViewModel((ChargingRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), (FamilyManagerRepository) AppComponentImpl.getFamilyManagerRepositoryFactory(appComponentImpl).get());
          case 2:
            return (T) new AiAssistantViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get());
          case 3:
            return (T) new ChargingStatisticViewModel((ChargingStatisticSource) AppComponentImpl.getChargingStatisticSourceFactory(appComponentImpl).get());
          case 4:
            return (T) new DeleteAccountViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get());
          case 5:
            return (T) new DeviceChargeFinishViewModel((DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get());
          case 6:
            return (T) new DeviceChargeHistoryViewModel((ChargingRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), (DeviceChargeHistoryRepository) AppComponentImpl.getDeviceChargeHistoryRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 7:
            return (T) new DeviceChargeStatusViewModel((DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), (DeviceControlRepository) AppComponentImpl.getDeviceControlRepositoryFactory(appComponentImpl).get(),
                (GlobalTimer) AppComponentImpl.getGlobalTimerFactory(appComponentImpl).get());
          case 8:
            return (T) new DeviceChargingModeLegacyViewModel((ChargingScheduleService) AppComponentImpl.getChargingScheduleServiceFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 9:
            return (T) new DeviceChargingModeViewModel((ChargingScheduleService) AppComponentImpl.getChargingScheduleServiceFactory(appComponentImpl).get(), (PreferencesClient) AppComponentImpl.getPreferencesClientFactory(appComponentImpl).get(),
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
            return (T) new DeviceFaultViewModel(ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 15:
            return (T) new DeviceListViewModel((ChargingRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), (ChargingScheduleService) AppComponentImpl.getChargingScheduleServiceFactory(appComponentImpl).get(), (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(),
                (NearbyRepository) AppComponentImpl.getNearbyRepositoryFactory(appComponentImpl).get());
          case 16:
            return (T) new DeviceNearbyAuthViewModel((ChargingRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(),
                (NearbyRepository) AppComponentImpl.getNearbyRepositoryFactory(appComponentImpl).get(), (UserInfoRepository) AppComponentImpl.getUserInfoRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 17:
            return (T) new DeviceNetworkModeViewModel((ChargingRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), (DeviceControlRepository) AppComponentImpl.getDeviceControlRepositoryFactory(appComponentImpl).get(),
                (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), (DeviceConfigService) AppComponentImpl.getDeviceConfigServiceFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 18:
            return (T) new DevicesViewModel((PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(), (ChargingRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(),
                (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), (ChargingScheduleService) AppComponentImpl.getChargingScheduleServiceFactory(appComponentImpl).get(), (DeviceControlRepository) AppComponentImpl.getDeviceControlRepositoryFactory(appComponentImpl).get(),
                (FirmwareUpdateRepository) AppComponentImpl.getFirmwareUpdateRepositoryFactory(appComponentImpl).get(), (GlobalTimer) AppComponentImpl.getGlobalTimerFactory(appComponentImpl).get());
          case 19:
            return (T) new FamilyManagementViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (FamilyManagerRepository) AppComponentImpl.getFamilyManagerRepositoryFactory(appComponentImpl).get());
          case 20:
            return (T) new FirmwareUpdateViewModel((PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(), (DeviceControlRepository) AppComponentImpl.getDeviceControlRepositoryFactory(appComponentImpl).get(), (FirmwareUpdateRepository) AppComponentImpl.getFirmwareUpdateRepositoryFactory(appComponentImpl).get(),
                (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get(), (ChargingRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 21:
            return (T) new ForgetDevicePinCodeViewModel((ChargingRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 22:
            return (T) new ForgetPasswordViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get());
          case 23:
            return (T) new BasicViewModel();
          case 24:
            return (T) new HomeViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (UserInfoRepository) AppComponentImpl.getUserInfoRepositoryFactory(appComponentImpl).get(), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(),
                (MessageRepository) AppComponentImpl.getMessageRepositoryFactory(appComponentImpl).get(), (GlobalTimer) AppComponentImpl.getGlobalTimerFactory(appComponentImpl).get());
          case 25:
            return (T) new LoginViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (ChargingRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 26:
            return (T) new MainViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(), (PushRepository) AppComponentImpl.getPushRepositoryFactory(appComponentImpl).get(),
                (AppInfoRepository) AppComponentImpl.getAppInfoRepositoryFactory(appComponentImpl).get());
          case 27:
            return (T) new MessageViewModel((MessageRepository) AppComponentImpl.getMessageRepositoryFactory(appComponentImpl).get(), (DeviceStatusRepository) AppComponentImpl.getDeviceStatusRepositoryFactory(appComponentImpl).get());
          case 28:
            return (T) new ModifyPasswordViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get());
          case 29:
            return (T) new PrivacyPolicyViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get());
          case 30:
            return (T) new RegisterViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 31:
            return (T) new SplashViewModel((PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get(), (AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (ChargingRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(),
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
            return (T) new UserViewModel((UserInfoRepository) AppComponentImpl.getUserInfoRepositoryFactory(appComponentImpl).get(), (ChargingRepository) AppComponentImpl.getChargingRepositoryFactory(appComponentImpl).get(),
                (VehicleManagerRepository) AppComponentImpl.getVehicleManagerRepositoryFactory(appComponentImpl).get(), (AppInfoRepository) AppComponentImpl.getAppInfoRepositoryFactory(appComponentImpl).get());
          case 37:
            return (T) new VehicleManagerAddDetailsViewModel((VehicleManagerRepository) AppComponentImpl.getVehicleManagerRepositoryFactory(appComponentImpl).get());
          case 38:
            return (T) new VehicleManagerBrandViewModel((VehicleManagerRepository) AppComponentImpl.getVehicleManagerRepositoryFactory(appComponentImpl).get());
          case 39:
            return (T) new VehicleManagerViewModel((VehicleManagerRepository) AppComponentImpl.getVehicleManagerRepositoryFactory(appComponentImpl).get(), ViewModelComponentImpl.getSavedStateHandle(viewModelComponentImpl));
          case 40:
            return (T) new WelcomeViewModel((AccountRepository) AppComponentImpl.getAccountRepositoryFactory(appComponentImpl).get(), (PreferencesManager) AppComponentImpl.getPreferencesManagerFactory(appComponentImpl).get());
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

  private static final class ActivityComponentImpl extends ActivityBase {
    private final ActivityComponentImpl activityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    @Override
    public H5.a_2.c_2 a() {
      return H5.b_2.a(c(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public void injectAiAssistantActivity(AiAssistantActivity activity) {
    }

    @Override
    public Map<Class<?>, Boolean> c() {
      return M5.c_2.a(M5.d_2.b(41).c(ActivityStrings.key30, FeatureFlagSage.provide()).c(ActivityStrings.key2, FeatureFlagOmega.provide()).c(ActivityStrings.key14, FeatureFlagCedar.provide())
          .c(ActivityStrings.key11, FeatureFlagChi.provide()).c(ActivityStrings.key19, FeatureFlagKelp.provide()).c(ActivityStrings.key15, FeatureFlagNectar.provide()).c(ActivityStrings.key34, FeatureFlagPebble.provide())
          .c(ActivityStrings.key20, FeatureFlagReed.provide()).c(ActivityStrings.key21, FeatureFlagBeta.provide()).c(ActivityStrings.key1, FeatureFlagDelta.provide()).c(ActivityStrings.key36, FeatureFlagZeta.provide()).c(ActivityStrings.key40, FeatureFlagTheta.provide())
          .c(ActivityStrings.key3, FeatureFlagKappa.provide()).c(ActivityStrings.key22, FeatureFlagXi.provide()).c(ActivityStrings.key39, FeatureFlagPi.provide()).c(ActivityStrings.key4, FeatureFlagSigma.provide())
          .c(ActivityStrings.key16, FeatureFlagUpsilon.provide()).c(ActivityStrings.key32, FeatureFlagPsi.provide()).c(ActivityStrings.key25, FeatureFlagAmber.provide()).c(ActivityStrings.key24, FeatureFlagDune.provide())
          .c(ActivityStrings.key0, FeatureFlagGlade.provide()).c(ActivityStrings.key18, FeatureFlagIvory.provide()).c(ActivityStrings.key27, FeatureFlagLark.provide()).c(ActivityStrings.key26, FeatureFlagOnyx.provide()).c(ActivityStrings.key28, FeatureFlagQuartz.provide())
          .c(ActivityStrings.key23, FeatureFlagAlpha.provide()).c(ActivityStrings.key7, FeatureFlagGamma.provide()).c(ActivityStrings.key37, FeatureFlagEpsilon.provide()).c(ActivityStrings.key5, FeatureFlagEta.provide()).c(ActivityStrings.key38, FeatureFlagIota.provide())
          .c(ActivityStrings.key35, FeatureFlagMu.provide()).c(ActivityStrings.key13, FeatureFlagNu.provide()).c(ActivityStrings.key9, FeatureFlagOmicron.provide()).c(ActivityStrings.key6, FeatureFlagRho.provide()).c(ActivityStrings.key12, FeatureFlagTau.provide())
          .c(ActivityStrings.key17, FeatureFlagLambda.provide()).c(ActivityStrings.key29, FeatureFlagBasil.provide()).c(ActivityStrings.key10, FeatureFlagEmber.provide()).c(ActivityStrings.key31, FeatureFlagHarbor.provide()).c(ActivityStrings.key33, FeatureFlagJade.provide())
          .c(ActivityStrings.key8, FeatureFlagMaple.provide()).a());
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    @Override
    public G5.d_2 e() {
      return new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public G5.c_2 f() {
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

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

  private static final class FragmentComponentImpl extends FragmentHost {
    private final FragmentComponentImpl fragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public void injectFamilyManagementFragment(FamilyManagementFragment fragment) {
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
    public void injectDeviceChargingScheduleV2OverviewChildFragment(
        DeviceChargingScheduleV2OverviewChildFragment fragment) {
    }

    @Override
    public void injectFragment(DeviceHomeItemFragment fragment) {
    }

    @Override
    public void injectDeviceChargingModeFragment(DeviceChargingModeFragment fragment) {
    }

    @Override
    public void injectModifyPasswordEnterSmsCodeFragment(ModifyPasswordEnterSmsCodeFragment fragment) {
    }

    @Override
    public void injectMessageFragment(MessageFragment fragment) {
    }

    @Override
    public void injectRegisterFragment(RegisterFragment fragment) {
    }

    @Override
    public void injectDeviceChargingScheduleV2OverviewFragment(
        DeviceChargingScheduleV2OverviewFragment fragment) {
    }

    @Override
    public void injectPrivacyPolicyFragment(PrivacyPolicyFragment fragment) {
    }

    @Override
    public void injectBarcodeScannerFragment(BarcodeScannerFragment fragment) {
    }

    @Override
    public void injectAddDeviceDetailsFragment(AddDeviceDetailsFragment fragment) {
    }

    @Override
    public void injectNearbyAuthFragment(NearbyAuthFragment fragment) {
    }

    @Override
    public void injectVehicleManagerAddDetailsFragment(VehicleManagerAddDetailsFragment fragment) {
    }

    @Override
    public void injectDeviceChargeFinishFragment(DeviceChargeFinishFragment fragment) {
    }

    @Override
    public void injectUpdatePhoneNumberEnterSmsCodeFragment(
        UpdatePhoneNumberEnterSmsCodeFragment fragment) {
    }

    @Override
    public void injectAddDeviceScannerFragment(AddDeviceScannerFragment fragment) {
    }

    @Override
    public void injectVehicleManagerBrandFragment(VehicleManagerBrandFragment fragment) {
    }

    @Override
    public void injectDeviceChargingScheduleAddFragment(DeviceChargingScheduleAddFragment fragment) {
    }

    @Override
    public void injectDeviceChargingScheduleOverviewFragment(
        DeviceChargingScheduleOverviewFragment fragment) {
    }

    @Override
    public void injectFirmwareUpdateFragment(FirmwareUpdateFragment fragment) {
    }

    @Override
    public void injectForgetDevicePinCodeFragment(ForgetDevicePinCodeFragment fragment) {
    }

    @Override
    public void injectChargingStatisticFragment(ChargingStatisticFragment fragment) {
    }

    @Override
    public H5.a_2.c_2 a() {
      return activityComponentImpl.a();
    }

    @Override
    public void injectLoginFragment(LoginFragment fragment) {
    }

    @Override
    public void injectHelpFragment(HelpFragment fragment) {
    }

    @Override
    public void injectNetworkModeFragment(NetworkModeFragment fragment) {
    }

    @Override
    public void injectUpdatePasswordFragment(UpdatePasswordFragment fragment) {
    }

    @Override
    public void injectUserFragment(UserFragment fragment) {
    }

    @Override
    public void injectUserInfoFragment(UserInfoFragment fragment) {
    }

    @Override
    public void injectModifyPasswordEnterNewPasswordFragment(
        ModifyPasswordEnterNewPasswordFragment fragment) {
    }

    @Override
    public void injectDeviceChargeHistoryFragment(DeviceChargeHistoryFragment fragment) {
    }

    @Override
    public void injectDevicesFragment(DevicesFragment fragment) {
    }

    @Override
    public void injectDeviceChargingScheduleLegacyAddFragment(
        DeviceChargingScheduleLegacyAddFragment fragment) {
    }

    @Override
    public void injectUpdatePhoneNumberTutorialFragment(UpdatePhoneNumberTutorialFragment fragment) {
    }

    @Override
    public void injectVehicleManagerFragment(VehicleManagerFragment fragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment fragment) {
    }

    @Override
    public void injectDeviceChargeStatusFragment(DeviceChargeStatusFragment fragment) {
    }

    @Override
    public void injectDeviceFaultFragment(DeviceFaultFragment fragment) {
    }

    @Override
    public void injectDeleteAccountFragment(DeleteAccountFragment fragment) {
    }

    @Override
    public void injectUpdateUsernameFragment(UpdateUsernameFragment fragment) {
    }

    @Override
    public void injectDeviceChargingModeLegacyFragment(DeviceChargingModeLegacyFragment fragment) {
    }

    @Override
    public void injectUpdatePhoneNumberEnterNewPhoneNumberFragment(
        UpdatePhoneNumberEnterNewPhoneNumberFragment fragment) {
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment fragment) {
    }

    @Override
    public void injectAddDeviceTutorialFragment(AddDeviceTutorialFragment fragment) {
    }

    @Override
    public void injectForgetPasswordEnterUsernameFragment(ForgetPasswordEnterUsernameFragment fragment) {
    }

    @Override
    public void injectDeviceListFragment(DeviceListFragment fragment) {
    }

    @Override
    public void injectAccountAndSecurityFragment(AccountAndSecurityFragment fragment) {
    }

    @Override
    public void injectForgetPasswordEnterPasswordFragment(
        ForgetPasswordEnterPasswordFragment fragment) {
    }

    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  private static final class ViewModelComponentBuilder implements G5.d_2 {
    private SavedStateHandle savedStateHandle;

    private C5.c_2 viewModelLifecycle;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    @Override
    public ActivityCommon m() {
      M5.e_2.a(savedStateHandle, SavedStateHandle.class);
      M5.e_2.a(viewModelLifecycle, C5.c_2.class);
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilder a(SavedStateHandle handle) {
      this.savedStateHandle = M5.e_2.b(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder b(C5.c_2 viewModelLifecycle) {
      this.viewModelLifecycle = M5.e_2.b(viewModelLifecycle);
      return this;
    }

    private ViewModelComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }
  }

  private static final class FragmentComponentBuilder implements G5.c_2 {
    private Fragment fragment;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public FragmentHost m() {
      M5.e_2.a(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }

    @Override
    public FragmentComponentBuilder a(Fragment fragment) {
      this.fragment = M5.e_2.b(fragment);
      return this;
    }

    private FragmentComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  private static final class ActivityComponentBuilder implements G5.a_2 {
    private Activity activity;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    @Override
    public ActivityComponentBuilder n(Activity activity) {
      this.activity = M5.e_2.b(activity);
      return this;
    }

    @Override
    public ActivityBase m() {
      M5.e_2.a(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }

    private ActivityComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }
  }

  private static final class ActivityRetainedComponentBuilder implements G5.b_2 {
    private I5.g_2 activityRetainedLifecycle;

    private final AppComponentImpl appComponentImpl;

    @Override
    public FragmentBase m() {
      M5.e_2.a(activityRetainedLifecycle, I5.g_2.class);
      return new ActivityRetainedComponentImpl(appComponentImpl, activityRetainedLifecycle);
    }

    @Override
    public ActivityRetainedComponentBuilder a(I5.g_2 activityRetainedLifecycle) {
      this.activityRetainedLifecycle = M5.e_2.b(activityRetainedLifecycle);
      return this;
    }

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }
}
