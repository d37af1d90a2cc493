/*
 * Builds the navigation action from the add-device details screen to the forget-PIN-code screen.
 * It carries the displayed device number as a string argument. The private constructor leaves the
 * companion factory as the only entry point.
 */
package com.zenrevo.ability.charge.fragment.device.add

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenrevo.ability.charge.R

class AddDeviceDetailsFragmentDirections private constructor() {
    private data class ActionFragmentAddDeviceDetailsToFragmentForgetDevicePinCode(
        val displayedDeviceNumber: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragmentAddDeviceDetails_to_fragmentForgetDevicePinCode

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This key must match the argument name the destination reads.
                result.putString("displayedDeviceNumber", this.displayedDeviceNumber)
                return result
            }
    }

    companion object {
        fun actionToForgetDevicePinCode(displayedDeviceNumber: String): NavDirections = ActionFragmentAddDeviceDetailsToFragmentForgetDevicePinCode(displayedDeviceNumber)
    }
}
