/*
 * Identifies a charger model from a model id and a sub-model id, gives each result a display-name
 * string resource, and groups models into series through private lists that the is* checks query.
 * Sub-model ids repeat across families (1 and 10 appear several times), so only the pair
 * identifies a model. getDeviceModelById matches on literal numbers that mirror the constructor
 * arguments, so a change to one must be made in both.
 */
package com.zenrevo.ability.charge.data.model

import androidx.annotation.StringRes
import com.zenrevo.ability.charge.R

enum class AbbDeviceModel(
    private val subModelId: Int,
    private val modelId: Int,
    @param:StringRes val displayNameRes: Int,
) {
    /**
     * EVINN and EVINN2 share a display name, so the string alone does not tell them apart.
     */
    EVINN(10002, 9001, R.string.abb_device_model_evinn),
    EVINN2(1, 9001, R.string.abb_device_model_evinn),
    EVINN_TA(2, 9001, R.string.abb_device_model_evinn_ta),
    EVINN_UNKNOWN(10, 9001, R.string.abb_device_model_evinn_unknown),
    OBSIDIAN_MINI(3, 9002, R.string.abb_device_model_obsidian_mini),
    OBSIDIAN_BASIC(4, 9002, R.string.abb_device_model_obsidian_basic),
    OBSIDIAN_TURBO(5, 9002, R.string.abb_device_model_obsidian_turbo),
    OBSIDIAN_TOYOTA(10001, 9002, R.string.abb_device_model_obsidian_toyota),
    OBSIDIAN_UNKNOWN(10, 9002, R.string.abb_device_model_obsidian_unknown),
    OFX_FUXI(1, 9005, R.string.abb_device_model_ofx_fuxi),
    OFX_UNKNOWN(10, 9005, R.string.abb_device_model_ofx_unknown),
    OSN_OSN(1, 9007, R.string.abb_device_model_osn_osn),
    OSN_UNKNOWN(10, 9007, R.string.abb_device_model_osn_unknown),
    CDOT_LEGACY_COMMON(1, 9006, R.string.abb_device_model_cdot_legacy),
    CDOT_LEGACY_UNKNOWN(10, 9006, R.string.abb_device_model_cdot_legacy_unknown),
    /**
     * Returned for any model id outside 9001, 9002, 9005, 9006 and 9007, and it belongs to no
     * series list, so every is* check is false for it.
     */
    UNKNOWN(10, 9003, R.string.abb_device_model_unknown);

    /** CDOT legacy series charging pile. */
    fun isCdotLegacySeries(): Boolean = this in cdotLegacyModels

    /** EVINN TA charging pile. */
    fun isEvinnTA(): Boolean = this in evinnTaModels

    /** OFX charging pile. */
    fun isOFX(): Boolean = this in ofxModels

    /** Obsidian series charging pile (MINI/BASIC/TURBO/TOYOTA, unknown Obsidian, plus EVINN2). */
    fun isObsidianSeries(): Boolean = this in obsidianModels

    /** OSN series charging pile (OSN and unknown OSN). */
    fun isOsnSeries(): Boolean = this in osnModels

    companion object {

        /**
         * Membership here, not the model id, decides isObsidianSeries: EVINN2 has model id 9001
         * yet counts as Obsidian, while EVINN and EVINN_UNKNOWN fall in no series at all.
         */
        private val obsidianModels = listOf(
            OBSIDIAN_MINI,
            OBSIDIAN_BASIC,
            OBSIDIAN_TURBO,
            OBSIDIAN_TOYOTA,
            OBSIDIAN_UNKNOWN,
            EVINN2
        )

        private val evinnTaModels = listOf(EVINN_TA)

        private val ofxModels = listOf(
            OFX_FUXI,
            OFX_UNKNOWN
        )

        private val osnModels = listOf(
            OSN_OSN,
            OSN_UNKNOWN
        )

        private val cdotLegacyModels = listOf(
            CDOT_LEGACY_COMMON,
            CDOT_LEGACY_UNKNOWN
        )

        /**
         * Picks the family by modelId, then the variant by subModelId, with each family's unknown
         * entry as the fallback; a null subModelId never matches a number. Examples: (9002, 4)
         * gives OBSIDIAN_BASIC, (9002, null) gives OBSIDIAN_UNKNOWN, and (9004, 1) gives UNKNOWN.
         */
        fun getDeviceModelById(modelId: Int, subModelId: Int?): AbbDeviceModel {
            return when (modelId) {
                9001 -> {
                    // EVINN charging pile
                    when (subModelId) {
                        10002 -> EVINN
                        1 -> EVINN2
                        2 -> EVINN_TA
                        else -> EVINN_UNKNOWN
                    }
                }

                9002 -> {
                    // Obsidian charging pile
                    when (subModelId) {
                        3 -> OBSIDIAN_MINI
                        4 -> OBSIDIAN_BASIC
                        5 -> OBSIDIAN_TURBO
                        10001 -> OBSIDIAN_TOYOTA
                        else -> OBSIDIAN_UNKNOWN
                    }
                }
                // OFX 9005
                9005 -> {
                    when (subModelId) {
                        1 -> OFX_FUXI
                        else -> OFX_UNKNOWN
                    }
                }
                // CDOT legacy 9006
                9006 -> {
                    when (subModelId) {
                        1 -> CDOT_LEGACY_COMMON
                        else -> CDOT_LEGACY_UNKNOWN
                    }
                }
                // OSN 9007
                9007 -> {
                    when (subModelId) {
                        1 -> OSN_OSN
                        else -> OSN_UNKNOWN
                    }
                }
                else -> UNKNOWN
            }
        }

    }

}
