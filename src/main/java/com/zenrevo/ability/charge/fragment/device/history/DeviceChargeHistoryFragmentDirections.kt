/*
 * Builds the navigation request from the charge history screen to the charge finish screen.
 * Callers use actionToDeviceChargeFinish, which stores all fifteen values in a private data class.
 * Its arguments getter packs those values into a Bundle under keys that match the parameter names.
 * The private constructor leaves the companion as the only way in.
 */
package com.zenrevo.ability.charge.fragment.device.history

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceFault
import com.zenrevo.ability.charge.fragment.device.charge.DeviceChargeDestination
import java.io.Serializable

class DeviceChargeHistoryFragmentDirections private constructor() {

    /**
     * As a data class, two actions with equal fields compare equal, but faults is an array, so it
     * is compared by reference and not by content.
     */
    private data class ActionFragmentDeviceChargeHistoryToFragmentDeviceChargeFinish(
        private val from: DeviceChargeDestination,
        private val device: AbbDevice?,
        private val isFromCharging: Boolean,
        private val isFromMessage: Boolean,
        private val isCharging: Boolean,
        private val deviceOnline: Boolean,
        private val orderNumber: String,
        private val chargedAmount: Float,
        private val startTimeMillis: Long,
        private val endTimeMillis: Long,
        private val chargeDurationSeconds: Long,
        private val startType: Int,
        private val startUser: String,
        private val chargeData: String,
        private val faults: Array<AbbDeviceFault>
    ) : NavDirections {
        // Navigation action id resource
        override val actionId: Int = 2131361868

        /**
         * A new Bundle is built on every read, so changing a returned Bundle does not affect the
         * stored fields or later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable, so a type that implements both is
                // written as Parcelable. from is non-null, so it is cast directly.
                if (Parcelable::class.java.isAssignableFrom(DeviceChargeDestination::class.java)) {
                    result.putParcelable("from", from as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeviceChargeDestination::class.java)) {
                    result.putSerializable("from", from as Serializable)
                } else {
                    throw UnsupportedOperationException(DeviceChargeDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                    // device may be null. Bundle accepts a null value, so the "device" key is
                    // still present and reads back as null.
                    result.putParcelable("device", device)
                } else if (Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                    result.putSerializable("device", device as Serializable?)
                } else {
                    throw UnsupportedOperationException(AbbDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putBoolean("isFromCharging", isFromCharging)
                result.putBoolean("isFromMessage", isFromMessage)
                result.putBoolean("isCharging", isCharging)
                result.putBoolean("deviceOnline", deviceOnline)
                result.putString("orderNumber", orderNumber)
                result.putFloat("chargedAmount", chargedAmount)
                // Times are passed through unchanged as millisecond longs, and the duration is in
                // seconds. Nothing ties them together: start 1000 and end 61000 imply 60 seconds,
                // yet any chargeDurationSeconds is accepted.
                result.putLong("startTimeMillis", startTimeMillis)
                result.putLong("endTimeMillis", endTimeMillis)
                result.putLong("chargeDurationSeconds", chargeDurationSeconds)
                result.putInt("startType", startType)
                result.putString("startUser", startUser)
                result.putString("chargeData", chargeData)
                // faults is written without a runtime type check. Passing Array<AbbDeviceFault>
                // here compiles only because AbbDeviceFault is Parcelable, and an empty array is
                // stored as is.
                result.putParcelableArray("faults", faults)
                return result
            }
    }

    companion object {
        /**
         * No parameter has a default, so callers must supply all fifteen. device is the only one
         * that accepts null.
         */
        fun actionToDeviceChargeFinish(
            from: DeviceChargeDestination,
            device: AbbDevice?,
            isFromCharging: Boolean,
            isFromMessage: Boolean,
            isCharging: Boolean,
            deviceOnline: Boolean,
            orderNumber: String,
            chargedAmount: Float,
            startTimeMillis: Long,
            endTimeMillis: Long,
            chargeDurationSeconds: Long,
            startType: Int,
            startUser: String,
            chargeData: String,
            faults: Array<AbbDeviceFault>
        ): NavDirections =
            ActionFragmentDeviceChargeHistoryToFragmentDeviceChargeFinish(
                from,
                device,
                isFromCharging,
                isFromMessage,
                isCharging,
                deviceOnline,
                orderNumber,
                chargedAmount,
                startTimeMillis,
                endTimeMillis,
                chargeDurationSeconds,
                startType,
                startUser,
                chargeData,
                faults
            )
    }
}
