/*
 * The component cast to this type injects a DeviceChargingModeV2Fragment's fields.
 */
package com.zenrevo.ability.charge.fragment.device.charging_mode.v2;

public interface DeviceChargingModeV2FragmentInjector {
    void injectDeviceChargingModeV2Fragment(DeviceChargingModeV2Fragment fragment);
}
