package com.zenrevo.ability.charge;

import com.zenrevo.ability.charge.fragment.HomeFragmentEntryPoint;
import com.zenrevo.ability.charge.fragment.SplashFragmentEntryPoint;
import com.zenrevo.ability.charge.fragment.WelcomeFragmentEntryPoint;
import com.zenrevo.ability.charge.fragment.common.BarcodeScannerFragmentEntryPoint;
import com.zenrevo.ability.charge.fragment.common.WebViewFragmentEntryPoint;
import com.zenrevo.ability.charge.fragment.device.DeviceFaultFragmentInjector;
import com.zenrevo.ability.charge.fragment.device.DeviceListFragmentInjector;
import com.zenrevo.ability.charge.fragment.device.nearby_auth.NearbyAuthFragmentEntryPoint;
import com.zenrevo.ability.charge.fragment.device.firmware_update.FirmwareUpdateFragmentInjector;
import com.zenrevo.ability.charge.fragment.device.history.DeviceChargeHistoryFragmentEntryPoint;
import com.zenrevo.ability.charge.fragment.device.network_mode.NetworkModeFragmentInjector;
import com.zenrevo.ability.charge.fragment.device.add.AddDeviceDetailsFragmentInjector;
import com.zenrevo.ability.charge.fragment.device.add.AddDeviceScannerFragmentInjector;
import com.zenrevo.ability.charge.fragment.device.add.AddDeviceTutorialFragmentInjector;
import com.zenrevo.ability.charge.fragment.device.add.ForgetDevicePinCodeFragmentInjector;
import com.zenrevo.ability.charge.fragment.device.charge.DeviceChargeFinishFragmentInjector;
import com.zenrevo.ability.charge.fragment.device.charge.DeviceChargeStatusFragmentInjector;
import com.zenrevo.ability.charge.fragment.device.charging_mode.DeviceChargingModeFragmentInjector;
import com.zenrevo.ability.charge.fragment.device.charging_mode.legacy.DeviceChargingModeLegacyFragmentInjector;
import com.zenrevo.ability.charge.fragment.device.charging_mode.v2.DeviceChargingModeV2FragmentInjector;
import com.zenrevo.ability.charge.fragment.device.charging_schedule.AddFragmentInjector;
import com.zenrevo.ability.charge.fragment.device.charging_schedule.OverviewFragmentInjector;
import com.zenrevo.ability.charge.fragment.device.charging_schedule.legacy.LegacyAddFragmentEntryPoint;
import com.zenrevo.ability.charge.fragment.device.charging_schedule.v2.ChildFragmentEntryPoint;
import com.zenrevo.ability.charge.fragment.device.charging_schedule.v2.OverviewFragmentEntryPoint;
import com.zenrevo.ability.charge.fragment.home.DevicesFragmentInjector;
import com.zenrevo.ability.charge.fragment.home.MessageFragmentInjector;
import com.zenrevo.ability.charge.fragment.home.UserFragmentInjector;
import com.zenrevo.ability.charge.fragment.home.HomeFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.AccountAndSecurityFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.ChargingStatisticFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.DeleteAccountFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.ForgetPasswordEnterPasswordInjector;
import com.zenrevo.ability.charge.fragment.user.ForgetPasswordEnterUsernameInjector;
import com.zenrevo.ability.charge.fragment.user.HelpFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.LoginFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.PrivacyPolicyFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.RegisterInjector;
import com.zenrevo.ability.charge.fragment.user.UpdatePasswordInjector;
import com.zenrevo.ability.charge.fragment.user.UpdateUsernameFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.UserInfoFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.family_management.FamilyManagementFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.modify_password.ModifyPasswordEnterNewPasswordFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.modify_password.ModifyPasswordEnterSmsCodeFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.update_phone_number.UpdatePhoneNumberEnterNewPhoneNumberFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.update_phone_number.UpdatePhoneNumberEnterSmsCodeFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.update_phone_number.UpdatePhoneNumberTutorialFragmentInjector;
import com.zenrevo.ability.charge.fragment.user.vehicle_management.AddDetailsInjector;
import com.zenrevo.ability.charge.fragment.user.vehicle_management.BrandInjector;
import com.zenrevo.ability.charge.fragment.user.vehicle_management.ManagerInjector;

/**
 * Entry point class contains all hilt Fragments under this host.
 */
public abstract class FragmentHost implements
        HomeFragmentEntryPoint,
        SplashFragmentEntryPoint,
        WelcomeFragmentEntryPoint,
        BarcodeScannerFragmentEntryPoint,
        WebViewFragmentEntryPoint,
        DeviceFaultFragmentInjector,
        DeviceListFragmentInjector,
        AddDeviceDetailsFragmentInjector,
        AddDeviceScannerFragmentInjector,
        AddDeviceTutorialFragmentInjector,
        ForgetDevicePinCodeFragmentInjector,
        DeviceChargeFinishFragmentInjector,
        DeviceChargeStatusFragmentInjector,
        DeviceChargingModeFragmentInjector,
        DeviceChargingModeLegacyFragmentInjector,
        DeviceChargingModeV2FragmentInjector,
        AddFragmentInjector,
        OverviewFragmentInjector,
        LegacyAddFragmentEntryPoint,
        ChildFragmentEntryPoint,
        OverviewFragmentEntryPoint,
        FirmwareUpdateFragmentInjector,
        DeviceChargeHistoryFragmentEntryPoint,
        NearbyAuthFragmentEntryPoint,
        NetworkModeFragmentInjector,
        HomeFragmentInjector,
        DevicesFragmentInjector,
        MessageFragmentInjector,
        UserFragmentInjector,
        AccountAndSecurityFragmentInjector,
        ChargingStatisticFragmentInjector,
        DeleteAccountFragmentInjector,
        ForgetPasswordEnterPasswordInjector,
        ForgetPasswordEnterUsernameInjector,
        HelpFragmentInjector,
        LoginFragmentInjector,
        PrivacyPolicyFragmentInjector,
        RegisterInjector,
        UpdatePasswordInjector,
        UpdateUsernameFragmentInjector,
        UserInfoFragmentInjector,
        FamilyManagementFragmentInjector,
        ModifyPasswordEnterNewPasswordFragmentInjector,
        ModifyPasswordEnterSmsCodeFragmentInjector,
        UpdatePhoneNumberEnterNewPhoneNumberFragmentInjector,
        UpdatePhoneNumberEnterSmsCodeFragmentInjector,
        UpdatePhoneNumberTutorialFragmentInjector,
        AddDetailsInjector,
        BrandInjector,
        ManagerInjector,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
