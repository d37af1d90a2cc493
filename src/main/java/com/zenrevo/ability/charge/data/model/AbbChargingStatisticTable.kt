/*
 * Pairs an optional total with the rows of a charging statistics table.
 */
package com.zenrevo.ability.charge.data.model

data class AbbChargingStatisticTable(
    val totalEc: String?,
    val data: List<AbbChargingStatisticTableData>
)
