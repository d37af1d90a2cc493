package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body carrying a single phone number, sent as PhoneNumber. Unlike RequestSmsCode, which
 * sends the same key, nothing here rejects null.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$AddFamilyUser {
    private final String phoneNumber;

    public AbbApiRequestBody$AddFamilyUser(@Json(name = "PhoneNumber") String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final AbbApiRequestBody$AddFamilyUser copy(
            @Json(name = "PhoneNumber") String phoneNumber) {
        AbbApiRequestBody$AddFamilyUser result = new AbbApiRequestBody$AddFamilyUser(phoneNumber);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$AddFamilyUser)) {
            return false;
        }
        AbbApiRequestBody$AddFamilyUser other = (AbbApiRequestBody$AddFamilyUser) obj;
        if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
            return false;
        }
        return true;
    }

    /**
     * A null number hashes to 0, consistent with equals treating two nulls as equal.
     */
    @Override
    public int hashCode() {
        if (this.phoneNumber == null) {
            return 0;
        }
        return this.phoneNumber.hashCode();
    }

    @Override
    public String toString() {
        return "AddFamilyUser(phoneNumber=" + this.phoneNumber + ')';
    }
}
