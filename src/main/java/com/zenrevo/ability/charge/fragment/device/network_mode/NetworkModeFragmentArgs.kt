/*
 * Holds the single navigation argument for NetworkModeFragment, a nullable AbbDevice, and rebuilds
 * it from a Bundle. fromBundle requires the "device" key, then reads the value only after checking
 * that AbbDevice is Parcelable or Serializable.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs as Arguments
import com.zenrevo.ability.charge.data.model.AbbDevice

data class NetworkModeFragmentArgs(
    val device: AbbDevice?
) : Arguments {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NetworkModeFragmentArgs {
            // The class loader is set before reading so that a parceled AbbDevice can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(NetworkModeFragmentArgs::class.java.classLoader)
            // Only a missing key throws; a key that is present but mapped to null yields device =
            // null.
            if (!bundle.containsKey("device")) {
                throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
            }
            val device: com.zenrevo.ability.charge.data.model.AbbDevice?
            if (Parcelable::class.java.isAssignableFrom(com.zenrevo.ability.charge.data.model.AbbDevice::class.java) || java.io.Serializable::class.java.isAssignableFrom(com.zenrevo.ability.charge.data.model.AbbDevice::class.java)) {
                device =
                    bundle.get("device") as com.zenrevo.ability.charge.data.model.AbbDevice?
            } else {
                throw java.lang.UnsupportedOperationException(com.zenrevo.ability.charge.data.model.AbbDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return NetworkModeFragmentArgs(device)
        }
    }
}
