package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body naming one device by its number, sent as DeviceNumber.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$UnbindDevice {
    private final String deviceNumber;

    public AbbApiRequestBody$UnbindDevice(@Json(name = "DeviceNumber") String deviceNumber) {
        // A null device number throws here. An empty string passes unchecked.
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        this.deviceNumber = deviceNumber;
    }

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final AbbApiRequestBody$UnbindDevice copy(
            @Json(name = "DeviceNumber") String deviceNumber) {
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        AbbApiRequestBody$UnbindDevice result = new AbbApiRequestBody$UnbindDevice(deviceNumber);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$UnbindDevice)) {
            return false;
        }
        AbbApiRequestBody$UnbindDevice other = (AbbApiRequestBody$UnbindDevice) obj;
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        return true;
    }

    /**
     * The hash is the device number's own String hash, matching equals.
     */
    @Override
    public int hashCode() {
        return this.deviceNumber.hashCode();
    }

    @Override
    public String toString() {
        return "UnbindDevice(deviceNumber=" + this.deviceNumber + ')';
    }
}
