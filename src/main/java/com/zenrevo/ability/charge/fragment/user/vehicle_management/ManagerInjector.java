/*
 * ManagerHiltFragment casts its component to this to inject VehicleManagerFragment.
 */
package com.zenrevo.ability.charge.fragment.user.vehicle_management;

public interface ManagerInjector {
    void inject(VehicleManagerFragment fragment);
}
