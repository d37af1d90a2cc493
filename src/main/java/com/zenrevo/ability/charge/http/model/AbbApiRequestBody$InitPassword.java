package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body carrying a password under the JSON key Credential. The annotation, not the field
 * name, decides the wire name.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$InitPassword {
    private final String password;

    public AbbApiRequestBody$InitPassword(@Json(name = "Credential") String password) {
        // A null password throws here, naming the parameter. An empty one passes.
        Intrinsics.checkNotNullParameter(password, "password");
        this.password = password;
    }

    public final String getPassword() {
        return this.password;
    }

    public final AbbApiRequestBody$InitPassword copy(
            @Json(name = "Credential") String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        AbbApiRequestBody$InitPassword result = new AbbApiRequestBody$InitPassword(password);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$InitPassword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, ((AbbApiRequestBody$InitPassword) obj).password)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.password.hashCode();
    }

    @Override
    public String toString() {
        return "InitPassword(password=" + this.password + ')';
    }
}
