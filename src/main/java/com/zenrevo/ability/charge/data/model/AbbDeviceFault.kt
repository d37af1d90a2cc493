package com.zenrevo.ability.charge.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

/**
 * One fault a charger port reports. nameResId names it on screen; a stop-charge fault ends the
 * charging session. Parcelable because the fault screens receive the faults as a navigation
 * argument.
 */
data class AbbDeviceFault(
    @param:StringRes val nameResId: Int,
    val isStopChargeFault: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(nameResId)
        parcel.writeInt(if (isStopChargeFault) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AbbDeviceFault> = object : Parcelable.Creator<AbbDeviceFault> {
            override fun createFromParcel(parcel: Parcel) =
                AbbDeviceFault(parcel.readInt(), parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<AbbDeviceFault?>(size)
        }
    }
}
