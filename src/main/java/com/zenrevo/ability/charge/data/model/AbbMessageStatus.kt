/*
 * Maps read codes 0 and 1 to UNREAD and READ, and returns null for any other input.
 */
package com.zenrevo.ability.charge.data.model

enum class AbbMessageStatus(val value: Int) {
    UNREAD(0), READ(1);
    companion object {
        fun getByValue(value : Int?): AbbMessageStatus? =
            entries.find { it.value == value }
    }
}
