package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Login request carrying a phone number and an SMS code, along with appVersion, mobileType and
 * mobileSystem. All five go out under PascalCase keys.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$LoginViaSmsCode {
    private final String appVersion;
    private final String mobileSystem;
    private final String mobileType;
    private final String phoneNumber;
    private final String smsCode;

    public AbbApiRequestBody$LoginViaSmsCode(
            @Json(name = "PhoneNumber") String phoneNumber,
            @Json(name = "SmsCode") String smsCode,
            @Json(name = "AppVersion") String appVersion,
            @Json(name = "MobileType") String mobileType,
            @Json(name = "MobileSystem") String mobileSystem) {
        // All five arguments are required and checked in this order. When several are null, the
        // first in this order is the one reported. Empty strings pass.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(smsCode, "smsCode");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(mobileType, "mobileType");
        Intrinsics.checkNotNullParameter(mobileSystem, "mobileSystem");
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;
        this.appVersion = appVersion;
        this.mobileType = mobileType;
        this.mobileSystem = mobileSystem;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getMobileSystem() {
        return this.mobileSystem;
    }

    public final String getMobileType() {
        return this.mobileType;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getSmsCode() {
        return this.smsCode;
    }

    /**
     * Returns a new instance and re-runs the same five checks. The receiver is unchanged.
     */
    public final AbbApiRequestBody$LoginViaSmsCode copy(
            @Json(name = "PhoneNumber") String phoneNumber,
            @Json(name = "SmsCode") String smsCode,
            @Json(name = "AppVersion") String appVersion,
            @Json(name = "MobileType") String mobileType,
            @Json(name = "MobileSystem") String mobileSystem) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(smsCode, "smsCode");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(mobileType, "mobileType");
        Intrinsics.checkNotNullParameter(mobileSystem, "mobileSystem");
        AbbApiRequestBody$LoginViaSmsCode result = new AbbApiRequestBody$LoginViaSmsCode(phoneNumber, smsCode, appVersion, mobileType, mobileSystem);
        return result;
    }

    /**
     * Compares all five fields in constructor order, and the first mismatch ends the check.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$LoginViaSmsCode)) {
            return false;
        }
        AbbApiRequestBody$LoginViaSmsCode other = (AbbApiRequestBody$LoginViaSmsCode) obj;
        if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.smsCode, other.smsCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appVersion, other.appVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobileType, other.mobileType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobileSystem, other.mobileSystem)) {
            return false;
        }
        return true;
    }

    /**
     * Five-field fold: phoneNumber carries weight 31^4 = 923521, smsCode 31^3 = 29791, appVersion
     * 961, mobileType 31 and mobileSystem 1. Overflow wraps.
     */
    @Override
    public int hashCode() {
        return (31 * ((31 * ((31 * ((31 * this.phoneNumber.hashCode()) + this.smsCode.hashCode())) + this.appVersion.hashCode())) + this.mobileType.hashCode())) + this.mobileSystem.hashCode();
    }

    @Override
    public String toString() {
        return "LoginViaSmsCode(phoneNumber=" + this.phoneNumber + ", smsCode=" + this.smsCode + ", appVersion=" + this.appVersion + ", mobileType=" + this.mobileType + ", mobileSystem=" + this.mobileSystem + ')';
    }
}
