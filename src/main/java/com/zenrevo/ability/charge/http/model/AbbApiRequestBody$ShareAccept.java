package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body carrying one user token under the key UserToken.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$ShareAccept {
    private final String userToken;

    public AbbApiRequestBody$ShareAccept(@Json(name = "UserToken") String userToken) {
        // A null token throws here, naming the parameter. An empty token passes.
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        this.userToken = userToken;
    }

    public final String getUserToken() {
        return this.userToken;
    }

    public final AbbApiRequestBody$ShareAccept copy(
            @Json(name = "UserToken") String userToken) {
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        AbbApiRequestBody$ShareAccept result = new AbbApiRequestBody$ShareAccept(userToken);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$ShareAccept)) {
            return false;
        }
        AbbApiRequestBody$ShareAccept other = (AbbApiRequestBody$ShareAccept) obj;
        if (!Intrinsics.areEqual(this.userToken, other.userToken)) {
            return false;
        }
        return true;
    }

    /**
     * The hash is the token's own String hash, matching equals on that single field.
     */
    @Override
    public int hashCode() {
        return this.userToken.hashCode();
    }

    @Override
    public String toString() {
        return "ShareAccept(userToken=" + this.userToken + ')';
    }
}
