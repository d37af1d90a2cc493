package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body carrying one phone number as PhoneNumber. Unlike AddFamilyUser, which sends the
 * same key, this class rejects null.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$RequestSmsCode {
    private final String phoneNumber;

    public AbbApiRequestBody$RequestSmsCode(@Json(name = "PhoneNumber") String phoneNumber) {
        // A null phone number throws here, naming the parameter. An empty string passes.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.phoneNumber = phoneNumber;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final AbbApiRequestBody$RequestSmsCode copy(
            @Json(name = "PhoneNumber") String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        AbbApiRequestBody$RequestSmsCode result = new AbbApiRequestBody$RequestSmsCode(phoneNumber);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$RequestSmsCode)) {
            return false;
        }
        AbbApiRequestBody$RequestSmsCode other = (AbbApiRequestBody$RequestSmsCode) obj;
        if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.phoneNumber.hashCode();
    }

    @Override
    public String toString() {
        return "RequestSmsCode(phoneNumber=" + this.phoneNumber + ')';
    }
}
