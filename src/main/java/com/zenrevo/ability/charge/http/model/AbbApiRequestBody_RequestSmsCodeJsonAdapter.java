/*
 * Converts between a JSON object with a single string key, PhoneNumber, and
 * AbbApiRequestBody.RequestSmsCode, as a Moshi JsonAdapter. The constructor builds the one-key
 * table and the String adapter, and fromJson and toJson share only these. fromJson ignores every
 * other key and returns the model only when PhoneNumber appeared with a non-null value. toJson
 * writes that one key.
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

public final class AbbApiRequestBody_RequestSmsCodeJsonAdapter
        extends JsonAdapter<AbbApiRequestBody.RequestSmsCode> {
    /**
     * selectName returns 0 for "PhoneNumber" and -1 for any other key.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_RequestSmsCodeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("PhoneNumber");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // The String adapter is looked up with no qualifier annotations, matching a plain string
        // field.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "phoneNumber");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public AbbApiRequestBody.RequestSmsCode fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String phoneNumber = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // If the key repeats, the last value is kept; a value that reads as null throws
                // immediately.
                if (index == 0 &&
                        (phoneNumber = this.stringAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("phoneNumber", "PhoneNumber", reader);
                }
            } else {
                // Unknown keys are skipped along with their values, including any nested content.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so the key may be anywhere in the object; null here
        // means it never appeared.
        if (phoneNumber != null) {
            return new AbbApiRequestBody.RequestSmsCode(phoneNumber);
        }
        throw Util.missingProperty("phoneNumber", "PhoneNumber", reader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.RequestSmsCode requestSmsCode)
            throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null model is refused with a NullPointerException rather than written as JSON null;
        // nullSafe() allows null.
        if (requestSmsCode != null) {
            jsonWriter.beginObject();
            jsonWriter.name("PhoneNumber");
            this.stringAdapter.toJson(jsonWriter, requestSmsCode.getPhoneNumber());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity 54 is 21 characters of "GeneratedJsonAdapter(" plus 32 of the type name
        // plus 1 for ')'.
        return new StringBuilder(54).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.RequestSmsCode")
                .append(')').toString();
    }
}
