/*
 * Carries the username into the password-update screen. fromBundle reads the "username" key and
 * throws IllegalArgumentException when the key is missing or holds null, so every instance it
 * builds has a non-null username.
 */
package com.zenrevo.ability.charge.fragment.user

import android.os.Bundle
import androidx.navigation.NavArgs as Arguments

data class UpdatePasswordFragmentArgs(
    val username: String,
) : Arguments {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdatePasswordFragmentArgs {
            // The loader is set before any read, so the bundle resolves its contents with this
            // class's loader.
            bundle.classLoader = UpdatePasswordFragmentArgs::class.java.classLoader
            val __username : String?
            if (bundle.containsKey("username")) {
                __username = bundle.getString("username")
                if (__username == null) {
                    throw IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue")
            }
            return UpdatePasswordFragmentArgs(__username)
        }

    }
}
