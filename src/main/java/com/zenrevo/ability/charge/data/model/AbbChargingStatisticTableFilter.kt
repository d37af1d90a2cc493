/*
 * Filter for a statistics table: a time unit with a reference Date.
 */
package com.zenrevo.ability.charge.data.model

import java.util.Date

data class AbbChargingStatisticTableFilter(
    val unit: AbbChargingStatisticTableFilterUnit,
    val time: Date,
)
