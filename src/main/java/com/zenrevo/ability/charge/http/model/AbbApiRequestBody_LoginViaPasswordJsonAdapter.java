/*
 * Converts the password-login request body to and from a JSON object with two required string
 * keys, "username" and "password". These are lowercase and match the property names exactly.
 * Reading rejects an explicit JSON null as soon as it appears, and after the object closes it
 * rejects an absent key. The body is built only when both values are present. Writing emits
 * username first, then password.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class AbbApiRequestBody_LoginViaPasswordJsonAdapter extends JsonAdapter<AbbApiRequestBody.LoginViaPassword> {
    /**
     * Index 0 is "username" and index 1 is "password". The numeric tests in fromJson rely on this
     * order.
     */
    private final JsonReader.Options options;
    /**
     * A single String adapter is reused for both properties.
     */
    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_LoginViaPasswordJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("username", "password");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "username");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public AbbApiRequestBody.LoginViaPassword fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String username = null;
        String password = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // unknown name: skip it and its value
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index == 1) {
                    password = this.stringAdapter.fromJson(reader);
                    if (password == null) {
                        // The JSON key equals the property name here, so both arguments are the
                        // same string. A repeated key replaces the earlier value.
                        throw Util.unexpectedNull("password", "password", reader);
                    }
                }
            } else {
                username = this.stringAdapter.fromJson(reader);
                if (username == null) {
                    throw Util.unexpectedNull("username", "username", reader);
                }
            }
        }
        reader.endObject();
        // The username is checked first, so an object with neither key reports username.
        if (username == null) {
            throw Util.missingProperty("username", "username", reader);
        }
        if (password != null) {
            return new AbbApiRequestBody.LoginViaPassword(username, password);
        }
        // Reached only when "password" was never present, because an explicit null already threw
        // inside the loop.
        throw Util.missingProperty("password", "password", reader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.LoginViaPassword loginViaPassword) throws IOException {
        // A null body throws instead of being written as JSON null. The message names nullSafe()
        // for callers that need that.
        if (loginViaPassword == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("username");
        this.stringAdapter.toJson(jsonWriter, loginViaPassword.getUsername());
        jsonWriter.name("password");
        this.stringAdapter.toJson(jsonWriter, loginViaPassword.getPassword());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 56 is exact: a 21-character prefix, a 34-character type name and one
        // parenthesis.
        return new StringBuilder(56).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.LoginViaPassword").append(')').toString();
    }
}
