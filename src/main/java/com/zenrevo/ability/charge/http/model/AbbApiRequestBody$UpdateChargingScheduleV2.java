package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Like UpdateChargingSchedule, but it also sends ScheduleType. All four values are Strings, and
 * all four are required.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$UpdateChargingScheduleV2 {
    private final String activeStatus;
    private final String deviceNumber;
    private final String scheduleId;
    private final String scheduleType;

    public AbbApiRequestBody$UpdateChargingScheduleV2(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "ActiveStatus") String activeStatus,
            @Json(name = "ScheduleId") String scheduleId,
            @Json(name = "ScheduleType") String scheduleType) {
        // Each argument throws when null, checked in constructor order before any field is set.
        // Empty strings pass.
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(activeStatus, "activeStatus");
        Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
        Intrinsics.checkNotNullParameter(scheduleType, "scheduleType");
        this.deviceNumber = deviceNumber;
        this.activeStatus = activeStatus;
        this.scheduleId = scheduleId;
        this.scheduleType = scheduleType;
    }

    public final String getActiveStatus() {
        return this.activeStatus;
    }

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final String getScheduleId() {
        return this.scheduleId;
    }

    public final String getScheduleType() {
        return this.scheduleType;
    }

    /**
     * Returns a new instance. Every field must be supplied again, including unchanged ones, and
     * the same checks apply.
     */
    public final AbbApiRequestBody$UpdateChargingScheduleV2 copy(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "ActiveStatus") String activeStatus,
            @Json(name = "ScheduleId") String scheduleId,
            @Json(name = "ScheduleType") String scheduleType) {
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(activeStatus, "activeStatus");
        Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
        Intrinsics.checkNotNullParameter(scheduleType, "scheduleType");
        AbbApiRequestBody$UpdateChargingScheduleV2 result = new AbbApiRequestBody$UpdateChargingScheduleV2(deviceNumber, activeStatus, scheduleId, scheduleType);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$UpdateChargingScheduleV2)) {
            return false;
        }
        AbbApiRequestBody$UpdateChargingScheduleV2 other = (AbbApiRequestBody$UpdateChargingScheduleV2) obj;
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activeStatus, other.activeStatus)) {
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

    /**
     * Four-field fold: deviceNumber carries weight 31^3 = 29791, activeStatus 961, scheduleId 31
     * and scheduleType 1. Overflow wraps.
     */
    @Override
    public int hashCode() {
        return (31 * ((31 * ((31 * this.deviceNumber.hashCode()) + this.activeStatus.hashCode())) + this.scheduleId.hashCode())) + this.scheduleType.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateChargingScheduleV2(deviceNumber=" + this.deviceNumber + ", activeStatus=" + this.activeStatus + ", scheduleId=" + this.scheduleId + ", scheduleType=" + this.scheduleType + ')';
    }
}
