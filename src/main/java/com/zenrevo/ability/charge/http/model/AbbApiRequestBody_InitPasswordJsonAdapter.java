package com.zenrevo.ability.charge.http.model;

import A5.c_2;

import P5.T_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Maps InitPassword to an object with the single key "Credential". The JSON key differs from the
 * property name password, so both are passed to errors.
 */
public final class AbbApiRequestBody_InitPasswordJsonAdapter extends JsonAdapter<AbbApiRequestBody.InitPassword> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_InitPasswordJsonAdapter(Moshi moshi) {
        // The wire name is "Credential"; renaming the property does not change it.
        JsonReader.Options options = JsonReader.Options.of("Credential");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, T_2.b(), "password");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public AbbApiRequestBody.InitPassword fromJson(JsonReader reader) throws IOException {
        reader.b();
        String password = null;
        while (reader.j()) {
            int index = reader.l0(this.options);
            if (index == -1) {
                // unknown name: skip it and its value
                reader.w0();
                reader.x0();
            } else if (index == 0) {
                password = this.stringAdapter.fromJson(reader);
                if (password == null) {
                    // A null Credential is rejected as soon as it is read.
                    throw c_2.w("password", "Credential", reader);
                }
            }
        }
        reader.e();
        if (password != null) {
            return new AbbApiRequestBody.InitPassword(password);
        }
        // Reached only when no Credential key appeared.
        throw c_2.o("password", "Credential", reader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.InitPassword initPassword) throws IOException {
        if (initPassword == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.b();
        jsonWriter.x("Credential");
        this.stringAdapter.toJson(jsonWriter, initPassword.getPassword());
        jsonWriter.h();
    }

    @Override
    public String toString() {
        // Capacity 52 = 21 + 30 + 1.
        return new StringBuilder(52).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.InitPassword").append(')').toString();
    }
}
