/*
 * Maps response-status codes 0 and 1 to enum values, and getByValue returns null when nothing
 * matches, including null input.
 */
package com.zenrevo.ability.charge.data.model

enum class AbbMessageResponseStatus(val value: Int) {
    UNRESPONSIVE(0),
    RESPONSIVE(1);

    companion object {
        fun getByValue(value : Int?): AbbMessageResponseStatus? =
            entries.find { it.value == value }
    }
}
