package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Login request. Unlike the other bodies, its keys are the lower-case username and password,
 * exactly as written in the annotations.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$LoginViaPassword {
    private final String password;
    private final String username;

    /**
     * The constructor takes username first, while the fields and getters list password first.
     * Positional calls must follow the constructor order.
     */
    public AbbApiRequestBody$LoginViaPassword(
            @Json(name = "username") String username,
            @Json(name = "password") String password) {
        // Both values are required. A null throws naming the parameter, and nothing is assigned.
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        this.username = username;
        this.password = password;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getUsername() {
        return this.username;
    }

    public final AbbApiRequestBody$LoginViaPassword copy(
            @Json(name = "username") String username,
            @Json(name = "password") String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        AbbApiRequestBody$LoginViaPassword result = new AbbApiRequestBody$LoginViaPassword(username, password);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$LoginViaPassword)) {
            return false;
        }
        AbbApiRequestBody$LoginViaPassword other = (AbbApiRequestBody$LoginViaPassword) obj;
        if (!Intrinsics.areEqual(this.username, other.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, other.password)) {
            return false;
        }
        return true;
    }

    /**
     * 31 × username hash + password hash, matching the two fields equals compares.
     */
    @Override
    public int hashCode() {
        return (31 * this.username.hashCode()) + this.password.hashCode();
    }

    @Override
    public String toString() {
        return "LoginViaPassword(username=" + this.username + ", password=" + this.password + ')';
    }
}
