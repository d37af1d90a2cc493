/*
 * Holds an optional time range in seconds and a set of start types, by default null and empty.
 */
package com.zenrevo.ability.charge.data.model

data class AbbChargeRecordRecordFilter(
    val timeRangeSeconds: Pair<Long, Long>? = null,
    val types: Set<AbbChargeRecordStartType> = emptySet()
)
