package com.zenrevo.ability.charge.data.model

/**
 * The version here is a plain String, unlike the t_2 versions in AbbAppUpdateInfo.
 */
data class AbbAppUpdateSkipCounter(
    val version: String,
    val skipTime: Int
)
