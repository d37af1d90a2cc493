/*
 * Holds the one required navigation argument for the tutorial screen and rebuilds it from a
 * Bundle. A missing key or a null value is rejected with IllegalArgumentException.
 */
package com.zenrevo.ability.charge.fragment.user.update_phone_number

import android.os.Bundle
import androidx.navigation.NavArgs

data class UpdatePhoneNumberTutorialFragmentArgs(val oldPhoneNumber: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdatePhoneNumberTutorialFragmentArgs {
            // Set before reading so the bundle unparcels its contents with this class's loader.
            bundle.classLoader = UpdatePhoneNumberTutorialFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("oldPhoneNumber")) {
                throw IllegalArgumentException("Required argument \"oldPhoneNumber\" is missing and does not have an android:defaultValue")
            } else {
                val oldPhoneNumber: String? = bundle.getString("oldPhoneNumber")
                // A present key holding null is also rejected, because the property is non-null.
                if (oldPhoneNumber == null) throw IllegalArgumentException("Argument \"oldPhoneNumber\" is marked as non-null but was passed a null value.")
                return UpdatePhoneNumberTutorialFragmentArgs(oldPhoneNumber)
            }
        }
    }
}
