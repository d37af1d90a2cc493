package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Schedule request with explicit start and stop dates and an active status. The constructor
 * argument order differs from AddChargingSchedule, so positional calls cannot be moved between the
 * two classes without reordering them.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$AddChargingScheduleV2 {
    private final String activeStatus;
    private final int chargingRate;
    private final String chargingRateUnit;
    private final String deviceNumber;
    private final String from;
    private final int recurrent;
    private final String scheduleId;
    private final String scheduleType;
    private final String startDate;
    private final String stopDate;
    private final String to;

    public AbbApiRequestBody$AddChargingScheduleV2(
            @Json(name = "ScheduleId") String scheduleId,
            @Json(name = "ScheduleType") String scheduleType,
            @Json(name = "StartDate") String startDate,
            @Json(name = "StopDate") String stopDate,
            @Json(name = "From") String from,
            @Json(name = "To") String to,
            @Json(name = "Recurrent") int recurrent,
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "ChargingRate") int chargingRate,
            @Json(name = "ChargingRateUnit") String chargingRateUnit,
            @Json(name = "ActiveStatus") String activeStatus) {
        // stopDate is the only String left unchecked, so it alone may be null. Every other String
        // argument throws here when null, before any field is written. The two ints accept any
        // value.
        Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
        Intrinsics.checkNotNullParameter(scheduleType, "scheduleType");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(chargingRateUnit, "chargingRateUnit");
        Intrinsics.checkNotNullParameter(activeStatus, "activeStatus");
        this.scheduleId = scheduleId;
        this.scheduleType = scheduleType;
        this.startDate = startDate;
        this.stopDate = stopDate;
        this.from = from;
        this.to = to;
        this.recurrent = recurrent;
        this.deviceNumber = deviceNumber;
        this.chargingRate = chargingRate;
        this.chargingRateUnit = chargingRateUnit;
        this.activeStatus = activeStatus;
    }

    public final String getScheduleId() {
        return this.scheduleId;
    }

    public final String getScheduleType() {
        return this.scheduleType;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getStopDate() {
        return this.stopDate;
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

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final int getChargingRate() {
        return this.chargingRate;
    }

    public final String getChargingRateUnit() {
        return this.chargingRateUnit;
    }

    public final String getActiveStatus() {
        return this.activeStatus;
    }

    /**
     * Returns a new instance with the receiver unchanged. Every argument must be passed again,
     * including unchanged ones, and the constructor's null rules apply.
     */
    public final AbbApiRequestBody$AddChargingScheduleV2 copy(
            @Json(name = "ScheduleId") String scheduleId,
            @Json(name = "ScheduleType") String scheduleType,
            @Json(name = "StartDate") String startDate,
            @Json(name = "StopDate") String stopDate,
            @Json(name = "From") String from,
            @Json(name = "To") String to,
            @Json(name = "Recurrent") int recurrent,
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "ChargingRate") int chargingRate,
            @Json(name = "ChargingRateUnit") String chargingRateUnit,
            @Json(name = "ActiveStatus") String activeStatus) {
        Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
        Intrinsics.checkNotNullParameter(scheduleType, "scheduleType");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(chargingRateUnit, "chargingRateUnit");
        Intrinsics.checkNotNullParameter(activeStatus, "activeStatus");
        AbbApiRequestBody$AddChargingScheduleV2 result = new AbbApiRequestBody$AddChargingScheduleV2(scheduleId, scheduleType, startDate, stopDate, from, to, recurrent, deviceNumber, chargingRate, chargingRateUnit, activeStatus);
        return result;
    }

    /**
     * Compares all eleven fields. Intrinsics.areEqual treats two null stopDates as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$AddChargingScheduleV2)) {
            return false;
        }
        AbbApiRequestBody$AddChargingScheduleV2 other = (AbbApiRequestBody$AddChargingScheduleV2) obj;
        if (!Intrinsics.areEqual(this.scheduleId, other.scheduleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scheduleType, other.scheduleType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startDate, other.startDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stopDate, other.stopDate)) {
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
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        if (this.chargingRate != other.chargingRate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chargingRateUnit, other.chargingRateUnit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activeStatus, other.activeStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fold in constructor order, where a null stopDate contributes 0 at its position. Raising
        // chargingRate by 1 adds 31^2 = 961, since chargingRateUnit and activeStatus follow it.
        // Raising recurrent by 1 adds 31^4 = 923521.
        int result = this.scheduleId.hashCode();
        // Folds two fields in one step: scheduleType, then startDate.
        result = (((31 * result) + this.scheduleType.hashCode()) * 31) + this.startDate.hashCode();
        result = (31 * result) + (this.stopDate == null ? 0 : this.stopDate.hashCode());
        result = (((31 * ((31 * ((31 * result) + this.from.hashCode())) + this.to.hashCode())) + this.recurrent) * 31) + this.deviceNumber.hashCode();
        return (31 * ((31 * ((31 * result) + this.chargingRate)) + this.chargingRateUnit.hashCode())) + this.activeStatus.hashCode();
    }

    /**
     * Fields appear under their Java names; a null stopDate prints as the text null.
     */
    @Override
    public String toString() {
        return "AddChargingScheduleV2(scheduleId=" + this.scheduleId + ", scheduleType=" + this.scheduleType + ", startDate=" + this.startDate + ", stopDate=" + this.stopDate + ", from=" + this.from + ", to=" + this.to + ", recurrent=" + this.recurrent + ", deviceNumber=" + this.deviceNumber + ", chargingRate=" + this.chargingRate + ", chargingRateUnit=" + this.chargingRateUnit + ", activeStatus=" + this.activeStatus + ')';
    }
}
