package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body with a phone number, a password and an SMS code. The password is held in the field
 * password but sent under the JSON key Credential.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$ResetPassword {
    private final String password;
    private final String phoneNumber;
    private final String smsCode;

    public AbbApiRequestBody$ResetPassword(
            @Json(name = "PhoneNumber") String phoneNumber,
            @Json(name = "Credential") String password,
            @Json(name = "SmsCode") String smsCode) {
        // All three arguments are required, and a null throws before any field is set. Nothing
        // checks the format of the phone number or the code.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(smsCode, "smsCode");
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.smsCode = smsCode;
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

    public final AbbApiRequestBody$ResetPassword copy(
            @Json(name = "PhoneNumber") String phoneNumber,
            @Json(name = "Credential") String password,
            @Json(name = "SmsCode") String smsCode) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(smsCode, "smsCode");
        AbbApiRequestBody$ResetPassword result = new AbbApiRequestBody$ResetPassword(phoneNumber, password, smsCode);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$ResetPassword)) {
            return false;
        }
        AbbApiRequestBody$ResetPassword other = (AbbApiRequestBody$ResetPassword) obj;
        if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, other.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.smsCode, other.smsCode)) {
            return false;
        }
        return true;
    }

    /**
     * Three-field fold: phoneNumber carries weight 961, password 31 and smsCode 1. Overflow wraps.
     */
    @Override
    public int hashCode() {
        return (31 * ((31 * this.phoneNumber.hashCode()) + this.password.hashCode())) + this.smsCode.hashCode();
    }

    @Override
    public String toString() {
        return "ResetPassword(phoneNumber=" + this.phoneNumber + ", password=" + this.password + ", smsCode=" + this.smsCode + ')';
    }
}
