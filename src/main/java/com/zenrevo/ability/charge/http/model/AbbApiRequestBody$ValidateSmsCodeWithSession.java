package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body carrying only an SMS code under SmsCode. Unlike ValidateSmsCode, no phone number is
 * sent in this body.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$ValidateSmsCodeWithSession {
    private final String smsCode;

    public AbbApiRequestBody$ValidateSmsCodeWithSession(@Json(name = "SmsCode") String smsCode) {
        // A null code throws here, naming the parameter. An empty code passes.
        Intrinsics.checkNotNullParameter(smsCode, "smsCode");
        this.smsCode = smsCode;
    }

    public final String getSmsCode() {
        return this.smsCode;
    }

    public final AbbApiRequestBody$ValidateSmsCodeWithSession copy(
            @Json(name = "SmsCode") String smsCode) {
        Intrinsics.checkNotNullParameter(smsCode, "smsCode");
        AbbApiRequestBody$ValidateSmsCodeWithSession result = new AbbApiRequestBody$ValidateSmsCodeWithSession(smsCode);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$ValidateSmsCodeWithSession)) {
            return false;
        }
        AbbApiRequestBody$ValidateSmsCodeWithSession other = (AbbApiRequestBody$ValidateSmsCodeWithSession) obj;
        if (!Intrinsics.areEqual(this.smsCode, other.smsCode)) {
            return false;
        }
        return true;
    }

    /**
     * The hash is the code's own String hash, matching equals.
     */
    @Override
    public int hashCode() {
        return this.smsCode.hashCode();
    }

    @Override
    public String toString() {
        return "ValidateSmsCodeWithSession(smsCode=" + this.smsCode + ')';
    }
}
