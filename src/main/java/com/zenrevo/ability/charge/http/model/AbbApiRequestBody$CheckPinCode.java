package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body pairing a device number with a pin code. Both go out under PascalCase keys.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$CheckPinCode {
    private final String deviceNumber;
    private final String pinCode;

    public AbbApiRequestBody$CheckPinCode(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "PinCode") String pinCode) {
        // Both arguments must be non-null. A null throws here, naming the parameter, before any
        // field is set. Empty strings pass.
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(pinCode, "pinCode");
        this.deviceNumber = deviceNumber;
        this.pinCode = pinCode;
    }

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final String getPinCode() {
        return this.pinCode;
    }

    public final AbbApiRequestBody$CheckPinCode copy(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "PinCode") String pinCode) {
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(pinCode, "pinCode");
        AbbApiRequestBody$CheckPinCode result = new AbbApiRequestBody$CheckPinCode(deviceNumber, pinCode);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$CheckPinCode)) {
            return false;
        }
        AbbApiRequestBody$CheckPinCode other = (AbbApiRequestBody$CheckPinCode) obj;
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pinCode, other.pinCode)) {
            return false;
        }
        return true;
    }

    /**
     * Example: deviceNumber hash d and pinCode hash p give 31d + p, wrapping on overflow. Both
     * fields are non-null, so no null branch is needed.
     */
    @Override
    public int hashCode() {
        return (31 * this.deviceNumber.hashCode()) + this.pinCode.hashCode();
    }

    @Override
    public String toString() {
        return "CheckPinCode(deviceNumber=" + this.deviceNumber + ", pinCode=" + this.pinCode + ')';
    }
}
