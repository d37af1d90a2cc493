/*
 * Maps the integer codes 1, 2 and 3 to vehicle kinds.
 */
package com.zenrevo.ability.charge.data.model

enum class AbbVehicleType(val value: Int) {
    CAR(1), COACH(2), TRUCK(3);

    companion object {
        fun getByValue(value: Int?): AbbVehicleType? {
            // A null or unmatched code yields null; for example, 4 gives null.
            return values().firstOrNull { value != null && it.value == value }
        }
    }
}
