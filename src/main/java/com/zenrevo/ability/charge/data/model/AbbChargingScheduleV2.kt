/*
 * Holds one charging schedule (status, repeat rule, date range, daily time window and a limit) and
 * passes it across Android Parcel boundaries. writeToParcel writes the fields in a fixed order,
 * and Creator.createFromParcel reads them back in that same order, so the two must always change
 * together. Enums travel by constant name and are restored with valueOf, so renaming a constant
 * breaks reading parcels written with the old name.
 */
package com.zenrevo.ability.charge.data.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.LocalTime
import java.util.LinkedHashSet

data class AbbChargingScheduleV2(
    val id: Int,
    val status: Status,
    val repeatMode: RepeatMode,
    val repeatDays: Set<DayOfWeek>,
    val startDate: LocalDate,
    val endDate: LocalDate?,
    val startTime: LocalTime,
    val endTime: LocalTime,
    val restrictedBy: RestrictedBy = RestrictedBy.ELECTRIC_CURRENT,
    val restrictedMaxValue: Int = DEFAULT_RESTRICTED_MAX_VALUE,
) : Parcelable {
    enum class Status {
        ENABLE,
        DISABLE,
    }

    enum class RepeatMode {
        ONE_TIME,
        REPEAT,
    }

    /**
     * plusDays depends on declaration order (MON=0 … SUN=6): SUN.plusDays(1) gives (6 + 8) % 7 =
     * 0, which is MON, and MON.plusDays(-1) gives (0 + 6) % 7 = 6, which is SUN.
     */
    enum class DayOfWeek {
        MON,
        TUE,
        WED,
        THUR,
        FRI,
        SAT,
        SUN,
        ;

        // Wraps around the week; negative offsets move backwards
        fun plusDays(days: Int): DayOfWeek = DayOfWeek.values()[(this.ordinal + (days % 7 + 7)) % 7]
    }

    enum class RestrictedBy {
        ELECTRIC_CURRENT,
        ELECTRIC_POWER,
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(status.name)
        dest.writeString(repeatMode.name)

        // The count goes first so the reader knows how many day names follow.
        dest.writeInt(repeatDays.size)
        for (week in repeatDays) {
            dest.writeString(week.name)
        }

        dest.writeSerializable(startDate)
        // endDate may be null; readSerializable returns that null, which the reader's nullable
        // cast accepts.
        dest.writeSerializable(endDate)
        dest.writeSerializable(startTime)
        dest.writeSerializable(endTime)

        dest.writeString(restrictedBy.name)
        dest.writeInt(restrictedMaxValue)
    }

    class Creator : Parcelable.Creator<AbbChargingScheduleV2> {
        override fun createFromParcel(parcel: Parcel): AbbChargingScheduleV2 {
            val id = parcel.readInt()
            // A null string fails at !!, and a name that matches no constant makes valueOf throw.
            val status = Status.valueOf(parcel.readString()!!)
            val repeatMode = RepeatMode.valueOf(parcel.readString()!!)

            val daySize = parcel.readInt()
            // LinkedHashSet keeps the days in the order they were written.
            val repeatDays = LinkedHashSet<DayOfWeek>(daySize)
            for (i in 0 until daySize) {
                repeatDays.add(DayOfWeek.valueOf(parcel.readString()!!))
            }

            val startDate = parcel.readSerializable() as LocalDate
            val endDate = parcel.readSerializable() as LocalDate?
            val startTime = parcel.readSerializable() as LocalTime
            val endTime = parcel.readSerializable() as LocalTime

            val restrictedBy = RestrictedBy.valueOf(parcel.readString()!!)
            val restrictedMaxValue = parcel.readInt()
            return AbbChargingScheduleV2(
                id,
                status,
                repeatMode,
                repeatDays,
                startDate,
                endDate,
                startTime,
                endTime,
                restrictedBy,
                restrictedMaxValue,
            )
        }

        override fun newArray(size: Int): Array<AbbChargingScheduleV2?> = arrayOfNulls(size)
    }

    companion object {
        const val DEFAULT_RESTRICTED_MAX_VALUE = 32

        @JvmField
        val CREATOR: Parcelable.Creator<AbbChargingScheduleV2> = Creator()
    }
}
