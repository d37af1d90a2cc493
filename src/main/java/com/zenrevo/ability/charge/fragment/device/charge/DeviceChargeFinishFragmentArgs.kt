/*
 * Holds the arguments for the charge-finish screen and rebuilds them from a Bundle. fromBundle
 * reads each key in turn. It throws IllegalArgumentException for a missing key or for a null under
 * a non-null reference field, so the first bad key stops the read; only device may come back null.
 * faults is an array, so equals, hashCode and toString are written out to compare, hash and print
 * its elements instead of the array object itself.
 */
package com.zenrevo.ability.charge.fragment.device.charge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceFault
import java.io.Serializable

/**
 * All properties are read-only, but faults is still an array whose elements can be replaced, and
 * doing so changes both equals and hashCode of an instance already stored as a map key or set
 * member.
 */
public data class DeviceChargeFinishFragmentArgs(
  public val from: DeviceChargeDestination,
  public val device: AbbDevice?,
  public val isFromCharging: Boolean,
  public val isFromMessage: Boolean,
  public val isCharging: Boolean,
  public val deviceOnline: Boolean,
  public val orderNumber: String,
  public val chargedAmount: Float,
  public val startTimeMillis: Long,
  public val endTimeMillis: Long,
  public val chargeDurationSeconds: Long,
  public val startType: Int,
  public val startUser: String,
  public val chargeData: String,
  public val faults: Array<AbbDeviceFault>,
) : NavArgs {
  /**
   * Folds each field in as result = 31 * result + fieldHash, in the same order equals checks them;
   * a null device adds 0. Example: if from hashes to 1 and device is null, the first two steps
   * give 31 * 1 + 0 = 31.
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
    // startType is an Int, so its value is used directly as its own hash.
    result = 31 * result + startType
    result = 31 * result + startUser.hashCode()
    result = 31 * result + chargeData.hashCode()
    // contentHashCode hashes the fault elements, so two arrays holding equal faults hash alike, in
    // step with contentEquals in equals.
    result = 31 * result + faults.contentHashCode()
    return result
  }

  /**
   * Returns false at the first field that differs; the reference check first makes comparing an
   * instance with itself immediate.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeviceChargeFinishFragmentArgs) return false

    if (from != other.from) return false
    if (device != other.device) return false
    if (isFromCharging != other.isFromCharging) return false
    if (isFromMessage != other.isFromMessage) return false
    if (isCharging != other.isCharging) return false
    if (deviceOnline != other.deviceOnline) return false
    if (orderNumber != other.orderNumber) return false
    // compareTo instead of != makes NaN equal NaN and tells 0.0 from -0.0, matching Float.hashCode
    // so equal instances still hash alike.
    if (chargedAmount.compareTo(other.chargedAmount) != 0) return false
    if (startTimeMillis != other.startTimeMillis) return false
    if (endTimeMillis != other.endTimeMillis) return false
    if (chargeDurationSeconds != other.chargeDurationSeconds) return false
    if (startType != other.startType) return false
    if (startUser != other.startUser) return false
    if (chargeData != other.chargeData) return false
    // contentEquals compares elements pairwise, whereas == on arrays only tests whether both sides
    // are the same array object.
    if (!faults.contentEquals(other.faults)) return false

    return true
  }

  /**
   * contentToString prints each fault; a bare array would print only its type and identity hash.
   */
  override fun toString(): String =
      "DeviceChargeFinishFragmentArgs(from=$from, device=$device, isFromCharging=$isFromCharging, isFromMessage=$isFromMessage, isCharging=$isCharging, deviceOnline=$deviceOnline, orderNumber=$orderNumber, chargedAmount=$chargedAmount, startTimeMillis=$startTimeMillis, endTimeMillis=$endTimeMillis, chargeDurationSeconds=$chargeDurationSeconds, startType=$startType, startUser=$startUser, chargeData=$chargeData, faults=${faults.contentToString()})"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeviceChargeFinishFragmentArgs {
      // Must run before any get so Parcelable or Serializable values of this app's own classes,
      // such as AbbDevice, can be unmarshalled.
      bundle.setClassLoader(DeviceChargeFinishFragmentArgs::class.java.classLoader)
      val __from : DeviceChargeDestination? = when {
        bundle.containsKey("from") -> {
          // The test is on the declared class, not the stored value; an enum passes because every
          // enum is Serializable. A stored value of some other type fails at the cast with
          // ClassCastException.
          if (Parcelable::class.java.isAssignableFrom(DeviceChargeDestination::class.java) ||
              Serializable::class.java.isAssignableFrom(DeviceChargeDestination::class.java)) {
              bundle.get("from") as DeviceChargeDestination?
          } else {
            throw UnsupportedOperationException(DeviceChargeDestination::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
        }
        else -> throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
      }
      // The key can be present yet hold null; from is non-null in the constructor, so that case is
      // rejected here.
      if (__from == null) {
        throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
      }
      val __device : AbbDevice? = when {
        bundle.containsKey("device") -> {
          if (Parcelable::class.java.isAssignableFrom(AbbDevice::class.java) ||
              Serializable::class.java.isAssignableFrom(AbbDevice::class.java)) {
              // Unlike from, a stored null is accepted and passed on because device is nullable;
              // only an absent key fails.
              bundle.get("device") as AbbDevice?
          } else {
            throw UnsupportedOperationException(AbbDevice::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
        }
        else -> throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
      }
      val __isFromCharging : Boolean
      // containsKey is checked first because getBoolean returns false for an absent key, which
      // could not be told apart from a stored false.
      if (bundle.containsKey("isFromCharging")) {
        __isFromCharging = bundle.getBoolean("isFromCharging")
      } else {
        throw IllegalArgumentException("Required argument \"isFromCharging\" is missing and does not have an android:defaultValue")
      }
      val __isFromMessage : Boolean
      if (bundle.containsKey("isFromMessage")) {
        __isFromMessage = bundle.getBoolean("isFromMessage")
      } else {
        throw IllegalArgumentException("Required argument \"isFromMessage\" is missing and does not have an android:defaultValue")
      }
      val __isCharging : Boolean
      if (bundle.containsKey("isCharging")) {
        __isCharging = bundle.getBoolean("isCharging")
      } else {
        throw IllegalArgumentException("Required argument \"isCharging\" is missing and does not have an android:defaultValue")
      }
      val __deviceOnline : Boolean
      if (bundle.containsKey("deviceOnline")) {
        __deviceOnline = bundle.getBoolean("deviceOnline")
      } else {
        throw IllegalArgumentException("Required argument \"deviceOnline\" is missing and does not have an android:defaultValue")
      }
      val __orderNumber : String?
      if (bundle.containsKey("orderNumber")) {
        // getString yields null for a stored null or for a value that is not a String, and both
        // are rejected by the check below.
        __orderNumber = bundle.getString("orderNumber")
        if (__orderNumber == null) {
          throw IllegalArgumentException("Argument \"orderNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderNumber\" is missing and does not have an android:defaultValue")
      }
      val __chargedAmount : Float
      if (bundle.containsKey("chargedAmount")) {
        // getFloat, getLong and getInt likewise return 0 for an absent key, so the containsKey
        // guard is what makes each of these required.
        __chargedAmount = bundle.getFloat("chargedAmount")
      } else {
        throw IllegalArgumentException("Required argument \"chargedAmount\" is missing and does not have an android:defaultValue")
      }
      val __startTimeMillis : Long
      if (bundle.containsKey("startTimeMillis")) {
        __startTimeMillis = bundle.getLong("startTimeMillis")
      } else {
        throw IllegalArgumentException("Required argument \"startTimeMillis\" is missing and does not have an android:defaultValue")
      }
      val __endTimeMillis : Long
      if (bundle.containsKey("endTimeMillis")) {
        __endTimeMillis = bundle.getLong("endTimeMillis")
      } else {
        throw IllegalArgumentException("Required argument \"endTimeMillis\" is missing and does not have an android:defaultValue")
      }
      val __chargeDurationSeconds : Long
      if (bundle.containsKey("chargeDurationSeconds")) {
        __chargeDurationSeconds = bundle.getLong("chargeDurationSeconds")
      } else {
        throw IllegalArgumentException("Required argument \"chargeDurationSeconds\" is missing and does not have an android:defaultValue")
      }
      val __startType : Int
      if (bundle.containsKey("startType")) {
        __startType = bundle.getInt("startType")
      } else {
        throw IllegalArgumentException("Required argument \"startType\" is missing and does not have an android:defaultValue")
      }
      val __startUser : String?
      if (bundle.containsKey("startUser")) {
        __startUser = bundle.getString("startUser")
        if (__startUser == null) {
          throw IllegalArgumentException("Argument \"startUser\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"startUser\" is missing and does not have an android:defaultValue")
      }
      val __chargeData : String?
      if (bundle.containsKey("chargeData")) {
        __chargeData = bundle.getString("chargeData")
        if (__chargeData == null) {
          throw IllegalArgumentException("Argument \"chargeData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chargeData\" is missing and does not have an android:defaultValue")
      }
      val __faults : Array<AbbDeviceFault>?
      if (bundle.containsKey("faults")) {
        // Each Parcelable element is cast into a new AbbDeviceFault array
        __faults = bundle.getParcelableArray("faults")?.map { it as AbbDeviceFault }?.toTypedArray()
        // A stored null array leaves __faults null and fails here; an empty array passes and gives
        // an empty faults array. An element that is not an AbbDeviceFault throws
        // ClassCastException inside the map.
        if (__faults == null) {
          throw IllegalArgumentException("Argument \"faults\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"faults\" is missing and does not have an android:defaultValue")
      }
      // Every non-null field has been checked above, so the locals smart-cast to the constructor's
      // non-null parameter types.
      return DeviceChargeFinishFragmentArgs(
          from = __from,
          device = __device,
          isFromCharging = __isFromCharging,
          isFromMessage = __isFromMessage,
          isCharging = __isCharging,
          deviceOnline = __deviceOnline,
          orderNumber = __orderNumber,
          chargedAmount = __chargedAmount,
          startTimeMillis = __startTimeMillis,
          endTimeMillis = __endTimeMillis,
          chargeDurationSeconds = __chargeDurationSeconds,
          startType = __startType,
          startUser = __startUser,
          chargeData = __chargeData,
          faults = __faults
          )
    }
  }
}
