package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registration request with phone number, password, SMS code and three client fields. The password
 * goes out under the key Password, whereas InitPassword and ResetPassword send theirs as
 * Credential.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$Register {
    private final String appVersion;
    private final String mobileSystem;
    private final String mobileType;
    private final String password;
    private final String phoneNumber;
    private final String smsCode;

    public AbbApiRequestBody$Register(
            @Json(name = "PhoneNumber") String phoneNumber,
            @Json(name = "Password") String password,
            @Json(name = "SmsCode") String smsCode,
            @Json(name = "AppVersion") String appVersion,
            @Json(name = "MobileType") String mobileType,
            @Json(name = "MobileSystem") String mobileSystem) {
        // All six arguments are required and checked in this order. The first null throws naming
        // its parameter, and nothing is assigned. Empty strings pass.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(smsCode, "smsCode");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(mobileType, "mobileType");
        Intrinsics.checkNotNullParameter(mobileSystem, "mobileSystem");
        this.phoneNumber = phoneNumber;
        this.password = password;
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

    public final String getPassword() {
        return this.password;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getSmsCode() {
        return this.smsCode;
    }

    /**
     * Returns a new instance with every argument supplied again. The same six checks apply.
     */
    public final AbbApiRequestBody$Register copy(
            @Json(name = "PhoneNumber") String phoneNumber,
            @Json(name = "Password") String password,
            @Json(name = "SmsCode") String smsCode,
            @Json(name = "AppVersion") String appVersion,
            @Json(name = "MobileType") String mobileType,
            @Json(name = "MobileSystem") String mobileSystem) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(smsCode, "smsCode");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(mobileType, "mobileType");
        Intrinsics.checkNotNullParameter(mobileSystem, "mobileSystem");
        AbbApiRequestBody$Register result = new AbbApiRequestBody$Register(phoneNumber, password, smsCode, appVersion, mobileType, mobileSystem);
        return result;
    }

    /**
     * Compares all six fields, the same set hashCode uses.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$Register)) {
            return false;
        }
        AbbApiRequestBody$Register other = (AbbApiRequestBody$Register) obj;
        if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, other.password)) {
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
     * Six-field fold in constructor order. phoneNumber carries weight 31^5 = 28629151, password
     * 923521, smsCode 29791, appVersion 961, mobileType 31 and mobileSystem 1. Overflow wraps.
     */
    @Override
    public int hashCode() {
        return (31 * ((31 * ((31 * ((31 * ((31 * this.phoneNumber.hashCode()) + this.password.hashCode())) + this.smsCode.hashCode())) + this.appVersion.hashCode())) + this.mobileType.hashCode())) + this.mobileSystem.hashCode();
    }

    @Override
    public String toString() {
        return "Register(phoneNumber=" + this.phoneNumber + ", password=" + this.password + ", smsCode=" + this.smsCode + ", appVersion=" + this.appVersion + ", mobileType=" + this.mobileType + ", mobileSystem=" + this.mobileSystem + ')';
    }
}
