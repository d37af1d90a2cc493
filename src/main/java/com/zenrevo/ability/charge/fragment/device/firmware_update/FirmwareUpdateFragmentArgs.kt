/*
 * Rebuilds the firmware update screen's single argument, a non-null AbbDevice, from a Bundle.
 * fromBundle first sets the class loader, then requires the "device" key, then checks that
 * AbbDevice can be stored in a Bundle, and finally rejects a null value.
 */
package com.zenrevo.ability.charge.fragment.device.firmware_update

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.zenrevo.ability.charge.data.model.AbbDevice
import java.io.Serializable

data class FirmwareUpdateFragmentArgs(
    val device: AbbDevice
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FirmwareUpdateFragmentArgs {
            // The class loader is set before any read so that the stored device can be
            // unmarshalled into this app's AbbDevice class.
            bundle.classLoader =
                    FirmwareUpdateFragmentArgs::class.java.classLoader
            return if (!bundle.containsKey("device")) {
                throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java) ||
                    Serializable::class.java.isAssignableFrom(AbbDevice::class.java)
                ) {
                    // A key that is present but holds null still fails here, whereas
                    // DeviceChargeHistoryFragmentArgs accepts a null device.
                    val device = bundle.get("device") as AbbDevice? ?: throw IllegalArgumentException(
                        "Argument \"device\" is marked as non-null but was passed a null value."
                    )

                    FirmwareUpdateFragmentArgs(device)
                } else {
                    throw UnsupportedOperationException(AbbDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
    }
}
