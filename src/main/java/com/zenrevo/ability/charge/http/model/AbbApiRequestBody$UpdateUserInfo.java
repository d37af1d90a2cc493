package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body for user details in which every field is nullable and nothing is checked. With
 * Moshi's default writer, a null field is left out of the JSON rather than written as null.
 */
@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$UpdateUserInfo {
    private final String avatarUrl;
    private final Boolean agreementRead;
    private final String nickName;

    /**
     * agreementRead is a boxed Boolean, so it has three states: true, false and null.
     */
    public AbbApiRequestBody$UpdateUserInfo(
            @Json(name = "AgreementRead") Boolean agreementRead,
            @Json(name = "NickName") String nickName,
            @Json(name = "AvatarUrl") String avatarUrl) {
        this.agreementRead = agreementRead;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
    }

    public final Boolean getAgreementRead() {
        return this.agreementRead;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final AbbApiRequestBody$UpdateUserInfo copy(
            @Json(name = "AgreementRead") Boolean agreementRead,
            @Json(name = "NickName") String nickName,
            @Json(name = "AvatarUrl") String avatarUrl) {
        AbbApiRequestBody$UpdateUserInfo result = new AbbApiRequestBody$UpdateUserInfo(agreementRead, nickName, avatarUrl);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$UpdateUserInfo)) {
            return false;
        }
        AbbApiRequestBody$UpdateUserInfo other = (AbbApiRequestBody$UpdateUserInfo) obj;
        if (!Intrinsics.areEqual(this.agreementRead, other.agreementRead)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickName, other.nickName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarUrl, other.avatarUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Each null field contributes 0 at its position, so an all-null instance hashes to 0.
     * Boolean.hashCode gives 1231 for true, so agreementRead true with the other two null yields
     * 1231 · 961 = 1182991.
     */
    @Override
    public int hashCode() {
        return (31 * ((31 * (this.agreementRead == null ? 0 : this.agreementRead.hashCode())) + (this.nickName == null ? 0 : this.nickName.hashCode()))) + (this.avatarUrl != null ? this.avatarUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UpdateUserInfo(agreementRead=" + this.agreementRead + ", nickName=" + this.nickName + ", avatarUrl=" + this.avatarUrl + ')';
    }
}
