/*
 * Converts between a JSON object with the string keys PhoneNumber, Credential and SmsCode and
 * AbbApiRequestBody.ResetPassword, as a Moshi JsonAdapter. The JSON key Credential corresponds to
 * the model's password property, so JSON names and property names differ here. The constructor
 * builds the key table and one shared String adapter. fromJson reads keys in any order into three
 * locals and builds the model once the object has closed and all three are non-null. toJson writes
 * the three keys back in table order.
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

public final class AbbApiRequestBody_ResetPasswordJsonAdapter
        extends JsonAdapter<AbbApiRequestBody.ResetPassword> {
    /**
     * By position, "PhoneNumber" is 0, "Credential" is 1 and "SmsCode" is 2, and these indices
     * drive the branches in fromJson.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_ResetPasswordJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names =
                JsonReader.Options.of("PhoneNumber", "Credential", "SmsCode");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // One String adapter covers all three fields, which are unqualified strings.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "phoneNumber");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public AbbApiRequestBody.ResetPassword fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String phoneNumber = null;
        String password = null;
        String smsCode = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // Index 2 fills smsCode, index 1 fills password from the Credential key, and index
                // 0 fills phoneNumber. Error messages pass both names, so a null Credential is
                // reported against property password and JSON name Credential.
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2 &&
                                (smsCode = this.stringAdapter.fromJson(reader)) == null) {
                            throw Util.unexpectedNull("smsCode", "SmsCode", reader);
                        }
                    } else if ((password = this.stringAdapter.fromJson(reader)) == null) {
                        throw Util.unexpectedNull("password", "Credential", reader);
                    }
                } else if ((phoneNumber = this.stringAdapter.fromJson(reader)) ==
                        null) {
                    throw Util.unexpectedNull(
                            "phoneNumber", "PhoneNumber", reader);
                }
            } else {
                // Unrecognised keys and their values are discarded so that extra fields do not
                // break parsing.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Missing keys are detected only after endObject, and the first absent one in this order
        // is reported; for example, an object with only SmsCode fails on PhoneNumber.
        if (phoneNumber == null) {
            throw Util.missingProperty("phoneNumber", "PhoneNumber", reader);
        }
        if (password == null) {
            throw Util.missingProperty("password", "Credential", reader);
        }
        if (smsCode != null) {
            return new AbbApiRequestBody.ResetPassword(phoneNumber, password, smsCode);
        }
        throw Util.missingProperty("smsCode", "SmsCode", reader);
    }

    @Override
    public void toJson(
            JsonWriter jsonWriter,
            AbbApiRequestBody.ResetPassword resetPassword)
            throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null model throws rather than writing JSON null; callers can wrap the adapter with
        // nullSafe().
        if (resetPassword != null) {
            jsonWriter.beginObject();
            jsonWriter.name("PhoneNumber");
            this.stringAdapter.toJson(jsonWriter, resetPassword.getPhoneNumber());
            // The password property is written under the JSON name Credential, mirroring the
            // mapping used when reading.
            jsonWriter.name("Credential");
            this.stringAdapter.toJson(jsonWriter, resetPassword.getPassword());
            jsonWriter.name("SmsCode");
            this.stringAdapter.toJson(jsonWriter, resetPassword.getSmsCode());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity 53 equals 21 characters of "GeneratedJsonAdapter(", 31 of the type name and
        // 1 for ')'.
        return new StringBuilder(53).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.ResetPassword")
                .append(')').toString();
    }
}
