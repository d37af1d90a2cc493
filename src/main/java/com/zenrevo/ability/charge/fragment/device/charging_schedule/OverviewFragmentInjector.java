/*
 * Interface that performs member injection into a DeviceChargingScheduleOverviewFragment instance.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule;

public interface OverviewFragmentInjector {
    void injectOverviewFragment(DeviceChargingScheduleOverviewFragment deviceChargingScheduleOverviewFragment);
}
