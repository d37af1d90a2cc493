/*
 * Declares the injection method HiltChildFragmentBase calls on its generated component.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule.v2;

public interface ChildFragmentEntryPoint {

    void injectOverviewChildFragment(DeviceChargingScheduleV2OverviewChildFragment deviceChargingScheduleChildFragment);

}
