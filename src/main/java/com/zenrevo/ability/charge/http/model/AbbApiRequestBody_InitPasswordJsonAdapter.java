/*
 * Converts the init-password request body to and from a JSON object whose only key is
 * "Credential". That key maps to the body's password property. Reading fails on an explicit JSON
 * null at the moment it is read, and it fails after the object ends if the key was absent. Writing
 * emits just that key.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class AbbApiRequestBody_InitPasswordJsonAdapter extends JsonAdapter<AbbApiRequestBody.InitPassword> {
    /**
     * The single option is "Credential", at index 0. Any other name yields -1 and is skipped.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_InitPasswordJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("Credential");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "password");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public AbbApiRequestBody.InitPassword fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String password = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // unknown name: skip it and its value
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // A repeated "Credential" key overwrites the earlier value, so the last one wins.
                password = this.stringAdapter.fromJson(reader);
                if (password == null) {
                    // Both names are passed so the error shows the property, password, and the
                    // JSON key it came from, Credential.
                    throw Util.unexpectedNull("password", "Credential", reader);
                }
            }
        }
        reader.endObject();
        // Returning inside the check makes the constructor see only a non-null password. Otherwise
        // the error below reports the missing Credential key.
        if (password != null) {
            return new AbbApiRequestBody.InitPassword(password);
        }
        throw Util.missingProperty("password", "Credential", reader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.InitPassword initPassword) throws IOException {
        if (initPassword == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("Credential");
        // The password is written under "Credential", mirroring how fromJson reads it.
        this.stringAdapter.toJson(jsonWriter, initPassword.getPassword());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 52 is 21 for the prefix, 30 for the type name and 1 for the parenthesis.
        return new StringBuilder(52).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.InitPassword").append(')').toString();
    }
}
