/*
 * Rebuilds the nearby-auth screen's navigation argument from a Bundle. fromBundle requires a
 * non-null "device" entry and fails with IllegalArgumentException when it is absent or null.
 */
package com.zenrevo.ability.charge.fragment.device.nearby_auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenrevo.ability.charge.data.model.AbbDevice
import java.io.Serializable

data class NearbyAuthFragmentArgs(val device: AbbDevice) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NearbyAuthFragmentArgs {
            // Set before any read so the bundle can unmarshal AbbDevice with this app's class
            // loader.
            bundle.classLoader = NearbyAuthFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("device")) {
                throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
            }

            val device: AbbDevice?
            if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java) ||
                Serializable::class.java.isAssignableFrom(AbbDevice::class.java)
            ) {
                // Reads through Bundle.get and casts, so a stored value of another type throws
                // ClassCastException.
                device = bundle["device"] as AbbDevice?
            } else {
                throw UnsupportedOperationException(AbbDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum." )
            }
            // A key that is present but holds null gets past the containsKey check, so it is
            // rejected here.
            if (device == null) {
                throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.")
            }

            return NearbyAuthFragmentArgs(device)
        }
    }
}
