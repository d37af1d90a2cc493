package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body naming an existing schedule by device number and schedule id, together with an
 * activeStatus. activeStatus is a String, so it is sent as text, not as a boolean.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$UpdateChargingSchedule {
    private final String activeStatus;
    private final String deviceNumber;
    private final String scheduleId;

    public AbbApiRequestBody$UpdateChargingSchedule(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "ActiveStatus") String activeStatus,
            @Json(name = "ScheduleId") String scheduleId) {
        // All three arguments are required. The first null in constructor order throws, and
        // nothing is assigned.
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(activeStatus, "activeStatus");
        Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
        this.deviceNumber = deviceNumber;
        this.activeStatus = activeStatus;
        this.scheduleId = scheduleId;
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

    public final AbbApiRequestBody$UpdateChargingSchedule copy(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "ActiveStatus") String activeStatus,
            @Json(name = "ScheduleId") String scheduleId) {
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(activeStatus, "activeStatus");
        Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
        AbbApiRequestBody$UpdateChargingSchedule result = new AbbApiRequestBody$UpdateChargingSchedule(deviceNumber, activeStatus, scheduleId);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$UpdateChargingSchedule)) {
            return false;
        }
        AbbApiRequestBody$UpdateChargingSchedule other = (AbbApiRequestBody$UpdateChargingSchedule) obj;
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activeStatus, other.activeStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scheduleId, other.scheduleId)) {
            return false;
        }
        return true;
    }

    /**
     * Fold in constructor order: deviceNumber carries weight 961, activeStatus 31 and scheduleId
     * 1. The hash follows the constructor order, not the field declaration order.
     */
    @Override
    public int hashCode() {
        return (31 * ((31 * this.deviceNumber.hashCode()) + this.activeStatus.hashCode())) + this.scheduleId.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateChargingSchedule(deviceNumber=" + this.deviceNumber + ", activeStatus=" + this.activeStatus + ", scheduleId=" + this.scheduleId + ')';
    }
}
