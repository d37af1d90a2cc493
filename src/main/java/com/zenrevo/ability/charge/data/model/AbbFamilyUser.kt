/*
 * Holds one user record with a sharing type and makes it Parcelable. writeToParcel writes the six
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order.
 * sharingType travels as its enum constant name.
 */
package com.zenrevo.ability.charge.data.model

import android.os.Parcel
import android.os.Parcelable

data class AbbFamilyUser(
    val userId: String,
    val username: String,
    val avatarUrl: String,
    val phoneNumber: String,
    val createdAt: String,
    val sharingType: SharingType
) : Parcelable {
    enum class SharingType {
        UNKNOWN,
        SHARER,
        SHARED_BY
    }
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(userId)
            writeString(username)
            writeString(avatarUrl)
            writeString(phoneNumber)
            writeString(createdAt)
            // Writing the constant name means valueOf must find that name again when reading, so
            // renaming a constant breaks reading parcels written under the old name.
            writeString(sharingType.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<AbbFamilyUser> {
        override fun createFromParcel(parcel: Parcel): AbbFamilyUser {
            // Fields are positional, so the read order must match writeToParcel. A null string
            // throws through !!, and an unknown sharing type name makes valueOf throw.
            return AbbFamilyUser(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                SharingType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<AbbFamilyUser?> = arrayOfNulls(size)
    }
}
