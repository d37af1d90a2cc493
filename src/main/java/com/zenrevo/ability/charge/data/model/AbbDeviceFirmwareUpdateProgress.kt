package com.zenrevo.ability.charge.data.model

/**
 * Firmware update progress.
 * @property progress Download/install progress.
 * @property state Downloading or installing.
 */
class AbbDeviceFirmwareUpdateProgress(
    var progress: Float,
    var state: ProgressState,
) {
    enum class ProgressState(val value: Int) {
        DOWNLOADING(0),
        INSTALLING(1), ;

        companion object {
            fun getByValue(integer: Int?): ProgressState {
                // Null or unrecognised values fall back to DOWNLOADING, so callers never receive
                // null here.
                return values().find { it.value == integer } ?: DOWNLOADING
            }
        }
    }
}
