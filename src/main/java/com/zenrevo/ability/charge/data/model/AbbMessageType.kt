/*
 * Maps integer type codes to enum values, and getByValue falls back to UNKNOWN, so an unmatched
 * code such as 5 never yields null.
 */
package com.zenrevo.ability.charge.data.model

enum class AbbMessageType(val value: Int?) {
    UNKNOWN(null),
    NORMAL(0),
    INTERACTIVE(1),
    CLICKABLE(2);

    companion object {
        fun getByValue(value: Int?): AbbMessageType {
            return entries.find { it.value == value } ?: UNKNOWN
        }
    }
}
