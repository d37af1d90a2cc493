/*
 * Turns a charger fault code into what the fault screens need, a string resource and whether the
 * fault stops charging, and carries that pair across a Parcel. of maps each known fault code to
 * its string and falls back to fault_unknown. It marks every code except the temperature alarm as
 * stopping the session. writeToParcel and CREATOR write and read the two fields in the same order,
 * with the flag stored as an int.
 */
package com.zenrevo.ability.charge.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.protocol.ProtocolCode
import com.zenrevo.ability.charge.R

/**
 * One fault a charger port reports. nameResId names it on screen; a stop-charge fault ends the
 * charging session. Parcelable because the fault screens receive the faults as a navigation
 * argument.
 */
data class AbbDeviceFault(
    @param:StringRes val nameResId: Int,
    val isStopChargeFault: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(nameResId)
        // Written as an int because createFromParcel reads it back with readInt() != 0; the write
        // order must match the read order.
        parcel.writeInt(if (isStopChargeFault) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        /** The fault of a fault bit the charger reports (0xB5); all but the temperature alarm end the session. */
        fun of(code: ProtocolCode) = AbbDeviceFault(
            when (code) {
                // Codes outside this list get fault_unknown but still count as stop-charge faults,
                // because only the temperature alarm is excluded by the second argument.
                ProtocolCode.CHARGING_FAULT_EMERGENCY_STOP -> R.string.fault_emergency_stop
                ProtocolCode.CHARGING_FAULT_LEAKAGE -> R.string.fault_leakage
                ProtocolCode.CHARGING_FAULT_NOT_GROUNDED -> R.string.fault_not_grounded
                ProtocolCode.CHARGING_FAULT_OVERVOLTAGE -> R.string.fault_overvoltage
                ProtocolCode.CHARGING_FAULT_UNDERVOLTAGE -> R.string.fault_undervoltage
                ProtocolCode.CHARGING_FAULT_OVERCURRENT -> R.string.fault_overcurrent
                ProtocolCode.CHARGING_FAULT_SERIOUS_OVERCURRENT -> R.string.fault_serious_overcurrent
                ProtocolCode.CHARGING_FAULT_TEMPERATURE_ALARM -> R.string.fault_temperature_alarm
                ProtocolCode.CHARGING_FAULT_TEMPERATURE_TOO_HIGH -> R.string.fault_temperature_too_high
                ProtocolCode.CHARGING_FAULT_FAULT_BETWEEN_AMMETER_METER -> R.string.fault_ammeter
                ProtocolCode.CHARGING_FAULT_RELAY_FAULT -> R.string.fault_relay
                ProtocolCode.CHARGING_FAULT_FAULT_BETWEEN_C_P -> R.string.fault_c_p_board
                ProtocolCode.CHARGING_FAULT_ELECTRONIC_LOCK_FAULT -> R.string.fault_electronic_lock
                ProtocolCode.CHARGING_FAULT_PHASE_SEQUENCE_FAULT -> R.string.fault_phase_sequence
                ProtocolCode.CHARGING_FAULT_MODBUS_LOST_CONNECTION -> R.string.fault_modbus_lost
                else -> R.string.fault_unknown
            },
            code != ProtocolCode.CHARGING_FAULT_TEMPERATURE_ALARM,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<AbbDeviceFault> = object : Parcelable.Creator<AbbDeviceFault> {
            // Reads the resource id first and the flag second, the same order writeToParcel uses.
            override fun createFromParcel(parcel: Parcel) =
                AbbDeviceFault(parcel.readInt(), parcel.readInt() != 0)

            // Used by Parcel when it rebuilds arrays; the slots start as null.
            override fun newArray(size: Int) = arrayOfNulls<AbbDeviceFault?>(size)
        }
    }
}
