/*
 * Converts the registration reply between JSON and Register objects, whose only content is a
 * required string token. The constructor prepares a one-key table and a String adapter from Moshi.
 * fromJson skips every other key and fails if token is absent or null; toJson writes the single
 * token entry.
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
 * JSON adapter for AbbApiResponseData.Register
 */
public final class AbbApiResponseData_RegisterJsonAdapter extends JsonAdapter<AbbApiResponseData.Register> {

    /**
     * Single-key table, so selectName returns 0 for "token" and -1 for anything else.
     */
    private final JsonReader.Options options;

    /**
     * Boxed String adapter that admits null, so the checks in fromJson are what make token
     * required.
     */
    private final JsonAdapter<String> stringAdapter;

    public AbbApiResponseData_RegisterJsonAdapter(Moshi moshi) {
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
    public AbbApiResponseData.Register fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        String token = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // Both the name and the value of an unknown key are consumed, so reading
                    // resumes at the next entry.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated token key overwrites the earlier value.
                    token = this.stringAdapter.fromJson(reader);
                    // An explicit "token": null fails here, before the missing-property check
                    // below, and the message names the property and the key.
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader);
                    }
                    break;
            }
        }
        reader.endObject();

        // Reached when the object had no token key at all, for example {}.
        if (token == null) {
            throw Util.missingProperty("token", "token", reader);
        } else {
            return new AbbApiResponseData.Register(token);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.Register value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused; use nullSafe() for nullable output.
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
        return "GeneratedJsonAdapter(AbbApiResponseData.Register)";
    }
}
