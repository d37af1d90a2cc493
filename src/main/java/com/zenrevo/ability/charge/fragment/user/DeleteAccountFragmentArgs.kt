/*
 * Reads this screen's navigation arguments from a Bundle. phoneNumber is required and must be
 * non-null.
 */
package com.zenrevo.ability.charge.fragment.user

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeleteAccountFragmentArgs(
    val phoneNumber: String,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteAccountFragmentArgs {
            bundle.classLoader = DeleteAccountFragmentArgs::class.java.classLoader
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            return DeleteAccountFragmentArgs(__phoneNumber)
        }

    }
}
