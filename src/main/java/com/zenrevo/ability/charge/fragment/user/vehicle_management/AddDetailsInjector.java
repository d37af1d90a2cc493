/*
 * AddDetailsHiltFragment casts its component to this to inject VehicleManagerAddDetailsFragment.
 */
package com.zenrevo.ability.charge.fragment.user.vehicle_management;

public interface AddDetailsInjector {
    void inject(VehicleManagerAddDetailsFragment fragment);
}
