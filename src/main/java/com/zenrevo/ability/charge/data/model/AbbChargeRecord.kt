/*
 * Holds one charge record: device and order numbers, start type and user, times, duration, ec and
 * isCharging.
 */
package com.zenrevo.ability.charge.data.model

data class AbbChargeRecord(
    val deviceNumber: String,
    val startType: AbbChargeRecordStartType,
    val startTime: Long,
    val endTime: Long,
    val duration: Long,
    val ec: Float,
    val orderNumber: String,
    val startUser: String,
    val isCharging: Int
)
