package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$AddChargingSchedule {
    private final int chargingRate;
    private final String chargingRateUnit;
    private final String deviceNumber;
    private final String from;
    private final int recurrent;
    private final String scheduleId;
    private final String scheduleType;
    private final String to;

    public AbbApiRequestBody$AddChargingSchedule(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "From") String from,
            @Json(name = "To") String to,
            @Json(name = "Recurrent") int recurrent,
            @Json(name = "ChargingRate") int chargingRate,
            @Json(name = "ChargingRateUnit") String chargingRateUnit,
            @Json(name = "ScheduleId") String scheduleId,
            @Json(name = "ScheduleType") String scheduleType) {
        // Every String argument is checked before any field is assigned. A null throws here,
        // naming the parameter, and no half-built object exists. recurrent and chargingRate are
        // primitives, so they cannot be null, and any int, including 0 or a negative, passes
        // unchecked.
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(chargingRateUnit, "chargingRateUnit");
        Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
        Intrinsics.checkNotNullParameter(scheduleType, "scheduleType");
        this.deviceNumber = deviceNumber;
        this.from = from;
        this.to = to;
        this.recurrent = recurrent;
        this.chargingRate = chargingRate;
        this.chargingRateUnit = chargingRateUnit;
        this.scheduleId = scheduleId;
        this.scheduleType = scheduleType;
    }

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getTo() {
        return this.to;
    }

    public final int getRecurrent() {
        return this.recurrent;
    }

    public final int getChargingRate() {
        return this.chargingRate;
    }

    public final String getChargingRateUnit() {
        return this.chargingRateUnit;
    }

    public final String getScheduleId() {
        return this.scheduleId;
    }

    public final String getScheduleType() {
        return this.scheduleType;
    }

    /**
     * Builds a new instance with the given values and leaves the receiver untouched. The same null
     * checks run twice, once here and once in the constructor.
     */
    public final AbbApiRequestBody$AddChargingSchedule copy(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "From") String from,
            @Json(name = "To") String to,
            @Json(name = "Recurrent") int recurrent,
            @Json(name = "ChargingRate") int chargingRate,
            @Json(name = "ChargingRateUnit") String chargingRateUnit,
            @Json(name = "ScheduleId") String scheduleId,
            @Json(name = "ScheduleType") String scheduleType) {
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(chargingRateUnit, "chargingRateUnit");
        Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
        Intrinsics.checkNotNullParameter(scheduleType, "scheduleType");
        AbbApiRequestBody$AddChargingSchedule result = new AbbApiRequestBody$AddChargingSchedule(deviceNumber, from, to, recurrent, chargingRate, chargingRateUnit, scheduleId, scheduleType);
        return result;
    }

    /**
     * Value equality over all eight fields, the same set hashCode mixes, so equal objects always
     * hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$AddChargingSchedule)) {
            return false;
        }
        AbbApiRequestBody$AddChargingSchedule other = (AbbApiRequestBody$AddChargingSchedule) obj;
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.from, other.from)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.to, other.to)) {
            return false;
        }
        if (this.recurrent != other.recurrent) {
            return false;
        }
        if (this.chargingRate != other.chargingRate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chargingRateUnit, other.chargingRateUnit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scheduleId, other.scheduleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scheduleType, other.scheduleType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold in constructor order, with the int fields entering as their own
        // values. Raising recurrent by 1 adds 31^4 = 923521 to the result, because four more
        // fields follow it. Raising chargingRate by 1 adds 31^3 = 29791. Overflow wraps silently.
        int result = this.deviceNumber.hashCode();
        result = (31 * ((31 * ((31 * ((31 * ((31 * ((31 * result) + this.from.hashCode())) + this.to.hashCode())) + this.recurrent)) + this.chargingRate)) + this.chargingRateUnit.hashCode())) + this.scheduleId.hashCode();
        return (31 * result) + this.scheduleType.hashCode();
    }

    /**
     * Every field is listed under its Java name, not its JSON key.
     */
    @Override
    public String toString() {
        return "AddChargingSchedule(deviceNumber=" + this.deviceNumber + ", from=" + this.from + ", to=" + this.to + ", recurrent=" + this.recurrent + ", chargingRate=" + this.chargingRate + ", chargingRateUnit=" + this.chargingRateUnit + ", scheduleId=" + this.scheduleId + ", scheduleType=" + this.scheduleType + ')';
    }
}
