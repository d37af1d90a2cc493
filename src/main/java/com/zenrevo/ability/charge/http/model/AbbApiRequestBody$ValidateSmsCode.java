package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body carrying a phone number and an SMS code. UpdatePhoneNumber has the same fields and
 * keys, so only the class type tells them apart.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$ValidateSmsCode {
    private final String phoneNumber;
    private final String smsCode;

    public AbbApiRequestBody$ValidateSmsCode(
            @Json(name = "PhoneNumber") String phoneNumber,
            @Json(name = "SmsCode") String smsCode) {
        // Both arguments are required, and a null throws naming the parameter. Empty strings pass.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(smsCode, "smsCode");
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getSmsCode() {
        return this.smsCode;
    }

    public final AbbApiRequestBody$ValidateSmsCode copy(
            @Json(name = "PhoneNumber") String phoneNumber,
            @Json(name = "SmsCode") String smsCode) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(smsCode, "smsCode");
        AbbApiRequestBody$ValidateSmsCode result = new AbbApiRequestBody$ValidateSmsCode(phoneNumber, smsCode);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$ValidateSmsCode)) {
            return false;
        }
        AbbApiRequestBody$ValidateSmsCode other = (AbbApiRequestBody$ValidateSmsCode) obj;
        if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.smsCode, other.smsCode)) {
            return false;
        }
        return true;
    }

    /**
     * 31 × phoneNumber hash + smsCode hash, matching the two fields equals compares.
     */
    @Override
    public int hashCode() {
        return (31 * this.phoneNumber.hashCode()) + this.smsCode.hashCode();
    }

    @Override
    public String toString() {
        return "ValidateSmsCode(phoneNumber=" + this.phoneNumber + ", smsCode=" + this.smsCode + ')';
    }
}
