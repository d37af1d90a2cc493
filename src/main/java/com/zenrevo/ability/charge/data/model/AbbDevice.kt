/*
 * Models a paired charger and decides which charging-mode feature level it supports, based on its
 * model family and firmware version. The object is Parcelable. writeToParcel and
 * Creator.createFromParcel must handle fields in exactly the same order. Each nullable field is
 * preceded by a presence int, 0 for null and 1 for present.
 */
package com.zenrevo.ability.charge.data.model

import android.os.Parcel
import android.os.Parcelable
import app.ui.Version
import com.zenrevo.ability.charge.data.model.AbbDevice.ChargingModeSupportType.MODEL_UNSUPPORTED
import com.zenrevo.ability.charge.data.model.AbbDevice.ChargingModeSupportType.SUPPORTED_LEGACY
import com.zenrevo.ability.charge.data.model.AbbDevice.ChargingModeSupportType.SUPPORTED_V1
import com.zenrevo.ability.charge.data.model.AbbDevice.ChargingModeSupportType.SUPPORTED_V2
import com.zenrevo.ability.charge.data.model.AbbDevice.ChargingModeSupportType.VERSION_UNSUPPORTED
import app.util.Logger

data class AbbDevice(
    val nickname: String,
    val deviceNumber: String,
    val createdAt: String,
    val model: AbbDeviceModel,
    val softVersion: Version,
    val source: AbbDeviceSource?,
    val isShared: Boolean?,
    val isUnbounded: Boolean? = null
) : Parcelable {
    /**
     * Branches are tested top to bottom, so the first matching model family decides the result.
     * Legacy CDOT devices get SUPPORTED_LEGACY, and OFX and OSN devices get SUPPORTED_V2 whatever
     * their firmware.
     */
    fun hasChargingModeSupport(): ChargingModeSupportType {
        Logger.log(
            "hasChargingModeSupport: DeviceModel:$model softVersion:$softVersion"
        )
        return when {
            model.isCdotLegacySeries() -> {
                SUPPORTED_LEGACY
            }
            model.isOFX() -> {
                SUPPORTED_V2
            }
            model.isOsnSeries() -> {
                SUPPORTED_V2
            }
            model.isObsidianSeries() ||
            model.isEvinnTA() -> {
                // Support level depends on the firmware version of the series
                when {
                    // An invalid version short-circuits to VERSION_UNSUPPORTED before any
                    // threshold comparison.
                    !softVersion.isValid() -> VERSION_UNSUPPORTED
                    // V2 thresholds are checked before V1 so newer firmware gets the higher level.
                    // For example, an Obsidian device whose version sorts between 1.8.3 and 1.9.8
                    // fails this branch and gets SUPPORTED_V1 below.
                    softVersion >= Version(MIN_VERSION_SUPPORT_CHARGING_MODE_V2_OBSIDIAN)
                        && model.isObsidianSeries() -> {
                        SUPPORTED_V2
                    }
                    softVersion >= Version(MIN_VERSION_SUPPORT_CHARGING_MODE_V1_OBSIDIAN)
                        && model.isObsidianSeries() -> {
                        SUPPORTED_V1
                    }
                    softVersion >= Version(MIN_VERSION_SUPPORT_CHARGING_MODE_V2_EVINN_TA)
                        && model.isEvinnTA() -> {
                        SUPPORTED_V2
                    }
                    softVersion >= Version(MIN_VERSION_SUPPORT_CHARGING_MODE_V1_EVINN_TA)
                        && model.isEvinnTA() -> {
                        SUPPORTED_V1
                    }
                    else -> VERSION_UNSUPPORTED
                }
            }
            else -> MODEL_UNSUPPORTED
        }
    }

    /**
     * MODEL_UNSUPPORTED means the model family has no branch. VERSION_UNSUPPORTED means the family
     * is handled but its firmware is invalid or too old.
     */
    enum class ChargingModeSupportType {
        MODEL_UNSUPPORTED, VERSION_UNSUPPORTED, SUPPORTED_LEGACY, SUPPORTED_V1, SUPPORTED_V2
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(nickname)
        writeString(deviceNumber)
        writeString(createdAt)
        // Enums are written by name and rebuilt with valueOf, so renaming a constant makes
        // existing parcels throw when read.
        writeString(model.name)
        softVersion.writeToParcel(parcel, flags)
        // Nullable fields are written as a 1 or 0 presence marker, then the value only when
        // present; booleans are stored as 1 or 0.
        source?.let {
            writeInt(1)
            writeString(it.name)
        } ?: writeInt(0)
        isShared?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        isUnbounded?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<AbbDevice> {
        /**
         * Reads must mirror the write order exactly. Reading any field out of order shifts every
         * later value.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            AbbDevice(
                readString()!!,
                readString()!!,
                readString()!!,
                AbbDeviceModel.valueOf(readString()!!),
                Version.CREATOR.createFromParcel(parcel),
                if (readInt() == 0) null else AbbDeviceSource.valueOf(readString()!!),
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<AbbDevice?>(size)
    }

    companion object {
        /**
         * Minimum firmware strings, wrapped in Version at each comparison in
         * hasChargingModeSupport.
         */
        const val MIN_VERSION_SUPPORT_CHARGING_MODE_V1_OBSIDIAN = "1.8.3"
        const val MIN_VERSION_SUPPORT_CHARGING_MODE_V2_OBSIDIAN = "1.9.8"
        const val MIN_VERSION_SUPPORT_CHARGING_MODE_V1_EVINN_TA = "1.2.1"
        const val MIN_VERSION_SUPPORT_CHARGING_MODE_V2_EVINN_TA = "1.3.2"

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AbbDevice> = Creator()
    }
}
