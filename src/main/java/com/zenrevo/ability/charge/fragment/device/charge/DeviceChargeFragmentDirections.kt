/*
 * Builds the navigation actions that lead from the device charge status screen to one of two
 * finish screens, one tagged as reached from history and one as reached from home. Callers use the
 * two companion factories. Each factory wraps its fifteen arguments in a private action object.
 * Navigation then reads actionId to pick the graph action and arguments to get a Bundle whose keys
 * are the parameter names. The two action classes match except for their action id and toString
 * name. Both use value equality over every field, and they compare the faults array by content.
 */
package com.zenrevo.ability.charge.fragment.device.charge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections as ActionDirections
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceFault
import java.io.Serializable

class DeviceChargeFragmentDirections {
  /**
   * Immutable holder for the history route's arguments; nothing is validated here, so whatever the
   * factory received is what ends up in the Bundle.
   */
  private class ActionDeviceChargeStatusToFinishFromHistory(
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
  ) : ActionDirections {
    /**
     * Generated resource id of the history action; the navigation graph maps it to the finish
     * destination, so renaming the action in the graph breaks this reference at compile time.
     */
    override val actionId: Int get() = R.id.action_fragment_device_charge_status_to_fragment_device_charge_finish_from_history

    /**
     * Builds a new Bundle on every read, so changes made to a returned Bundle never affect later
     * reads or this object.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The test is on the declared class, not the runtime value, so the branch is fixed per type;
      // Parcelable wins when a type is both, and a Java enum, being Serializable, lands in the
      // second branch.
      if (Parcelable::class.java.isAssignableFrom(DeviceChargeDestination::class.java)) {
        result.putParcelable("from", this.from as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DeviceChargeDestination::class.java)) {
        result.putSerializable("from", this.from as Serializable)
      } else {
        // Reached only if the type implements neither interface, in which case every read of
        // arguments throws rather than silently dropping the value.
        throw UnsupportedOperationException(DeviceChargeDestination::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // device is nullable and the casts keep that nullability, so a null device is stored under
      // "device" as a null value instead of being omitted.
      if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java)) {
        result.putParcelable("device", this.device)
      } else if (Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
        result.putSerializable("device", this.device as Serializable?)
      } else {
        throw UnsupportedOperationException(AbbDevice::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Primitive and String arguments go in unconditionally under keys that mirror the parameter
      // names; changing a key here means changing the reader of that key as well.
      result.putBoolean("isFromCharging", this.isFromCharging)
      result.putBoolean("isFromMessage", this.isFromMessage)
      result.putBoolean("isCharging", this.isCharging)
      result.putBoolean("deviceOnline", this.deviceOnline)
      result.putString("orderNumber", this.orderNumber)
      result.putFloat("chargedAmount", this.chargedAmount)
      result.putLong("startTimeMillis", this.startTimeMillis)
      result.putLong("endTimeMillis", this.endTimeMillis)
      result.putLong("chargeDurationSeconds", this.chargeDurationSeconds)
      result.putInt("startType", this.startType)
      result.putString("startUser", this.startUser)
      result.putString("chargeData", this.chargeData)
      // Passing this array compiles only because AbbDeviceFault is a Parcelable type; an empty
      // array is stored as an empty array, not as null.
      result.putParcelableArray("faults", this.faults)
      return result
    }

    /**
     * Folds each field into the hash with the usual multiplier of 31 in declaration order, e.g. a
     * null device adds 0, giving 31 * from.hashCode(), then isFromCharging = true makes it 31 *
     * that + 1231.
     */
    override fun hashCode(): Int {
      var result = from.hashCode()
      result = 31 * result + (device?.hashCode() ?: 0)
      result = 31 * result + isFromCharging.hashCode()
      result = 31 * result + isFromMessage.hashCode()
      result = 31 * result + isCharging.hashCode()
      result = 31 * result + deviceOnline.hashCode()
      result = 31 * result + orderNumber.hashCode()
      result = 31 * result + chargedAmount.hashCode()
      result = 31 * result + startTimeMillis.hashCode()
      result = 31 * result + endTimeMillis.hashCode()
      result = 31 * result + chargeDurationSeconds.hashCode()
      // An Int is its own hash, so startType is added directly.
      result = 31 * result + startType
      result = 31 * result + startUser.hashCode()
      result = 31 * result + chargeData.hashCode()
      // contentHashCode hashes the elements, so two arrays with equal faults hash alike, which
      // keeps hashCode consistent with the contentEquals check in equals.
      result = 31 * result + faults.contentHashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      // The type check is against this exact class, so a history action and a home action built
      // from identical arguments are never equal.
      if (other !is ActionDeviceChargeStatusToFinishFromHistory) return false

      if (from != other.from) return false
      if (device != other.device) return false
      if (isFromCharging != other.isFromCharging) return false
      if (isFromMessage != other.isFromMessage) return false
      if (isCharging != other.isCharging) return false
      if (deviceOnline != other.deviceOnline) return false
      if (orderNumber != other.orderNumber) return false
      // compareTo is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f, which
      // matches how Float.hashCode treats those values.
      if (chargedAmount.compareTo(other.chargedAmount) != 0) return false
      if (startTimeMillis != other.startTimeMillis) return false
      if (endTimeMillis != other.endTimeMillis) return false
      if (chargeDurationSeconds != other.chargeDurationSeconds) return false
      if (startType != other.startType) return false
      if (startUser != other.startUser) return false
      if (chargeData != other.chargeData) return false
      // contentEquals compares elements pairwise, so distinct array instances holding equal faults
      // still count as equal.
      if (!faults.contentEquals(other.faults)) return false

      return true
    }

    /**
     * contentToString prints the fault elements rather than the array's identity string.
     */
    override fun toString(): String =
        "ActionFragmentDeviceChargeStatusToFragmentDeviceChargeFinishFromHistory(from=$from, device=$device, isFromCharging=$isFromCharging, isFromMessage=$isFromMessage, isCharging=$isCharging, deviceOnline=$deviceOnline, orderNumber=$orderNumber, chargedAmount=$chargedAmount, startTimeMillis=$startTimeMillis, endTimeMillis=$endTimeMillis, chargeDurationSeconds=$chargeDurationSeconds, startType=$startType, startUser=$startUser, chargeData=$chargeData, faults=${faults.contentToString()})"
  }

