package com.zenrevo.ability.charge.data.model

import app.ui.Version

/**
 * Both versions are Version values. url, md5 and skipTime are not checked here.
 */
data class AbbAppUpdateInfo(
    val currentVersion: Version,
    val newVersion: Version,
    val url: String,
    val force: Boolean,
    val md5: String,
    val android: Boolean,
    val skipTime: Int
)
