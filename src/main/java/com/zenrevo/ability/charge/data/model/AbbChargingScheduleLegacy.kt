/*
 * Holds an on/off status and at most one time window, and copies them through an Android Parcel.
 * writeToParcel writes the status name, then a 0 or 1 presence flag, then the routine's start and
 * end times only when the flag is 1. CREATOR.createFromParcel reads the same sequence and returns
 * a null routine when the flag is 0.
 */
package com.zenrevo.ability.charge.data.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalTime

data class AbbChargingScheduleLegacy(
    val status: Status,
    val routine: Routine?,
) : Parcelable {
    enum class Status {
        ENABLE,
        DISABLE,
    }

    data class Routine(
        val startTime: LocalTime,
        val endTime: LocalTime,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(startTime)
            dest.writeSerializable(endTime)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Routine> = object : Parcelable.Creator<Routine> {
                override fun createFromParcel(source: Parcel): Routine {
                    // Each time is read with readSerializable and cast, so a null or any type
                    // other than LocalTime in that slot throws.
                    return Routine(
                        source.readSerializable() as LocalTime,
                        source.readSerializable() as LocalTime,
                    )
                }

                override fun newArray(size: Int): Array<Routine?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status.name)
        // The flag tells the reader whether routine data follows; without it the reader would try
        // to read times that were never written.
        if (routine == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            routine.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AbbChargingScheduleLegacy> = object : Parcelable.Creator<AbbChargingScheduleLegacy> {
            override fun createFromParcel(source: Parcel): AbbChargingScheduleLegacy {
                return AbbChargingScheduleLegacy(
                    Status.valueOf(source.readString()!!),
                    if (source.readInt() == 0) {
                        null
                    } else {
                        Routine.CREATOR.createFromParcel(source)
                    },
                )
            }

            override fun newArray(size: Int): Array<AbbChargingScheduleLegacy?> {
                return arrayOfNulls(size)
            }
        }
    }
}
