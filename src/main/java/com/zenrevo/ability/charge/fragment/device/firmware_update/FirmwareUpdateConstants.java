/*
 * Declares a final class that has no fields or methods.
 */
package com.zenrevo.ability.charge.fragment.device.firmware_update;

public final class FirmwareUpdateConstants {}
