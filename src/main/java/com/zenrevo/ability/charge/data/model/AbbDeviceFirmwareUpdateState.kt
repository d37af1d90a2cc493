/*
 * Coarse firmware update progress, keyed by integer codes 0 to 4.
 */
package com.zenrevo.ability.charge.data.model

enum class AbbDeviceFirmwareUpdateState(val value: Int) {
    IDLE(0),

    DOWNLOADING(1),
    DOWNLOADED(2),
    INSTALLING(3),
    INSTALLED(4);

    companion object {
        fun getByValue(integer: Int?): AbbDeviceFirmwareUpdateState {
            // The fallback for null or an unmatched code, such as 9, is DOWNLOADING, not IDLE.
            return entries.find { integer != null && it.value == integer } ?: DOWNLOADING
        }
    }
}
