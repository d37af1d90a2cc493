package com.zenrevo.ability.charge.data.model

/**
 * The version here is a plain String, unlike the Version values in AbbAppUpdateInfo.
 */
data class AbbAppUpdateSkipCounter(
    val version: String,
    val skipTime: Int
)
