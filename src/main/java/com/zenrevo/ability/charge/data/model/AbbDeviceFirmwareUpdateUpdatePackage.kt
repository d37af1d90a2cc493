package com.zenrevo.ability.charge.data.model

/**
 * Update package information.
 * @property id Package ID.
 * @property version Version of the package.
 * @property crc CRC (Cyclic Redundancy Check) for error detecting.
 * @property type Type of the package.
 */
internal data class AbbDeviceFirmwareUpdateUpdatePackage(
    val id: Int,
    val version: String,
    val crc: String,
    val type: AbbDeviceFirmwareUpdatePackageType,
)
