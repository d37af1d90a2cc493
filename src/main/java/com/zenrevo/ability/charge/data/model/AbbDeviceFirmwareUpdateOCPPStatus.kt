/*
 * Decodes firmware update statuses reported as integer codes over OCPP, falling back to UNKNOWN,
 * and collapses them into the coarser AbbDeviceFirmwareUpdateState so callers only see installing
 * or installed.
 */
package com.zenrevo.ability.charge.data.model

/**
 * Firmware update status reported over OCPP.
 */
enum class AbbDeviceFirmwareUpdateOCPPStatus(val value: Int) {
    UNKNOWN(0),

    DOWNLOADING(1),
    DOWNLOADED(2),
    DOWNLOAD_FAILED(3),
    INSTALLING(4),
    INSTALLED(5),
    INSTALL_FAILED(6);

    companion object {
        fun getByValue(integer: Int?): AbbDeviceFirmwareUpdateOCPPStatus {
            // A null or unmatched code, such as 7, returns UNKNOWN rather than throwing.
            return entries.find { integer != null && it.value == integer } ?: UNKNOWN
        }
    }

    /** Maps this status to an [AbbDeviceFirmwareUpdateState]; everything but INSTALLED counts as installing. */
    fun toProgressState(): AbbDeviceFirmwareUpdateState {
        // The when has no else branch, so adding an entry fails to compile until it is placed in
        // one of these groups.
        return when (this) {
            UNKNOWN,
            DOWNLOADING -> AbbDeviceFirmwareUpdateState.INSTALLING
            DOWNLOADED,
            DOWNLOAD_FAILED,
            INSTALLING,
            INSTALL_FAILED -> AbbDeviceFirmwareUpdateState.INSTALLING
            INSTALLED -> AbbDeviceFirmwareUpdateState.INSTALLED
        }
    }
}
