/*
 * Produces the navigation step from the charging schedule screen to the screen for adding a
 * schedule entry. It passes along the AbbDevice the schedule belongs to. createAction wraps the
 * device, and the navigation controller reads actionId for the route and arguments for the Bundle.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDevice
import java.io.Serializable

class ChargingScheduleDirections {
    private data class ChargingScheduleToAddAction(
        private val device: AbbDevice
    ) : NavDirections {
        override val actionId = R.id.action_fragment_device_charging_schedule_to_fragment_device_charging_schedule_add
      override val arguments: Bundle 
        get() {
          val result = Bundle()
          // The declared class is checked, not the object, so a given build always takes the same
          // branch. Parcelable has priority over Serializable.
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
            return "ActionFragmentDeviceChargingScheduleOverviewToFragmentDeviceChargingScheduleAdd(device=$device)"
        }
    }

    companion object ChargingScheduleActionFactory {
        /**
         * The concrete action type is private, so this factory is the only way to build the step
         * from outside the class.
         */
        fun createAction(device: AbbDevice): NavDirections {
            return ChargingScheduleToAddAction(device)
        }
    }
}
