/*
 * Provides a static run method whose body does nothing.
 */
package com.zenrevo.ability.charge.fragment.device.firmware_update;

public final class FirmwareUpdateNoOp {
    public static void run() {}
}
