/*
 * BrandHiltFragment casts its component to this to inject VehicleManagerBrandFragment.
 */
package com.zenrevo.ability.charge.fragment.user.vehicle_management;

public interface BrandInjector {
    void inject(VehicleManagerBrandFragment fragment);
}
