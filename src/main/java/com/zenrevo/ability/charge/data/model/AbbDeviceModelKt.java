/*
 * Integer constants for device model IDs and sub-model IDs. Several sub-model values repeat across
 * models; for example, 1 is shared by CDOT_LEGACY_COMMON, EVINN2, OFX and OSN. A sub-model ID
 * alone is therefore ambiguous and needs its model ID alongside it.
 */
package com.zenrevo.ability.charge.data.model;

public final class AbbDeviceModelKt {
    public static final int MODEL_ID_CDOT_LEGACY = 9006;
    public static final int MODEL_ID_EVINN = 9001;
    public static final int MODEL_ID_OBSIDIAN = 9002;
    public static final int MODEL_ID_OFX = 9005;
    public static final int MODEL_ID_OSN = 9007;
    public static final int MODEL_ID_UNKNOWN = 9003;
    public static final int SUB_MODEL_ID_CDOT_LEGACY_COMMON = 1;
    public static final int SUB_MODEL_ID_EVINN = 10002;
    public static final int SUB_MODEL_ID_EVINN2 = 1;
    public static final int SUB_MODEL_ID_EVINN_TA = 2;
    public static final int SUB_MODEL_ID_OBSIDIAN_BASIC = 4;
    public static final int SUB_MODEL_ID_OBSIDIAN_MINI = 3;
    public static final int SUB_MODEL_ID_OBSIDIAN_TOYOTA = 10001;
    public static final int SUB_MODEL_ID_OBSIDIAN_TURBO = 5;
    public static final int SUB_MODEL_ID_OFX = 1;
    public static final int SUB_MODEL_ID_OSN = 1;
    public static final int SUB_MODEL_ID_UNKNOWN = 10;
}
