package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body for a status query, addressed by device number and port number. portNumber is a
 * String, so PortNumber goes out as a JSON string, not a number.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$QueryDeviceStatus {
    private final String deviceNumber;
    private final String portNumber;

    public AbbApiRequestBody$QueryDeviceStatus(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "PortNumber") String portNumber) {
        // Both arguments must be non-null, and a null throws before any assignment. Neither is
        // checked for being empty or numeric.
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

    public final AbbApiRequestBody$QueryDeviceStatus copy(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "PortNumber") String portNumber) {
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(portNumber, "portNumber");
        AbbApiRequestBody$QueryDeviceStatus result = new AbbApiRequestBody$QueryDeviceStatus(deviceNumber, portNumber);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$QueryDeviceStatus)) {
            return false;
        }
        AbbApiRequestBody$QueryDeviceStatus other = (AbbApiRequestBody$QueryDeviceStatus) obj;
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.portNumber, other.portNumber)) {
            return false;
        }
        return true;
    }

    /**
     * 31 × deviceNumber hash + portNumber hash. StartCharge and StopCharge carry the same two
     * fields and use the same formula.
     */
    @Override
    public int hashCode() {
        return (31 * this.deviceNumber.hashCode()) + this.portNumber.hashCode();
    }

    @Override
    public String toString() {
        return "QueryDeviceStatus(deviceNumber=" + this.deviceNumber + ", portNumber=" + this.portNumber + ')';
    }
}
