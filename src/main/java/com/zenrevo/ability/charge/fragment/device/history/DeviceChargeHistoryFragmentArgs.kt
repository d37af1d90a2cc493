/*
 * Parses the charge history screen's arguments from a Bundle: a nullable AbbDevice plus two
 * Boolean flags. All three keys must be present. The checks run in the order device, fromDevice,
 * fromUser, so the first missing key decides which exception message is thrown.
 */
package com.zenrevo.ability.charge.fragment.device.history

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.zenrevo.ability.charge.data.model.AbbDevice
import java.io.Serializable

data class DeviceChargeHistoryFragmentArgs(
    val device: AbbDevice?,
    val fromDevice: Boolean,
    val fromUser: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeviceChargeHistoryFragmentArgs {
            bundle.classLoader =
                    DeviceChargeHistoryFragmentArgs::class.java.classLoader
            // Only the key is required: a "device" entry holding null passes and yields device =
            // null.
            return if (!bundle.containsKey("device")) {
                throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
            } else {
                // This check depends only on AbbDevice's class, so it either passes on every call
                // or fails on every call, whatever the bundle holds.
                if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java) ||
                    Serializable::class.java.isAssignableFrom(AbbDevice::class.java)
                ) {
                    val device = bundle.get("device") as AbbDevice?
                    if (bundle.containsKey("fromDevice")) {
                        // getBoolean returns false for an absent key, so the surrounding
                        // containsKey checks are what make both flags required instead of silently
                        // defaulting to false.
                        val fromDevice: Boolean = bundle.getBoolean("fromDevice")
                        if (bundle.containsKey("fromUser")) {
                            val fromUser: Boolean = bundle.getBoolean("fromUser")
                            DeviceChargeHistoryFragmentArgs(device, fromDevice, fromUser);
                        } else {
                            throw IllegalArgumentException("Required argument \"fromUser\" is missing and does not have an android:defaultValue");
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"fromDevice\" is missing and does not have an android:defaultValue");
                    }
                } else {
                    throw UnsupportedOperationException(AbbDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
    }
}
