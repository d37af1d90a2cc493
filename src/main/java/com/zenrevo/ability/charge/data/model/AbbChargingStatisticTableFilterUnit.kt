/*
 * Maps each statistics time unit to an integer code; getByValue reverses that mapping.
 */
package com.zenrevo.ability.charge.data.model

enum class AbbChargingStatisticTableFilterUnit(val value: Int) {
    MONTH(1),
    YEAR(2),
    DAY(3), ;

    companion object {
        /**
         * Searches the constants one by one; an unknown code such as 4 throws instead of returning
         * null.
         */
        fun getByValue(value: Int): AbbChargingStatisticTableFilterUnit {
            val unit = values().find {
                it.value == value
            } ?: throw Exception("AbbChargingStatisticTableFilterUnit value unknown: $value")
            return unit
        }
    }
}