  /**
   * Holds the home route's arguments with the same fields and Bundle layout as the history action;
   * only the action id and toString name differ.
   */
  private class ActionDeviceChargeStatusToFinishFromHome(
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
  ) : ActionDirections {
    /**
     * Generated resource id of the home action, the only value that sends this route to a
     * different graph action than the history one.
     */
    override val actionId: Int get() = R.id.action_fragment_device_charge_status_to_fragment_device_charge_finish_from_home

    /**
     * Writes the same keys, in the same way, as the history action's arguments, so either route
     * yields an identically shaped Bundle.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(DeviceChargeDestination::class.java)) {
        result.putParcelable("from", this.from as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DeviceChargeDestination::class.java)) {
        result.putSerializable("from", this.from as Serializable)
      } else {
        throw UnsupportedOperationException(DeviceChargeDestination::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Same nullable handling as the history action: a null device is stored as a null value
      // under "device".
      if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java)) {
        result.putParcelable("device", this.device)
      } else if (Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
        result.putSerializable("device", this.device as Serializable?)
      } else {
        throw UnsupportedOperationException(AbbDevice::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isFromCharging", this.isFromCharging)
      result.putBoolean("isFromMessage", this.isFromMessage)
      result.putBoolean("isCharging", this.isCharging)
      result.putBoolean("deviceOnline", this.deviceOnline)
      result.putString("orderNumber", this.orderNumber)
      result.putFloat("chargedAmount", this.chargedAmount)
      result.putLong("startTimeMillis", this.startTimeMillis)
      result.putLong("endTimeMillis", this.endTimeMillis)
      result.putLong("chargeDurationSeconds", this.chargeDurationSeconds)
      result.putInt("startType", this.startType)
      result.putString("startUser", this.startUser)
      result.putString("chargeData", this.chargeData)
      // As in the history action, the faults array is stored as Parcelables and an empty array
      // stays empty.
      result.putParcelableArray("faults", this.faults)
      return result
    }

    override fun hashCode(): Int {
      var result = from.hashCode()
      result = 31 * result + (device?.hashCode() ?: 0)
      result = 31 * result + isFromCharging.hashCode()
      result = 31 * result + isFromMessage.hashCode()
      result = 31 * result + isCharging.hashCode()
      result = 31 * result + deviceOnline.hashCode()
      result = 31 * result + orderNumber.hashCode()
      result = 31 * result + chargedAmount.hashCode()
      result = 31 * result + startTimeMillis.hashCode()
      result = 31 * result + endTimeMillis.hashCode()
      result = 31 * result + chargeDurationSeconds.hashCode()
      result = 31 * result + startType
      result = 31 * result + startUser.hashCode()
      result = 31 * result + chargeData.hashCode()
      // Content-based hash of faults, kept in step with the contentEquals check below.
      result = 31 * result + faults.contentHashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      // Exact-class check, so this never equals a history action even when every field matches.
      if (other !is ActionDeviceChargeStatusToFinishFromHome) return false

      if (from != other.from) return false
      if (device != other.device) return false
      if (isFromCharging != other.isFromCharging) return false
      if (isFromMessage != other.isFromMessage) return false
      if (isCharging != other.isCharging) return false
      if (deviceOnline != other.deviceOnline) return false
      if (orderNumber != other.orderNumber) return false
      // Float comparison via compareTo, the same reasoning as in the history action's equals.
      if (chargedAmount.compareTo(other.chargedAmount) != 0) return false
      if (startTimeMillis != other.startTimeMillis) return false
      if (endTimeMillis != other.endTimeMillis) return false
      if (chargeDurationSeconds != other.chargeDurationSeconds) return false
      if (startType != other.startType) return false
      if (startUser != other.startUser) return false
      if (chargeData != other.chargeData) return false
      if (!faults.contentEquals(other.faults)) return false

      return true
    }

    override fun toString(): String =
        "ActionFragmentDeviceChargeStatusToFragmentDeviceChargeFinishFromHome(from=$from, device=$device, isFromCharging=$isFromCharging, isFromMessage=$isFromMessage, isCharging=$isCharging, deviceOnline=$deviceOnline, orderNumber=$orderNumber, chargedAmount=$chargedAmount, startTimeMillis=$startTimeMillis, endTimeMillis=$endTimeMillis, chargeDurationSeconds=$chargeDurationSeconds, startType=$startType, startUser=$startUser, chargeData=$chargeData, faults=${faults.contentToString()})"
  }

  /**
   * The factories return the NavDirections interface, so callers never see or construct the
   * private action classes directly.
   */
  companion object {
    /**
     * Passes every argument through unchanged and in order to the history action; there is no
     * defaulting or checking, so callers must supply all fifteen values.
     */
    fun actionFragmentDeviceChargeStatusToFragmentDeviceChargeFinishFromHistory(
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
    ): ActionDirections =
        ActionDeviceChargeStatusToFinishFromHistory(from, device, isFromCharging, isFromMessage,
            isCharging, deviceOnline, orderNumber, chargedAmount, startTimeMillis, endTimeMillis,
            chargeDurationSeconds, startType, startUser, chargeData, faults)

    /**
     * Home counterpart of the factory above, with the same parameter list and pass-through
     * behavior but producing the home action id.
     */
    fun actionFragmentDeviceChargeStatusToFragmentDeviceChargeFinishFromHome(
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
    ): ActionDirections =
        ActionDeviceChargeStatusToFinishFromHome(from, device, isFromCharging, isFromMessage,
            isCharging, deviceOnline, orderNumber, chargedAmount, startTimeMillis, endTimeMillis,
            chargeDurationSeconds, startType, startUser, chargeData, faults)
  }
}
