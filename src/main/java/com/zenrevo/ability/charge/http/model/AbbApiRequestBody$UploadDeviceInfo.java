package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body carrying a device number and two version strings. partNumber goes out under the
 * JSON key HardwareVersion and softwareVersion under SoftVersion, because the annotations, not the
 * Java names, set the keys.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$UploadDeviceInfo {
    private final String deviceNumber;
    private final String partNumber;
    private final String softwareVersion;

    public AbbApiRequestBody$UploadDeviceInfo(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "HardwareVersion") String partNumber,
            @Json(name = "SoftVersion") String softwareVersion) {
        // Nothing is checked, so any of the three may be null.
        this.deviceNumber = deviceNumber;
        this.partNumber = partNumber;
        this.softwareVersion = softwareVersion;
    }

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final String getPartNumber() {
        return this.partNumber;
    }

    public final String getSoftwareVersion() {
        return this.softwareVersion;
    }

    public final AbbApiRequestBody$UploadDeviceInfo copy(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "HardwareVersion") String partNumber,
            @Json(name = "SoftVersion") String softwareVersion) {
        AbbApiRequestBody$UploadDeviceInfo result = new AbbApiRequestBody$UploadDeviceInfo(deviceNumber, partNumber, softwareVersion);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$UploadDeviceInfo)) {
            return false;
        }
        AbbApiRequestBody$UploadDeviceInfo other = (AbbApiRequestBody$UploadDeviceInfo) obj;
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partNumber, other.partNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.softwareVersion, other.softwareVersion)) {
            return false;
        }
        return true;
    }

    /**
     * Each null field contributes 0 at its position, so an all-null instance hashes to 0. Equals
     * treats two nulls as equal.
     */
    @Override
    public int hashCode() {
        return (31 * ((31 * (this.deviceNumber == null ? 0 : this.deviceNumber.hashCode())) + (this.partNumber == null ? 0 : this.partNumber.hashCode()))) + (this.softwareVersion != null ? this.softwareVersion.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UploadDeviceInfo(deviceNumber=" + this.deviceNumber + ", partNumber=" + this.partNumber + ", softwareVersion=" + this.softwareVersion + ')';
    }
}
