/*
 * Declares the injection method the Hilt base fragment calls on its component.
 */
package com.zenrevo.ability.charge.fragment.device.history;

public interface DeviceChargeHistoryFragmentEntryPoint {
    void inject(DeviceChargeHistoryFragment fragment);
}
