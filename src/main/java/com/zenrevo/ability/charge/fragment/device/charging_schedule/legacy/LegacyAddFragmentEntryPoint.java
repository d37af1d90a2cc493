/*
 * Declares the injection method HiltLegacyAddFragmentBase calls on its generated component.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule.legacy;

public interface LegacyAddFragmentEntryPoint {
    void injectLegacyAddFragment(DeviceChargingScheduleLegacyAddFragment legacyAddFragment);
}
