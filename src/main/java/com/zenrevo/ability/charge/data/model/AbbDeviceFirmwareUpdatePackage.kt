/*
 * Carries one firmware package's download URL, id, version, CRC string, package type and optional
 * release and update times.
 */
package com.zenrevo.ability.charge.data.model

data class AbbDeviceFirmwareUpdatePackage(
    val url: String,
    val id: Int,
    val version: String,
    val crc: String,
    val type: AbbDeviceFirmwareUpdatePackageType,
    val releaseTime: Long?,
    val updateTime: Long?,
    val backable: Int,
    val isUpgradePackage: Int,
)
