package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body setting FreeVending for one device. freeVending is typed String, so whatever text
 * the caller passes is sent as a JSON string, not as a boolean or number.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$ConfigureChargingConfiguration {
    private final String deviceNumber;
    private final String freeVending;

    public AbbApiRequestBody$ConfigureChargingConfiguration(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "FreeVending") String freeVending) {
        // Neither argument may be null, and the check throws naming the parameter. An empty
        // freeVending passes.
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(freeVending, "freeVending");
        this.deviceNumber = deviceNumber;
        this.freeVending = freeVending;
    }

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final String getFreeVending() {
        return this.freeVending;
    }

    public final AbbApiRequestBody$ConfigureChargingConfiguration copy(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "FreeVending") String freeVending) {
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(freeVending, "freeVending");
        AbbApiRequestBody$ConfigureChargingConfiguration result = new AbbApiRequestBody$ConfigureChargingConfiguration(deviceNumber, freeVending);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$ConfigureChargingConfiguration)) {
            return false;
        }
        AbbApiRequestBody$ConfigureChargingConfiguration other = (AbbApiRequestBody$ConfigureChargingConfiguration) obj;
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.freeVending, other.freeVending)) {
            return false;
        }
        return true;
    }

    /**
     * 31 × deviceNumber hash + freeVending hash, over the same two fields equals compares.
     */
    @Override
    public int hashCode() {
        return (31 * this.deviceNumber.hashCode()) + this.freeVending.hashCode();
    }

    @Override
    public String toString() {
        return "ConfigureChargingConfiguration(deviceNumber=" + this.deviceNumber + ", freeVending=" + this.freeVending + ')';
    }
}
