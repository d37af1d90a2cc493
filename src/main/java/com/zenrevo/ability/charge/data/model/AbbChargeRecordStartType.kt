/*
 * Maps integer codes to the start types of charge records, and each entry lists the codes it
 * accepts. getByValue returns the first entry whose array holds the code and falls back to
 * UNKNOWN, so -1 gives NULL while null or 7+ gives UNKNOWN.
 */
package com.zenrevo.ability.charge.data.model

import timber.log.Timber

enum class AbbChargeRecordStartType(val value: Array<Int>) {
    /** 空 */
    NULL(
        arrayOf(-1)
    ),

    /** 未知 */
    UNKNOWN(
        arrayOf(0)
    ),

    /** App */
    APP(
        arrayOf(1)
    ),

    /** 微信小程序 */
    WECHAT_MP(
        arrayOf(2)
    ),

    /** BLE蓝牙 */
    BLE(
        arrayOf(3)
    ),

    /** 卡 */
    CARD(
        arrayOf(4)
    ),

    /** 预约 */
    RESERVED(
        arrayOf(5)
    ),

    /** 免费代客 */
    FREE_VENDING(
        arrayOf(6)
    ),

    /** 近场授权 */
    NEARBY_AUTH(
        arrayOf(7)
    );

    companion object {
        fun getByValue(integer: Int?): AbbChargeRecordStartType {
            val result = entries.firstOrNull { it.value.contains(integer) }
                ?: UNKNOWN

            // An input of 0 is logged too, because a real match on UNKNOWN looks the same as the
            // fallback.
            if (result == UNKNOWN) {
                Timber.d("AbbChargeRecordStartType UNKNOWN: $integer")
            }

            return result
        }
    }
}
