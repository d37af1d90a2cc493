/*
 * Holds a user's email, phone, name and avatar URL and makes them Parcelable. writeToParcel writes
 * the four strings in order, and CREATOR reads them back in that same order.
 */
package com.zenrevo.ability.charge.data.model

import android.os.Parcel
import android.os.Parcelable

data class AbbUserInfo(
    val email: String,
    val phone: String,
    val username: String,
    val avatarUrl: String
) : Parcelable {
    /**
     * Returns 0 because the object carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(email)
            writeString(phone)
            writeString(username)
            writeString(avatarUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<AbbUserInfo> {
        override fun createFromParcel(parcel: Parcel): AbbUserInfo {
            // The read order must match writeToParcel because fields are positional, and any null
            // string read from the parcel throws through !!.
            return AbbUserInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AbbUserInfo?> = arrayOfNulls(size)
    }
}
