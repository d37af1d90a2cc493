/*
 * Produces the navigation step from the charging mode screen to the charging schedule screen,
 * carrying one AbbDevice. A caller gets a NavDirections from createAction and passes it to the
 * navigation controller. The controller uses actionId to choose the route and reads arguments to
 * fill the destination's Bundle, which holds the device under the key "device".
 */
package com.zenrevo.ability.charge.fragment.device.charging_mode

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDevice
import java.io.Serializable

class ChargingModeDirections {
    private data class ChargingModeToScheduleAction(
            private val device: AbbDevice
    ) : NavDirections {
        override val actionId = R.id.action_fragment_device_charging_mode_to_fragment_device_charging_schedule
      override val arguments: Bundle 
        get() {
          val result = Bundle()
          // The test is on the declared class AbbDevice, not on the device instance, so the same
          // branch runs on every read. Parcelable is checked first, so it wins if both interfaces
          // are implemented.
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
            return "ActionFragmentDeviceChargingModeToFragmentDeviceChargingSchedule(device=$device)"
        }
    }

    companion object ChargingModeActionFactory {
        fun createAction(device: AbbDevice): NavDirections {
            return ChargingModeToScheduleAction(device)
        }
    }
}
