/*
 * Pairs a maximum id count with a list of nearby authorization entries.
 */
package com.zenrevo.ability.charge.data.model

data class AbbDeviceNearbyAuth(
    val idMaxCount: Int,
    val infoList: List<AbbDeviceNearbyAuthInfo>,
)
