/*
 * Charging statistics summary; every field is nullable, so any may be absent.
 */
package com.zenrevo.ability.charge.data.model

data class AbbChargingStatisticData(
    val totalEc: String?,
    val startAt: Long?,
    val lastMonthEc: String?,
    val mom: String?,
    val trend: Int?,
)
