package com.zenrevo.ability.charge.data.model

/**
 * @property url Download url of the package.
 */
internal data class AbbDeviceFirmwareUpdateRemoteUpdatePackage(
    val url: String,
    val updatePackage: AbbDeviceFirmwareUpdateUpdatePackage,
)
