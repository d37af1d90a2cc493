/*
 * Produces the navigation step from the legacy charging mode screen to the legacy charging
 * schedule screen. The factory wraps an AbbDevice in a private action, and the navigation
 * controller reads its resource id and a Bundle holding the device under "device".
 */
package com.zenrevo.ability.charge.fragment.device.charging_mode.legacy

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDevice
import java.io.Serializable

class LegacyChargingModeDirections {
  /**
   * As a data class, two actions with equal devices compare equal. The type is private, so callers
   * only see the NavDirections that createAction returns.
   */
  private data class LegacyChargingModeToScheduleAction(
    private val device: AbbDevice
  ) : NavDirections {
    override val actionId = R.id.action_fragment_device_charging_mode_legacy_to_fragment_device_charging_schedule_legacy
    override val arguments: Bundle 
      get() {
        val result = Bundle()
        // A new Bundle is built on every read. For a device d, it holds one entry, "device" -> d,
        // stored as a Parcelable when AbbDevice implements it and as a Serializable otherwise.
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

    override fun toString(): String {
      return "ActionFragmentDeviceChargingModeLegacyToFragmentDeviceChargingScheduleLegacy(device=$device)"
    }
  }
  
  companion object LegacyChargingModeActionFactory {
    fun createAction(device: AbbDevice): NavDirections {
      return LegacyChargingModeToScheduleAction(device)
    }
  }
}
