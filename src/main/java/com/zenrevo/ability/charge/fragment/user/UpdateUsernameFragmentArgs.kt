/*
 * Carries the current username into the username-update screen. fromBundle reads the "oldUsername"
 * key and throws IllegalArgumentException when the key is absent or maps to null, so each instance
 * it returns holds a non-null value.
 */
package com.zenrevo.ability.charge.fragment.user

import android.os.Bundle
import androidx.navigation.NavArgs as Arguments

data class UpdateUsernameFragmentArgs(
    val oldUsername: String,
) : Arguments {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateUsernameFragmentArgs {
            // The class loader is assigned before the key is read, so unparceling uses this
            // class's loader.
            bundle.classLoader = UpdateUsernameFragmentArgs::class.java.classLoader
            val __oldUsername : String?
            if (bundle.containsKey("oldUsername")) {
                __oldUsername = bundle.getString("oldUsername")
                if (__oldUsername == null) {
                    throw IllegalArgumentException("Argument \"oldUsername\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"oldUsername\" is missing and does not have an android:defaultValue")
            }
            return UpdateUsernameFragmentArgs(__oldUsername)
        }

    }
}
