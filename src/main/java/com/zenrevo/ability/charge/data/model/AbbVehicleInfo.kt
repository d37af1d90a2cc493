/*
 * Describes one vehicle record; every field, including its AbbVehicleType, may be null.
 */
package com.zenrevo.ability.charge.data.model

data class AbbVehicleInfo(
    val id: Int?, val licensePlate: String?,
    val brand: String?, val capacity: Int?, val isDefault: Boolean?,
    val type: AbbVehicleType?
)
