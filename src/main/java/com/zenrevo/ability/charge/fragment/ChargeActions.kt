/*
 * Builds Navigation-component NavDirections, each pairing one fixed action resource id with a
 * Bundle of arguments that a navigation call hands to the destination. Callers use only the
 * companion's factory methods. These forward their parameters unchanged into one of the private
 * action classes, so the concrete types stay hidden behind NavDirections. Each action class keeps
 * its values in constructor properties and builds a fresh Bundle every time arguments is read,
 * deciding at that moment whether a custom type is stored as Parcelable or Serializable. Its
 * equals, hashCode and toString use every stored value, so two actions built from equal values
 * compare equal.
 */
package com.zenrevo.ability.charge.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenrevo.ability.charge.ChargeNavigation
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceFault
import com.zenrevo.ability.charge.fragment.device.charge.DeviceChargeDestination
import java.io.Serializable
import java.util.Arrays

/**
 * Has no instance state or members of its own; everything reachable from outside goes through the
 * companion, because every action class below is private.
 */
class ChargeActions {

    /**
     * As a named companion, its functions can be called as ChargeActions.chargeFinish(...) or
     * ChargeActions.ActionFactory.chargeFinish(...); both reach the same single object.
     */
    companion object ActionFactory {

        /**
         * Only device may be null among these parameters; a null device later goes into the Bundle
         * as a null value under the "device" key. The faults array is passed by reference, not
         * copied, so changes the caller makes to it afterwards show up in the Bundle built later
         * and in equals and hashCode.
         */
        fun chargeFinish(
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
        ): NavDirections {
            // Arguments are forwarded by position. The four Booleans, the three Longs and the
            // three Strings each sit next to others of the same type, so swapping two neighbours
            // still compiles but stores the values under the wrong Bundle keys.
            return ChargeFinishAction(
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

        /**
         * Accepts a null device, which ends up as a null "device" entry; fromDevice and fromUser
         * are adjacent Booleans, so their order here must match the constructor's.
         */
        fun chargeHistory(
            device: AbbDevice?,
            fromDevice: Boolean,
            fromUser: Boolean
        ): NavDirections {
            return ChargeHistoryAction(
                device,
                fromDevice,
                fromUser
            )
        }

        /**
         * Both values are required; from and device each go through the Parcelable-or-Serializable
         * check when the arguments are read, not when this factory runs.
         */
        fun chargeStatus(
            from: DeviceChargeDestination,
            device: AbbDevice
        ): NavDirections {
            return ChargeStatusAction(
                from,
                device
            )
        }

        /**
         * Unlike chargeFinish, this requires a non-null device; the faults array is kept by
         * reference and stored whole under "faults".
         */
        fun fault(
            device: AbbDevice,
            faults: Array<AbbDeviceFault>
        ): NavDirections {
            return FaultAction(
                device,
                faults
            )
        }

        /**
         * The result carries only the device, with no extra flags.
         */
        fun firmwareUpdate(
            device: AbbDevice
        ): NavDirections {
            return FirmwareUpdateAction(device)
        }

        /**
         * The device may be null here, unlike the charging-mode factories below, and a null device
         * hashes to 0 in the resulting action.
         */
        fun networkMode(
            device: AbbDevice?
        ): NavDirections {
            return NetworkModeAction(
                device
            )
        }

        /**
         * A null via is kept and later written to the Bundle as a null String under "via".
         */
        fun addDevice(
            via: String?
        ): NavDirections {
            return AddDeviceAction(
                via
            )
        }

        /**
         * The three charging-mode factories take the same single non-null device and differ only
         * in which action id the result carries.
         */
        fun chargingMode(
            device: AbbDevice
        ): NavDirections {
            return ChargingModeAction(
                device
            )
        }

        /**
         * Same argument shape as chargingMode; only the action id differs.
         */
        fun chargingModeLegacy(
            device: AbbDevice
        ): NavDirections {
            return ChargingModeLegacyAction(
                device
            )
        }

        /**
         * Same argument shape as chargingMode; only the action id differs.
         */
        fun chargingModeV2(
            device: AbbDevice
        ): NavDirections {
            return ChargingModeV2Action(device)
        }

        /**
         * Carries only two Booleans and no device, so this action's Bundle needs no Parcelable or
         * Serializable check.
         */
        fun vehicleManager(
            toAdd: Boolean,
            isForceDefault: Boolean
        ): NavDirections {
            return VehicleManagerAction(
                toAdd,
                isForceDefault
            )
        }

        // Delegates to the shared navigation directions
        fun defaultAction(): NavDirections {
            return ChargeNavigation.createDefaultAction()
        }

        // Delegates to the shared navigation directions
        fun toWebPage(title: String, url: String): NavDirections {
            return ChargeNavigation.createWebViewAction(title, url)
        }
    }

    /**
     * Carries a device and its faults to the destination bound to its action id; both values are
     * required.
     */
    private class FaultAction(
        private val device: AbbDevice,
        private val faults: Array<AbbDeviceFault>
    ) : NavDirections {

        /**
         * A fixed resource id, independent of the stored values, so two instances differ only by
         * their arguments.
         */
        override val actionId: Int
            get() = R.id.action_fragment_home_to_fragment_device_fault

        /**
         * A new Bundle is built on every read, so the caller gets a fresh map each time. The keys
         * "device" and "faults" are the only link to whatever reads these arguments, so renaming
         * one breaks that lookup.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made against the declared class AbbDevice, not the runtime
                // instance, and is repeated on every read. A type implementing both interfaces is
                // stored as Parcelable because this branch is tried first.
                if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                    result.putParcelable("device", device as Parcelable)
                } else {
                    // Enums implement Serializable, so an enum type lands in this branch, which
                    // matches the wording of the exception below.
                    if (Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                        result.putSerializable("device", device as Serializable)
                    } else {
                        // Thrown when the arguments are read, not when the action is created, so a
                        // device type that fails both checks only shows up once navigation asks
                        // for the Bundle.
                        throw UnsupportedOperationException(AbbDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                // The whole array goes in as one parcelable array, which only compiles while
                // AbbDeviceFault is usable as Parcelable.
                result.putParcelableArray("faults", faults)
                return result
            }

        /**
         * Standard 31-multiplier combination. Arrays.hashCode hashes the array's contents rather
         * than its identity, keeping the hash consistent with the content-based equals below.
         */
        override fun hashCode(): Int {
            var result = device.hashCode()
            result = 31 * result + Arrays.hashCode(faults)
            return result
        }

        /**
         * Checks identity first, then null, then the exact class, and only then compares fields,
         * so the cast that follows cannot fail.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null) {
                return false
            }
            // Compares exact runtime classes. Because these classes are final, this matches only
            // another FaultAction.
            if (this::class != other::class) {
                return false
            }
            other as FaultAction
            if (device != other.device) {
                return false
            }
            // Arrays.equals compares element by element, so two distinct arrays holding equal
            // faults in the same order count as equal, while a different order does not.
            if (!Arrays.equals(faults, other.faults)) {
                return false
            }
            return true
        }

        /**
         * Arrays.toString prints the elements of faults; plain string interpolation would print
         * only the array's identity.
         */
        override fun toString(): String {
            return "ActionFragmentHomeToFragmentDeviceFault(device=$device, faults=${Arrays.toString(faults)})"
        }
    }

    /**
     * Carries just the device, so equality and hashing depend on that one value.
     */
    private class FirmwareUpdateAction(
        private val device: AbbDevice
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_fragment_home_to_fragment_firmware_update

        /**
         * Same storage rule as the other device actions: Parcelable is tried first, then
         * Serializable, and otherwise the read fails.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                    result.putParcelable("device", device as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                        result.putSerializable("device", device as Serializable)
                    } else {
                        // Raised on reading the arguments, not on construction.
                        throw UnsupportedOperationException(AbbDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                return result
            }

        /**
         * With one field, the hash is simply the device's hash, with no 31-multiplier step.
         */
        override fun hashCode(): Int {
            return device.hashCode()
        }

        /**
         * Equal only to another FirmwareUpdateAction holding an equal device.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null) {
                return false
            }
            if (this::class != other::class) {
                return false
            }
            other as FirmwareUpdateAction
            if (device != other.device) {
                return false
            }
            return true
        }

        override fun toString(): String {
            return "ActionFragmentHomeToFragmentFirmwareUpdate(device=$device)"
        }
    }

    /**
     * Carries both a DeviceChargeDestination and a device, each of which must be storable as
     * Parcelable or Serializable.
     */
    private class ChargeStatusAction(
        private val from: DeviceChargeDestination,
        private val device: AbbDevice
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_fragment_home_to_fragment_device_charge_status

        /**
         * Each custom type goes through its own check, in order: "from" first, then "device". If
         * "from" fails both, the exception is thrown before the device is examined.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Checked against the declared DeviceChargeDestination class, so the result is the
                // same for every value of that type.
                if (Parcelable::class.java.isAssignableFrom(DeviceChargeDestination::class.java)) {
                    result.putParcelable("from", from as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(DeviceChargeDestination::class.java)) {
                        result.putSerializable("from", from as Serializable)
                    } else {
                        // Fires only if DeviceChargeDestination is neither Parcelable nor
                        // Serializable; an enum would pass the Serializable test above.
                        throw UnsupportedOperationException(DeviceChargeDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                // The device check runs only after "from" has been stored successfully.
                if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                    result.putParcelable("device", device as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                        result.putSerializable("device", device as Serializable)
                    } else {
                        throw UnsupportedOperationException(AbbDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                return result
            }

        /**
         * from comes first in the hash, so swapping the order of these lines changes every hash
         * value but not equality.
         */
        override fun hashCode(): Int {
            var result = from.hashCode()
            result = 31 * result + device.hashCode()
            return result
        }

        /**
         * Fields are compared in the same order as they are hashed, and the first mismatch returns
         * false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null) {
                return false
            }
            if (this::class != other::class) {
                return false
            }
            other as ChargeStatusAction
            if (from != other.from) {
                return false
            }
            if (device != other.device) {
                return false
            }
            return true
        }

        override fun toString(): String {
            return "ActionFragmentHomeToFragmentDeviceChargeStatus(from=$from, device=$device)"
        }
    }

    /**
     * The only action here that pairs a nullable device with extra Boolean flags.
     */
    private class ChargeHistoryAction(
        private val device: AbbDevice?,
        private val fromDevice: Boolean,
        private val fromUser: Boolean
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_fragment_home_to_fragment_charge_history

        /**
         * The device is cast to a nullable type, so a null device is stored as a null entry under
         * "device" instead of failing the cast.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                    // The Parcelable-or-Serializable branch is still chosen from the declared
                    // class even when the device is null.
                    result.putParcelable("device", device as Parcelable?)
                } else {
                    if (Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                        result.putSerializable("device", device as Serializable?)
                    } else {
                        throw UnsupportedOperationException(AbbDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                // The Booleans are always written, even when device is null.
                result.putBoolean("fromDevice", fromDevice)
                result.putBoolean("fromUser", fromUser)
                return result
            }

        /**
         * device.hashCode() on a nullable value uses Kotlin's null-safe extension, which gives 0
         * for null. Booleans hash as 1231 for true and 1237 for false. For example, a null device
         * with fromDevice true and fromUser false gives 31 * (31 * 0 + 1231) + 1237 = 39398.
         */
        override fun hashCode(): Int {
            var result = device.hashCode()
            result = 31 * result + fromDevice.hashCode()
            result = 31 * result + fromUser.hashCode()
            return result
        }

        /**
         * Two actions with null devices and the same flags compare equal, because == on two nulls
         * is true.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null) {
                return false
            }
            if (this::class != other::class) {
                return false
            }
            other as ChargeHistoryAction
            if (device != other.device) {
                return false
            }
            if (fromDevice != other.fromDevice) {
                return false
            }
            if (fromUser != other.fromUser) {
                return false
            }
            return true
        }

        override fun toString(): String {
            return "ActionFragmentHomeToFragmentDeviceChargeHistory(device=$device, fromDevice=$fromDevice, fromUser=$fromUser)"
        }
    }

    /**
     * Carries the full summary of one charging session together with where the screen was opened
     * from; it is the only action here with more than four values.
     */
    private class ChargeFinishAction(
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

        override val actionId: Int
            get() = R.id.action_fragment_home_to_fragment_device_charge_finish

        /**
         * Writes fifteen entries. Only "from" and "device" need the runtime type check; the rest
         * use Bundle's typed putters directly.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DeviceChargeDestination::class.java)) {
                    result.putParcelable("from", from as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(DeviceChargeDestination::class.java)) {
                        result.putSerializable("from", from as Serializable)
                    } else {
                        throw UnsupportedOperationException(DeviceChargeDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                // A null device passes the nullable cast and is stored as null, as in the history
                // action.
                if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                    result.putParcelable("device", device as Parcelable?)
                } else {
                    if (Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                        result.putSerializable("device", device as Serializable?)
                    } else {
                        throw UnsupportedOperationException(AbbDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                result.putBoolean("isFromCharging", isFromCharging)
                result.putBoolean("isFromMessage", isFromMessage)
                result.putBoolean("isCharging", isCharging)
                result.putBoolean("deviceOnline", deviceOnline)
                // The Strings are non-null in this class, so these entries are never null.
                result.putString("orderNumber", orderNumber)
                result.putFloat("chargedAmount", chargedAmount)
                // Times and duration are stored unchanged; nothing here checks that endTimeMillis
                // is later than startTimeMillis, or that the duration matches their difference.
                result.putLong("startTimeMillis", startTimeMillis)
                result.putLong("endTimeMillis", endTimeMillis)
                result.putLong("chargeDurationSeconds", chargeDurationSeconds)
                result.putInt("startType", startType)
                result.putString("startUser", startUser)
                result.putString("chargeData", chargeData)
                // The faults array is stored whole; an empty array is stored as an empty array,
                // not omitted.
                result.putParcelableArray("faults", faults)
                return result
            }

        /**
         * Each step multiplies by 31 and adds the next field's hash, in the same order as equals
         * compares them.
         */
        override fun hashCode(): Int {
            var result = from.hashCode()
            // A null device contributes 0 through Kotlin's null-safe hashCode extension.
            result = 31 * result + device.hashCode()
            result = 31 * result + isFromCharging.hashCode()
            result = 31 * result + isFromMessage.hashCode()
            result = 31 * result + isCharging.hashCode()
            result = 31 * result + deviceOnline.hashCode()
            result = 31 * result + orderNumber.hashCode()
            // The float is hashed by its raw bit pattern; for example, 1.0f gives 1065353216.
            result = 31 * result + java.lang.Float.floatToIntBits(chargedAmount)
            // Long.hashCode folds the upper and lower 32 bits together with XOR into one Int.
            result = 31 * result + startTimeMillis.hashCode()
            result = 31 * result + endTimeMillis.hashCode()
            result = 31 * result + chargeDurationSeconds.hashCode()
            // An Int's hash is the Int itself, so it is added directly.
            result = 31 * result + startType
            result = 31 * result + startUser.hashCode()
            result = 31 * result + chargeData.hashCode()
            // Hashes the faults by content, matching the Arrays.equals check in equals.
            result = 31 * result + Arrays.hashCode(faults)
            return result
        }

        /**
         * Compares all fifteen values, returning false at the first one that differs.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null) {
                return false
            }
            if (this::class != other::class) {
                return false
            }
            other as ChargeFinishAction
            if (from != other.from) {
                return false
            }
            if (device != other.device) {
                return false
            }
            if (isFromCharging != other.isFromCharging) {
                return false
            }
            if (isFromMessage != other.isFromMessage) {
                return false
            }
            if (isCharging != other.isCharging) {
                return false
            }
            if (deviceOnline != other.deviceOnline) {
                return false
            }
            if (orderNumber != other.orderNumber) {
                return false
            }
            // Float values are compared with compareTo rather than ==, while hashCode uses the bit
            // pattern from floatToIntBits.
            if (chargedAmount.compareTo(other.chargedAmount) != 0) {
                return false
            }
            if (startTimeMillis != other.startTimeMillis) {
                return false
            }
            if (endTimeMillis != other.endTimeMillis) {
                return false
            }
            if (chargeDurationSeconds != other.chargeDurationSeconds) {
                return false
            }
            if (startType != other.startType) {
                return false
            }
            if (startUser != other.startUser) {
                return false
            }
            if (chargeData != other.chargeData) {
                return false
            }
            // Content comparison of the faults arrays, as in FaultAction.
            if (!Arrays.equals(faults, other.faults)) {
                return false
            }
            return true
        }

        /**
         * Prints every field, with faults expanded element by element through Arrays.toString.
         */
        override fun toString(): String {
            return "ActionFragmentHomeToFragmentDeviceChargeFinish(from=$from, device=$device, isFromCharging=$isFromCharging, isFromMessage=$isFromMessage, isCharging=$isCharging, deviceOnline=$deviceOnline, orderNumber=$orderNumber, chargedAmount=$chargedAmount, startTimeMillis=$startTimeMillis, endTimeMillis=$endTimeMillis, chargeDurationSeconds=$chargeDurationSeconds, startType=$startType, startUser=$startUser, chargeData=$chargeData, faults=${Arrays.toString(faults)})"
        }
    }

    /**
     * Carries a device that may be null and nothing else.
     */
    private class NetworkModeAction(
        private val device: AbbDevice?
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_fragment_home_to_fragment_network_mode

        /**
         * A null device is written as a null "device" entry through the nullable casts below.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                    result.putParcelable("device", device as Parcelable?)
                } else {
                    if (Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                        result.putSerializable("device", device as Serializable?)
                    } else {
                        throw UnsupportedOperationException(AbbDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                return result
            }

        /**
         * The null check is spelled out here; a null device hashes to 0, the same as Kotlin's
         * null-safe hashCode used in the other nullable cases.
         */
        override fun hashCode(): Int {
            return if (device != null) device.hashCode() else 0
        }

        /**
         * Two actions that both hold null devices compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null) {
                return false
            }
            if (this::class != other::class) {
                return false
            }
            other as NetworkModeAction
            if (device != other.device) {
                return false
            }
            return true
        }

        override fun toString(): String {
            return "ActionFragmentHomeToFragmentNetworkMode(device=$device)"
        }
    }

    /**
     * Holds only two Booleans, so building its arguments can never throw.
     */
    private class VehicleManagerAction(
        private val toAdd: Boolean,
        private val isForceDefault: Boolean,
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_fragment_home_to_nav_graph_vehicle_manager

        /**
         * No type checks are needed; both values go in with putBoolean under "toAdd" and
         * "isForceDefault".
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("toAdd", toAdd)
                result.putBoolean("isForceDefault", isForceDefault)
                return result
            }

        /**
         * For example, toAdd true and isForceDefault false give 31 * 1231 + 1237 = 39398.
         */
        override fun hashCode(): Int {
            var result = toAdd.hashCode()
            result = 31 * result + isForceDefault.hashCode()
            return result
        }

        /**
         * Equal only when both flags match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null) {
                return false
            }
            if (this::class != other::class) {
                return false
            }
            other as VehicleManagerAction
            if (toAdd != other.toAdd) {
                return false
            }
            if (isForceDefault != other.isForceDefault) {
                return false
            }
            return true
        }

        override fun toString(): String {
            return "ActionFragmentHomeToNavGraphVehicleManager(toAdd=$toAdd, isForceDefault=$isForceDefault)"
        }
    }

    /**
     * Carries one optional String and no device.
     */
    private class AddDeviceAction(
        private val via: String?
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_fragment_home_to_nav_graph_add_device

        /**
         * putString accepts null, so a null via is stored as a null entry under "via" rather than
         * being left out.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("via", via)
                return result
            }

        /**
         * A null via hashes to 0; otherwise the String's content hash is used, so equal text gives
         * equal hashes.
         */
        override fun hashCode(): Int {
            return if (via != null) via.hashCode() else 0
        }

        /**
         * String == compares content, and two null values compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null) {
                return false
            }
            if (this::class != other::class) {
                return false
            }
            other as AddDeviceAction
            if (via != other.via) {
                return false
            }
            return true
        }

        override fun toString(): String {
            return "ActionFragmentHomeToNavGraphAddDevice(via=$via)"
        }
    }

    /**
     * Same shape as FirmwareUpdateAction, but tied to a different action id.
     */
    private class ChargingModeAction(
        private val device: AbbDevice
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_fragment_home_to_nav_graph_device_charging_mode

        /**
         * Same Parcelable-then-Serializable rule as the other device actions.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                    result.putParcelable("device", device as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                        result.putSerializable("device", device as Serializable)
                    } else {
                        throw UnsupportedOperationException(AbbDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                return result
            }

        /**
         * The hash depends only on the device, so the three charging-mode actions with the same
         * device share a hash but are kept apart by the class check in equals.
         */
        override fun hashCode(): Int {
            return device.hashCode()
        }

        /**
         * Actions from chargingModeLegacy or chargingModeV2 never equal this one, even with the
         * same device, because their classes differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null) {
                return false
            }
            if (this::class != other::class) {
                return false
            }
            other as ChargingModeAction
            if (device != other.device) {
                return false
            }
            return true
        }

        override fun toString(): String {
            return "ActionFragmentHomeToNavGraphDeviceChargingMode(device=$device)"
        }
    }

    /**
     * Same stored value and storage rule as ChargingModeAction; only the action id and class
     * differ.
     */
    private class ChargingModeLegacyAction(
        private val device: AbbDevice
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_fragment_home_to_nav_graph_device_charging_mode_legacy

        /**
         * Any change to the storage rule must be repeated here and in the two sibling
         * charging-mode classes, which keep their own copies.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                    result.putParcelable("device", device as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                        result.putSerializable("device", device as Serializable)
                    } else {
                        throw UnsupportedOperationException(AbbDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                return result
            }

        override fun hashCode(): Int {
            return device.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null) {
                return false
            }
            // The exact-class check is what tells this class apart from its two siblings that hold
            // the same device.
            if (this::class != other::class) {
                return false
            }
            other as ChargingModeLegacyAction
            if (device != other.device) {
                return false
            }
            return true
        }

        override fun toString(): String {
            return "ActionFragmentHomeToNavGraphDeviceChargingModeLegacy(device=$device)"
        }
    }

    /**
     * Third of the three charging-mode actions; identical to the other two apart from the action
     * id.
     */
    private class ChargingModeV2Action(
        private val device: AbbDevice
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_fragment_home_to_nav_graph_device_charging_mode_v2

        /**
         * Builds the same single "device" entry as the two sibling charging-mode actions.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                    result.putParcelable("device", device as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
                        result.putSerializable("device", device as Serializable)
                    } else {
                        throw UnsupportedOperationException(AbbDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                return result
            }

        /**
         * Hashes only the device, as the siblings do.
         */
        override fun hashCode(): Int {
            return device.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null) {
                return false
            }
            // The class comparison separates this action from the other two charging-mode actions
            // that carry an equal device.
            if (this::class != other::class) {
                return false
            }
            other as ChargingModeV2Action
            if (device != other.device) {
                return false
            }
            return true
        }

        /**
         * The printed name is the only part of toString that differs from the sibling
         * charging-mode actions.
         */
        override fun toString(): String {
            return "ActionFragmentHomeToNavGraphDeviceChargingModeV2(device=$device)"
        }
    }
}
