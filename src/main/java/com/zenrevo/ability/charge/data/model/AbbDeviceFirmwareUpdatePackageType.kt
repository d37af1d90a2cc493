/*
 * Kinds of firmware package, each keyed by an integer code.
 */
package com.zenrevo.ability.charge.data.model

enum class AbbDeviceFirmwareUpdatePackageType(val value: Int) {
    UNKNOWN(-1),
    MAIN(1),
    SCREEN(2),
    PROFILE(3),
    VOICE(4);

    companion object {
        fun getByValue(integer: Int?): AbbDeviceFirmwareUpdatePackageType {
            // Null or an unmatched code, such as 0, yields UNKNOWN with value -1.
            return AbbDeviceFirmwareUpdatePackageType.entries.find { integer != null && it.value == integer }
                ?: UNKNOWN
        }
    }
}
