package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body naming a device, an upgrade URL, a package id and a target version. intervalTime is
 * a boxed Integer and may be null; every other field is either required or a primitive.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$StartOcppUpdate {
    private final String deviceNumber;
    private final Integer intervalTime;
    private final int packageId;
    private final String targetVersion;
    private final String upgradeUrl;

    public AbbApiRequestBody$StartOcppUpdate(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "UpgradeUrl") String upgradeUrl,
            @Json(name = "IntervalTime") Integer intervalTime,
            @Json(name = "PackageId") int packageId,
            @Json(name = "TargetVersion") String targetVersion) {
        // Only the three String arguments are checked, and a null in any of them throws before
        // assignment. intervalTime is left unchecked, and packageId accepts any int.
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(upgradeUrl, "upgradeUrl");
        Intrinsics.checkNotNullParameter(targetVersion, "targetVersion");
        this.deviceNumber = deviceNumber;
        this.upgradeUrl = upgradeUrl;
        this.intervalTime = intervalTime;
        this.packageId = packageId;
        this.targetVersion = targetVersion;
    }

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final String getUpgradeUrl() {
        return this.upgradeUrl;
    }

    public final Integer getIntervalTime() {
        return this.intervalTime;
    }

    public final int getPackageId() {
        return this.packageId;
    }

    public final String getTargetVersion() {
        return this.targetVersion;
    }

    public final AbbApiRequestBody$StartOcppUpdate copy(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "UpgradeUrl") String upgradeUrl,
            @Json(name = "IntervalTime") Integer intervalTime,
            @Json(name = "PackageId") int packageId,
            @Json(name = "TargetVersion") String targetVersion) {
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(upgradeUrl, "upgradeUrl");
        Intrinsics.checkNotNullParameter(targetVersion, "targetVersion");
        AbbApiRequestBody$StartOcppUpdate result = new AbbApiRequestBody$StartOcppUpdate(deviceNumber, upgradeUrl, intervalTime, packageId, targetVersion);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$StartOcppUpdate)) {
            return false;
        }
        AbbApiRequestBody$StartOcppUpdate other = (AbbApiRequestBody$StartOcppUpdate) obj;
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.upgradeUrl, other.upgradeUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intervalTime, other.intervalTime)) {
            return false;
        }
        if (this.packageId != other.packageId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetVersion, other.targetVersion)) {
            return false;
        }
        return true;
    }

    /**
     * A null intervalTime contributes 0, the same as an intervalTime of 0. Equals still tells the
     * two apart, because Intrinsics.areEqual treats null and 0 as different.
     */
    @Override
    public int hashCode() {
        int result = this.deviceNumber.hashCode();
        result = (31 * ((31 * result) + this.upgradeUrl.hashCode())) + (this.intervalTime == null ? 0 : this.intervalTime.hashCode());
        // packageId enters as its raw value times 31, so raising it by 1 adds 31 to the hash.
        return (31 * ((31 * result) + this.packageId)) + this.targetVersion.hashCode();
    }

    /**
     * Copying the fields into locals first gives the same text as reading them inline. A null
     * intervalTime prints as null.
     */
    @Override
    public String toString() {
        String deviceNumber = this.deviceNumber;
        String upgradeUrl = this.upgradeUrl;
        Integer intervalTime = this.intervalTime;
        int packageId = this.packageId;
        return "StartOcppUpdate(deviceNumber=" + deviceNumber + ", upgradeUrl=" + upgradeUrl + ", intervalTime=" + intervalTime + ", packageId=" + packageId + ", targetVersion=" + this.targetVersion + ')';
    }
}
