/*
 * The component cast to this type injects a DeviceChargingModeLegacyFragment's fields.
 */
package com.zenrevo.ability.charge.fragment.device.charging_mode.legacy;

public interface DeviceChargingModeLegacyFragmentInjector {
    void injectDeviceChargingModeLegacyFragment(DeviceChargingModeLegacyFragment fragment);
}
