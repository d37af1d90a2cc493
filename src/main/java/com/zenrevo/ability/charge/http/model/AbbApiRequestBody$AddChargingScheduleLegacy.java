package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body for the older schedule format. Only deviceNumber is required; from, to and
 * recurrent may be null. recurrent is a boxed Integer, so null and 0 are different values here.
 * Moshi's default writer leaves null properties out of the JSON.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$AddChargingScheduleLegacy {
    private final String deviceNumber;
    private final String from;
    private final int mode;
    private final Integer recurrent;
    private final String to;

    public AbbApiRequestBody$AddChargingScheduleLegacy(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "Mode") int mode,
            @Json(name = "From") String from,
            @Json(name = "To") String to,
            @Json(name = "Recurrent") Integer recurrent) {
        // Only this argument is checked. mode is a primitive, and the other three accept null.
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        this.deviceNumber = deviceNumber;
        this.mode = mode;
        this.from = from;
        this.to = to;
        this.recurrent = recurrent;
    }

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final int getMode() {
        return this.mode;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getTo() {
        return this.to;
    }

    public final Integer getRecurrent() {
        return this.recurrent;
    }

    public final AbbApiRequestBody$AddChargingScheduleLegacy copy(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "Mode") int mode,
            @Json(name = "From") String from,
            @Json(name = "To") String to,
            @Json(name = "Recurrent") Integer recurrent) {
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        AbbApiRequestBody$AddChargingScheduleLegacy result = new AbbApiRequestBody$AddChargingScheduleLegacy(deviceNumber, mode, from, to, recurrent);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$AddChargingScheduleLegacy)) {
            return false;
        }
        AbbApiRequestBody$AddChargingScheduleLegacy other = (AbbApiRequestBody$AddChargingScheduleLegacy) obj;
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        if (this.mode != other.mode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.from, other.from)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.to, other.to)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recurrent, other.recurrent)) {
            return false;
        }
        return true;
    }

    /**
     * A null from, to or recurrent contributes 0 at its position. Example: deviceNumber hash h,
     * mode 2 and all three nullable fields null give 31^3 · (31h + 2) = 29791 · (31h + 2).
     */
    @Override
    public int hashCode() {
        int result = this.deviceNumber.hashCode();
        result = (31 * ((31 * result) + this.mode)) + (this.from == null ? 0 : this.from.hashCode());
        result = (31 * result) + (this.to == null ? 0 : this.to.hashCode());
        return (31 * result) + (this.recurrent != null ? this.recurrent.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AddChargingScheduleLegacy(deviceNumber=" + this.deviceNumber + ", mode=" + this.mode + ", from=" + this.from + ", to=" + this.to + ", recurrent=" + this.recurrent + ')';
    }
}
