/*
 * Offers two navigation steps out of the v2 charging mode screen: one to the v2 charging schedule
 * screen and one to the nearby authorisation screen. Both private actions wrap the same AbbDevice
 * and build identical Bundles under the key "device". They differ only in actionId and toString,
 * so the destination is fixed by which factory method the caller uses. The returned NavDirections
 * goes to the navigation controller, which reads actionId for the route and arguments for the
 * target screen.
 */
package com.zenrevo.ability.charge.fragment.device.charging_mode.v2

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDevice
import java.io.Serializable

class V2ChargingModeDirections {
  private data class V2ChargingModeToScheduleAction(
    private val device: AbbDevice
  ) : NavDirections {
    override val actionId = R.id.action_fragment_device_charging_mode_v2_to_fragment_device_charging_schedule_v2
    override val arguments: Bundle 
      get() {
        val result = Bundle()
        // The interface test uses the class AbbDevice rather than the instance. Parcelable is
        // tried before Serializable, so a type implementing both is stored as a Parcelable.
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
      return "ActionFragmentDeviceChargingModeV2ToFragmentDeviceChargingScheduleV2(device=$device)"
    }
  }
  
  private data class V2ChargingModeToNearbyAuthAction(
    private val device: AbbDevice
  ) : NavDirections {
    /**
     * The device argument is the same as in the schedule action. Only this resource id sends the
     * user to nearby authorisation instead.
     */
    override val actionId = R.id.action_fragment_device_charging_mode_v2_to_fragment_device_nearby_auth
    override val arguments: Bundle 
      get() {
        // The same key, "device", is used here as in the schedule action, so either destination
        // reads the argument the same way.
        val result = Bundle()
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
      return "ActionFragmentDeviceChargingModeV2ToFragmentDeviceNearbyAuth(device=$device)"
    }
  }
  
  /**
   * Each call returns a new action object. Since these are data classes, two actions built from
   * equal devices are equal.
   */
  companion object V2ChargingModeActionFactory {
    fun createScheduleAction(device: AbbDevice): NavDirections {
      return V2ChargingModeToScheduleAction(device)
    }
    
    fun createNearbyAuthAction(device: AbbDevice): NavDirections {
      return V2ChargingModeToNearbyAuthAction(device)
    }
  }
}
