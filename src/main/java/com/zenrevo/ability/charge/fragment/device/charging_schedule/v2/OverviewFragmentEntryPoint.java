/*
 * Declares the injection method HiltOverviewFragmentBase calls on its generated component.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule.v2;

public interface OverviewFragmentEntryPoint {
    void injectOverviewFragment(DeviceChargingScheduleV2OverviewFragment overviewFragment);
}
