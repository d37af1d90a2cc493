/*
 * Declares the injection method that the fragment's generated component is cast to and called on.
 */
package com.zenrevo.ability.charge.fragment.device.firmware_update;

public interface FirmwareUpdateFragmentInjector {
    void injectFirmwareUpdateFragment(FirmwareUpdateFragment fragment);
}
