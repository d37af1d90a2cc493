package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body naming a device and one of its ports. Its fields and keys match StopCharge and
 * QueryDeviceStatus, so only the class type tells the three apart.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$StartCharge {
    private final String deviceNumber;
    private final String portNumber;

    public AbbApiRequestBody$StartCharge(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "PortNumber") String portNumber) {
        // Both arguments are required, and a null throws naming the parameter. portNumber is a
        // String, so it goes out as a JSON string.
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

    public final AbbApiRequestBody$StartCharge copy(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "PortNumber") String portNumber) {
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(portNumber, "portNumber");
        AbbApiRequestBody$StartCharge result = new AbbApiRequestBody$StartCharge(deviceNumber, portNumber);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$StartCharge)) {
            return false;
        }
        AbbApiRequestBody$StartCharge other = (AbbApiRequestBody$StartCharge) obj;
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.portNumber, other.portNumber)) {
            return false;
        }
        return true;
    }

    /**
     * 31 × deviceNumber hash + portNumber hash. A StopCharge with the same values hashes alike but
     * never compares equal, because equals checks for this exact type.
     */
    @Override
    public int hashCode() {
        return (31 * this.deviceNumber.hashCode()) + this.portNumber.hashCode();
    }

    @Override
    public String toString() {
        return "StartCharge(deviceNumber=" + this.deviceNumber + ", portNumber=" + this.portNumber + ')';
    }
}
