/*
 * Pairs a File with the update package information that describes it.
 */
package com.zenrevo.ability.charge.data.model

import java.io.File

internal data class AbbDeviceFirmwareUpdateLocalUpdatePackage(
    val file: File,
    val updatePackage: AbbDeviceFirmwareUpdateUpdatePackage,
)
