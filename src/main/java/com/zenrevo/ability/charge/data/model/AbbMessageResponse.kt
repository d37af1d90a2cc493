/*
 * Maps integer response codes to enum values, and getByValue returns null for null or unmatched
 * codes.
 */
package com.zenrevo.ability.charge.data.model

enum class AbbMessageResponse(val value: Int) {
    NEGATIVE(0),
    POSITIVE(1);

    companion object {
        fun getByValue(value : Int?): AbbMessageResponse? =
            entries.find { it.value == value }
    }
}
