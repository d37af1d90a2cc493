/*
 * Identifies where a device record came from by pairing a numeric id with a display name string
 * resource.
 */
package com.zenrevo.ability.charge.data.model

import androidx.annotation.StringRes
import com.zenrevo.ability.charge.R

enum class AbbDeviceSource(val sourceId: Int, @StringRes val displayNameRes: Int) {
    UNKNOWN(0, R.string.device_source_unknown),
    APP(1, R.string.device_source_app),
    WECHAT_MP(2, R.string.device_source_wechat_mp);

    companion object {
        /**
         * Null or unlisted ids fall back to UNKNOWN; for example 2 gives WECHAT_MP and 7 gives
         * UNKNOWN.
         */
        fun getSourceById(id: Int?): AbbDeviceSource {
            if (id == null) return UNKNOWN
            return entries.firstOrNull() { it.sourceId == id } ?: UNKNOWN
        }
    }
}
