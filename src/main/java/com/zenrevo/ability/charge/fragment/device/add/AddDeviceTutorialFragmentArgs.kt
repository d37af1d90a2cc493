/*
 * Holds the arguments for the tutorial screen and reads the nullable "via" string from a
 * navigation Bundle.
 */
package com.zenrevo.ability.charge.fragment.device.add

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddDeviceTutorialFragmentArgs(val via: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddDeviceTutorialFragmentArgs {
            bundle.classLoader = AddDeviceTutorialFragmentArgs::class.java.classLoader
            // The key must be present, but its value may be null; if the key is missing entirely,
            // an IllegalArgumentException is thrown.
            val via = if (bundle.containsKey("via")) {
                bundle.getString("via")
            } else {
                throw IllegalArgumentException("Required argument \"via\" is missing and does not have an android:defaultValue")
            }
            return AddDeviceTutorialFragmentArgs(via)
        }
    }
}
