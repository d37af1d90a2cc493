/*
 * Declares one void method that receives a ChargingStatisticFragment for injection.
 */
package com.zenrevo.ability.charge.fragment.user;

public interface ChargingStatisticFragmentInjector {
    void injectChargingStatistic(ChargingStatisticFragment chargingStatisticFragment);
}
