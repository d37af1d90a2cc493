/*
 * Holds the two arguments of the charge-status screen and rebuilds them from a Bundle. Both from
 * and device must be present and non-null; fromBundle checks from first and throws
 * IllegalArgumentException at the first failure.
 */
package com.zenrevo.ability.charge.fragment.device.charge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenrevo.ability.charge.data.model.AbbDevice
import java.io.Serializable

public data class DeviceChargeStatusFragmentArgs(
  public val from: DeviceChargeDestination,
  public val device: AbbDevice,
) : NavArgs {
  /**
   * Example: if from hashes to 2 and device to 5, the result is 31 * 2 + 5 = 67. equals compares
   * the same two fields, so equal instances hash alike.
   */
  override fun hashCode(): Int {
    var result = from.hashCode()
    result = 31 * result + device.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeviceChargeStatusFragmentArgs) return false

    if (from != other.from) return false
    if (device != other.device) return false

    return true
  }

  override fun toString(): String = "DeviceChargeStatusFragmentArgs(from=$from, device=$device)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeviceChargeStatusFragmentArgs {
      // Set before reading so the stored from and device objects can be unmarshalled with this
      // app's classes.
      bundle.setClassLoader(DeviceChargeStatusFragmentArgs::class.java.classLoader)
      val __from : DeviceChargeDestination?
      if (bundle.containsKey("from")) {
        // Only the declared type is tested; a stored value of another type fails at the cast with
        // ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(DeviceChargeDestination::class.java) ||
            Serializable::class.java.isAssignableFrom(DeviceChargeDestination::class.java)) {
          __from = bundle.get("from") as DeviceChargeDestination?
        } else {
          throw UnsupportedOperationException(DeviceChargeDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__from == null) {
          throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
      }
      val __device : AbbDevice?
      if (bundle.containsKey("device")) {
        if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java) ||
            Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
          __device = bundle.get("device") as AbbDevice?
        } else {
          throw UnsupportedOperationException(AbbDevice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the finish screen's arguments, device must not be null here. Each null check sits
        // inside the key-present branch, so a missing key and a stored null give different
        // messages.
        if (__device == null) {
          throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
      }
      // Both locals are smart-cast to non-null by the checks above.
      return DeviceChargeStatusFragmentArgs(__from, __device)
    }
  }
}
