/*
 * Converts a user profile between a JSON object and AbbApiResponseData.UserInfo using Moshi.
 * fromJson requires email, phone, nickName and avatarUrl to be present and non-null, while userId
 * may be absent or null. toJson writes all five keys back in the same order as the options list.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AbbApiResponseData_UserInfoJsonAdapter extends JsonAdapter<AbbApiResponseData.UserInfo> {
    /**
     * The order of names here fixes the switch case numbers in fromJson: 0 is email and 4 is
     * userId.
     */
    private final JsonReader.Options options;

    /**
     * One String adapter serves all four required text fields.
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Boxed Integer adapter, so userId may come back as null without an error.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;

    public AbbApiResponseData_UserInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(new String[]{"email", "phone", "nickName", "avatarUrl", "userId"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<String> emailAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "email");
        Intrinsics.checkNotNullExpressionValue(emailAdapter, "adapter(...)");
        this.stringAdapter = emailAdapter;
        JsonAdapter<Integer> userIdAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "userId");
        Intrinsics.checkNotNullExpressionValue(userIdAdapter, "adapter(...)");
        this.nullableIntAdapter = userIdAdapter;
    }

    @Override
    public AbbApiResponseData.UserInfo fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String email = null;
        String phone = null;
        String nickName = null;
        String avatarUrl = null;
        Integer userId = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // Unknown keys are consumed along with their values so the reader stays
                    // positioned on the next name.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    email = this.stringAdapter.fromJson(reader);
                    // A JSON null for email fails at once with an unexpected-null error, before
                    // the rest of the object is read.
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader);
                    }
                    break;
                case 1:
                    phone = this.stringAdapter.fromJson(reader);
                    if (phone == null) {
                        throw Util.unexpectedNull("phone", "phone", reader);
                    }
                    break;
                case 2:
                    nickName = this.stringAdapter.fromJson(reader);
                    if (nickName == null) {
                        throw Util.unexpectedNull("nickName", "nickName", reader);
                    }
                    break;
                case 3:
                    avatarUrl = this.stringAdapter.fromJson(reader);
                    if (avatarUrl == null) {
                        throw Util.unexpectedNull("avatarUrl", "avatarUrl", reader);
                    }
                    break;
                case 4:
                    // userId has no null check and no presence check, so
                    // {"email":"a","phone":"b","nickName":"c","avatarUrl":"d"} builds a UserInfo
                    // with a null userId.
                    userId = this.nullableIntAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // These checks run in field order after endObject; if both email and phone are absent,
        // only email is reported.
        if (email == null) {
            throw Util.missingProperty("email", "email", reader);
        }
        if (phone == null) {
            throw Util.missingProperty("phone", "phone", reader);
        }
        if (nickName == null) {
            throw Util.missingProperty("nickName", "nickName", reader);
        }
        if (avatarUrl == null) {
            throw Util.missingProperty("avatarUrl", "avatarUrl", reader);
        }
        return new AbbApiResponseData.UserInfo(email, phone, nickName, avatarUrl, userId);
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.UserInfo userInfo) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (userInfo == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("email");
        this.stringAdapter.toJson(writer, userInfo.getEmail());
        writer.name("phone");
        this.stringAdapter.toJson(writer, userInfo.getPhone());
        writer.name("nickName");
        this.stringAdapter.toJson(writer, userInfo.getNickName());
        writer.name("avatarUrl");
        this.stringAdapter.toJson(writer, userInfo.getAvatarUrl());
        writer.name("userId");
        // userId is written even when it is null; only this key may be null here.
        this.nullableIntAdapter.toJson(writer, userInfo.getUserId());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 49 equals 21 for "GeneratedJsonAdapter(", 27 for the type name and 1 for ")".
        StringBuilder sb = new StringBuilder(49);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AbbApiResponseData.UserInfo");
        sb.append(')');
        return sb.toString();
    }
}
