package com.zenrevo.ability.charge.data.model

import S1.t_2

/**
 * Both versions are t_2 values. url, md5 and skipTime are not checked here.
 */
data class AbbAppUpdateInfo(
    val currentVersion: t_2,
    val newVersion: t_2,
    val url: String,
    val force: Boolean,
    val md5: String,
    val android: Boolean,
    val skipTime: Int
)
