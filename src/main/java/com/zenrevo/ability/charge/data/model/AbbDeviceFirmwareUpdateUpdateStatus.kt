/*
 * Lists firmware update statuses by integer code and maps each status to the two-phase
 * ProgressState that progress reporting uses.
 */
package com.zenrevo.ability.charge.data.model

import com.zenrevo.ability.charge.data.model.AbbDeviceFirmwareUpdateProgress.ProgressState

internal enum class AbbDeviceFirmwareUpdateUpdateStatus(val value: Int) {
    UNKNOWN(0),

    DOWNLOADING(1), DOWNLOADED(2), DOWNLOAD_FAILED(3),

    INSTALLING(4), INSTALLED(5), INSTALL_FAILED(6);

    /**
     * DOWNLOADED still counts as updating, while INSTALLED, UNKNOWN and both failure states do
     * not.
     */
    val isUpdating
        get() = this in arrayOf(DOWNLOADING, DOWNLOADED, INSTALLING)

    fun toProgressState() = when (this) {
        // UNKNOWN maps to DOWNLOADING too.
        UNKNOWN, DOWNLOADING, DOWNLOADED, DOWNLOAD_FAILED -> ProgressState.DOWNLOADING
        INSTALLING, INSTALLED, INSTALL_FAILED -> ProgressState.INSTALLING
    }

    companion object {
        fun getByValue(integer: Int?): AbbDeviceFirmwareUpdateUpdateStatus {
            // Null or unmatched codes fall back to UNKNOWN.
            return values().find { it.value == integer } ?: UNKNOWN
        }
    }
}
