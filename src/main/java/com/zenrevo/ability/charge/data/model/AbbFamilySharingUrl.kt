/*
 * Carries a family sharing link's content and its expiry time.
 */
package com.zenrevo.ability.charge.data.model

data class AbbFamilySharingUrl(
    val content: String,
    val expireTime: Int
)
