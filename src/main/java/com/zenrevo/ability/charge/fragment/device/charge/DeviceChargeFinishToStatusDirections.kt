/*
 * Builds the navigation action from the charge-finish screen to the charge-status screen. It packs
 * from and device into a Bundle under the same keys that DeviceChargeStatusFragmentArgs.fromBundle
 * reads back.
 */
package com.zenrevo.ability.charge.fragment.device.charge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenrevo.ability.charge.data.model.AbbDevice
import java.io.Serializable

/**
 * The private constructor leaves create as the only way to obtain an action.
 */
public class DeviceChargeFinishToStatusDirections private constructor() {
  private data class FinishToStatusAction(
    public val from: DeviceChargeDestination,
    public val device: AbbDevice,
  ) : NavDirections {
    public override val actionId: Int = com.zenrevo.ability.charge.R.id.action_fragment_device_charge_finish_to_fragment_device_charge_status

    /**
     * A new Bundle is built on every read. Parcelable is tested before Serializable, so a type
     * that is both is stored with putParcelable.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DeviceChargeDestination::class.java)) {
          result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeviceChargeDestination::class.java)) {
          result.putSerializable("from", this.from as Serializable)
        } else {
          throw UnsupportedOperationException(DeviceChargeDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java)) {
          result.putParcelable("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
          result.putSerializable("device", this.device as Serializable)
        } else {
          throw UnsupportedOperationException(AbbDevice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun toString(): String =
        "ActionFragmentDeviceChargeFinishToFragmentDeviceChargeStatus(from=$from, device=$device)"
  }

  public companion object {
    /**
     * Returns the NavDirections interface, so callers never depend on the private action class.
     */
    public fun create(from: DeviceChargeDestination, device: AbbDevice): NavDirections =
      FinishToStatusAction(from, device)
  }
}
