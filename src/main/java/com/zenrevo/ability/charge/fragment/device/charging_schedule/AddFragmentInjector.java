/*
 * Interface that performs member injection into a DeviceChargingScheduleAddFragment instance.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule;

public interface AddFragmentInjector {
    void injectAddFragment(DeviceChargingScheduleAddFragment deviceChargingScheduleAddFragment);
}
