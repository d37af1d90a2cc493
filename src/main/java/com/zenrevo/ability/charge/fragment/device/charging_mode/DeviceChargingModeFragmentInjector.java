/*
 * The component cast to this type injects a DeviceChargingModeFragment's fields.
 */
package com.zenrevo.ability.charge.fragment.device.charging_mode;

public interface DeviceChargingModeFragmentInjector {
    void injectDeviceChargingModeFragment(DeviceChargingModeFragment fragment);
}
