package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body carrying a device's current and target versions, a package id and an upgrade time.
 * upgradeTime is a long, so it holds values beyond int range.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$UpdateVersionInfo {
    private final String currentVersion;
    private final String deviceNumber;
    private final int packageId;
    private final String targetVersion;
    private final long upgradeTime;

    public AbbApiRequestBody$UpdateVersionInfo(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "CurrentVersion") String currentVersion,
            @Json(name = "TargetVersion") String targetVersion,
            @Json(name = "PackageId") int packageId,
            @Json(name = "UpgradeTime") long upgradeTime) {
        // The three String arguments are required and checked before assignment. packageId and
        // upgradeTime are primitives and accept any value, including 0 and negatives.
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(currentVersion, "currentVersion");
        Intrinsics.checkNotNullParameter(targetVersion, "targetVersion");
        this.deviceNumber = deviceNumber;
        this.currentVersion = currentVersion;
        this.targetVersion = targetVersion;
        this.packageId = packageId;
        this.upgradeTime = upgradeTime;
    }

    public final String getCurrentVersion() {
        return this.currentVersion;
    }

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final int getPackageId() {
        return this.packageId;
    }

    public final String getTargetVersion() {
        return this.targetVersion;
    }

    public final long getUpgradeTime() {
        return this.upgradeTime;
    }

    public final AbbApiRequestBody$UpdateVersionInfo copy(
            @Json(name = "DeviceNumber") String deviceNumber,
            @Json(name = "CurrentVersion") String currentVersion,
            @Json(name = "TargetVersion") String targetVersion,
            @Json(name = "PackageId") int packageId,
            @Json(name = "UpgradeTime") long upgradeTime) {
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(currentVersion, "currentVersion");
        Intrinsics.checkNotNullParameter(targetVersion, "targetVersion");
        AbbApiRequestBody$UpdateVersionInfo result = new AbbApiRequestBody$UpdateVersionInfo(deviceNumber, currentVersion, targetVersion, packageId, upgradeTime);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$UpdateVersionInfo)) {
            return false;
        }
        AbbApiRequestBody$UpdateVersionInfo other = (AbbApiRequestBody$UpdateVersionInfo) obj;
        if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentVersion, other.currentVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetVersion, other.targetVersion)) {
            return false;
        }
        if (this.packageId != other.packageId) {
            return false;
        }
        if (this.upgradeTime != other.upgradeTime) {
            return false;
        }
        return true;
    }

    /**
     * Four fields fold with multiplier 31, and upgradeTime enters through Long.hashCode, which
     * XORs its high and low 32 bits. Example: upgradeTime 4294967297 (2^32 + 1) gives 1 XOR 1 = 0,
     * the same as upgradeTime 0, so only equals separates the two.
     */
    @Override
    public int hashCode() {
        int result = this.deviceNumber.hashCode();
        result = (31 * ((31 * ((31 * ((31 * result) + this.currentVersion.hashCode())) + this.targetVersion.hashCode())) + this.packageId)) + Long.hashCode(this.upgradeTime);
        return result;
    }

    @Override
    public String toString() {
        return "UpdateVersionInfo(deviceNumber=" + this.deviceNumber + ", currentVersion=" + this.currentVersion + ", targetVersion=" + this.targetVersion + ", packageId=" + this.packageId + ", upgradeTime=" + this.upgradeTime + ')';
    }
}
