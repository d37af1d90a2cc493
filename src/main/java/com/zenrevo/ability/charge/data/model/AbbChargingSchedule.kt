/*
 * Describes a charging schedule and copies it by hand into and out of an Android Parcel. The outer
 * writeToParcel writes the id, status and repeat mode, then a count followed by each repeat day,
 * then a count followed by each routine, with each routine written by Routine.writeToParcel.
 * CREATOR.createFromParcel reads the same values back in the same order and uses Routine.CREATOR
 * for each routine. Both sides must change together, because any field that is added, removed or
 * reordered on one side throws off every value read after it.
 */
package com.zenrevo.ability.charge.data.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalTime

data class AbbChargingSchedule(
    val id: Int,
    val status: Status,
    val repeatMode: RepeatMode,
    val repeatDays: Set<DayOfWeek>,
    val routines: List<Routine>,
) : Parcelable {

    enum class Status {
        ENABLE,
        DISABLE,
    }

    enum class RepeatMode {
        ONE_TIME,
        REPEAT,
    }

    enum class DayOfWeek {
        MON,
        TUE,
        WED,
        THUR,
        FRI,
        SAT,
        SUN,
    }

    data class Routine(
        val startTime: LocalTime,
        val endTime: LocalTime,
        /**
         *  Kind of limit applied to charging; defaults to the electric current limit.
         */
        val restrictedBy: RestrictedBy = RestrictedBy.ELECTRIC_CURRENT,
        val restrictedMaxValue: Int = DEFAULT_RESTRICTED_MAX_VALUE,
    ) : Parcelable {
        companion object {

            /**
             * Used for restrictedMaxValue when a Routine is built without one; a Routine read from
             * a Parcel always takes the stored value instead.
             */
            const val DEFAULT_RESTRICTED_MAX_VALUE = 32

            @JvmField
            val CREATOR: Parcelable.Creator<Routine> = object : Parcelable.Creator<Routine> {
                override fun createFromParcel(source: Parcel): Routine {
                    // Reads the four fields in the order writeToParcel writes them; a restrictedBy
                    // name that is null or matches no constant throws instead of falling back to
                    // the default.
                    return Routine(
                        source.readSerializable() as LocalTime,
                        source.readSerializable() as LocalTime,
                        RestrictedBy.valueOf(source.readString()!!),
                        source.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<Routine?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(startTime)
            dest.writeSerializable(endTime)
            // Stored by constant name, so renaming a RestrictedBy constant makes valueOf throw on
            // parcels written before the rename.
            dest.writeString(restrictedBy.name)
            dest.writeInt(restrictedMaxValue)
        }

        enum class RestrictedBy {
            ELECTRIC_CURRENT,
            ELECTRIC_POWER,
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // Enums are written by name, not ordinal, so reordering constants is harmless but renaming
        // them is not.
        dest.writeString(status.name)
        dest.writeString(repeatMode.name)
        // The count comes before the names so the reader knows how many strings to read; for
        // example, {MON, FRI} writes 2, then MON, then FRI.
        dest.writeInt(repeatDays.size)
        repeatDays.forEach {
            dest.writeString(it.name)
        }
        dest.writeInt(routines.size)
        routines.forEach {
            // Each routine is written inline with no null marker or length, so the reader depends
            // on Routine's exact field order to find where the next one starts.
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AbbChargingSchedule> =
            object : Parcelable.Creator<AbbChargingSchedule> {
                override fun createFromParcel(source: Parcel): AbbChargingSchedule {
                    val id = source.readInt()
                    val status = Status.valueOf(source.readString()!!)
                    val repeatMode = RepeatMode.valueOf(source.readString()!!)
                    val repeatDays = mutableSetOf<DayOfWeek>()
                    // The range end is read once, before the loop starts, so the count is taken
                    // from the Parcel before the day names that follow it.
                    for (i in 0 until source.readInt()) {
                        repeatDays.add(DayOfWeek.valueOf(source.readString()!!))
                    }
                    val routines = ArrayList<Routine>()
                    for (i in 0 until source.readInt()) {
                        routines.add(Routine.CREATOR.createFromParcel(source))
                    }
                    return AbbChargingSchedule(
                        id,
                        status,
                        repeatMode,
                        repeatDays,
                        routines,
                    )
                }

                override fun newArray(size: Int): Array<AbbChargingSchedule?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
