package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body with a device number and an int flag. The flag goes out under the lower-camel key
 * isUnbound, unlike the PascalCase DeviceNumber beside it.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$UpdateNearbyAuthUnboundedStatus {
    private final String deviceNumber;
    private final int unbound;

    public AbbApiRequestBody$UpdateNearbyAuthUnboundedStatus(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "isUnbound") int unbound) {
        // Only deviceNumber can be null, and only it is checked. unbound accepts any int, not just
        // 0 or 1.
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        this.deviceNumber = deviceNumber;
        this.unbound = unbound;
    }

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final int getUnbound() {
        return this.unbound;
    }

    public final AbbApiRequestBody$UpdateNearbyAuthUnboundedStatus copy(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "isUnbound") int unbound) {
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        AbbApiRequestBody$UpdateNearbyAuthUnboundedStatus result = new AbbApiRequestBody$UpdateNearbyAuthUnboundedStatus(deviceNumber, unbound);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$UpdateNearbyAuthUnboundedStatus)) {
            return false;
        }
        AbbApiRequestBody$UpdateNearbyAuthUnboundedStatus other = (AbbApiRequestBody$UpdateNearbyAuthUnboundedStatus) obj;
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        if (this.unbound != other.unbound) {
            return false;
        }
        return true;
    }

    /**
     * Example: deviceNumber hash d and unbound 1 give 31d + 1.
     */
    @Override
    public int hashCode() {
        return (31 * this.deviceNumber.hashCode()) + this.unbound;
    }

    @Override
    public String toString() {
        return "UpdateNearbyAuthUnboundedStatus(deviceNumber=" + this.deviceNumber + ", isUnbounded=" + this.unbound + ')';
    }
}
