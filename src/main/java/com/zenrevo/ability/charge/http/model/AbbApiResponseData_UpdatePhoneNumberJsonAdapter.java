/*
 * Converts the phone-number update reply between JSON and UpdatePhoneNumber objects, which hold
 * one required string token. The constructor prepares a one-key table and a String adapter from
 * Moshi. fromJson ignores other keys and fails when token is missing or null; toJson writes only
 * the token entry. Its parsing rules match those of the Register adapter.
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

/**
 * JSON adapter for AbbApiResponseData.UpdatePhoneNumber
 */
public final class AbbApiResponseData_UpdatePhoneNumberJsonAdapter extends JsonAdapter<AbbApiResponseData.UpdatePhoneNumber> {

    /**
     * Single-key table: selectName returns 0 for "token" and -1 for any other key.
     */
    private final JsonReader.Options options;

    /**
     * Boxed String adapter that admits null, so the null checks in fromJson are what make token
     * required.
     */
    private final JsonAdapter<String> stringAdapter;

    public AbbApiResponseData_UpdatePhoneNumberJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("token");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;

        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "token");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public AbbApiResponseData.UpdatePhoneNumber fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        String token = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // The unknown key's name and value are both consumed, so the loop continues at
                    // the next entry.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated token key overwrites the earlier value.
                    token = this.stringAdapter.fromJson(reader);
                    // An explicit null fails here, naming both the property and the JSON key.
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader);
                    }
                    break;
            }
        }
        reader.endObject();

        // Reached only when no token key appeared, for example {"other":1}.
        if (token == null) {
            throw Util.missingProperty("token", "token", reader);
        } else {
            return new AbbApiResponseData.UpdatePhoneNumber(token);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.UpdatePhoneNumber value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused; wrap the adapter with nullSafe() when null output is needed.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("token");
        this.stringAdapter.toJson(writer, value.getToken());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Debug label only.
        return "GeneratedJsonAdapter(AbbApiResponseData.UpdatePhoneNumber)";
    }
}
