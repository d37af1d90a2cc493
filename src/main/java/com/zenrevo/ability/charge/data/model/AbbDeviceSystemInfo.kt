/*
 * Carries the software version string a device reports.
 */
package com.zenrevo.ability.charge.data.model

data class AbbDeviceSystemInfo(
    val softwareVersion: String
)
