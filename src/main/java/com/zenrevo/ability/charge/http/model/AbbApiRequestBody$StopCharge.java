package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body naming a device and one of its ports. It has the same fields and keys as
 * StartCharge, so only the class type tells the two apart.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$StopCharge {
    private final String deviceNumber;
    private final String portNumber;

    public AbbApiRequestBody$StopCharge(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "PortNumber") String portNumber) {
        // Both arguments are required, and a null throws naming the parameter before any field is
        // set. Empty strings pass.
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(portNumber, "portNumber");
        this.deviceNumber = deviceNumber;
        this.portNumber = portNumber;
    }

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final String getPortNumber() {
        return this.portNumber;
    }

    public final AbbApiRequestBody$StopCharge copy(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "PortNumber") String portNumber) {
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(portNumber, "portNumber");
        AbbApiRequestBody$StopCharge result = new AbbApiRequestBody$StopCharge(deviceNumber, portNumber);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$StopCharge)) {
            return false;
        }
        AbbApiRequestBody$StopCharge other = (AbbApiRequestBody$StopCharge) obj;
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.portNumber, other.portNumber)) {
            return false;
        }
        return true;
    }

    /**
     * 31 × deviceNumber hash + portNumber hash. A StartCharge with the same values hashes alike
     * but never compares equal, because equals checks for this exact type.
     */
    @Override
    public int hashCode() {
        return (31 * this.deviceNumber.hashCode()) + this.portNumber.hashCode();
    }

    @Override
    public String toString() {
        return "StopCharge(deviceNumber=" + this.deviceNumber + ", portNumber=" + this.portNumber + ')';
    }
}
