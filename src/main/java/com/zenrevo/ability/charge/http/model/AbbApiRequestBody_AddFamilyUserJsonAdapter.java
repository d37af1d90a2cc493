/*
 * Converts the add-family-user request body to and from a JSON object with one key, "PhoneNumber",
 * using Moshi's String adapter for the value. Reading walks every name in the object and keeps
 * only that key. Writing always emits exactly that one key.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class AbbApiRequestBody_AddFamilyUserJsonAdapter extends JsonAdapter<AbbApiRequestBody.AddFamilyUser> {
    /**
     * "PhoneNumber" is option index 0. selectName returns that index on a match and -1 for any
     * other name.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_AddFamilyUserJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("PhoneNumber");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "phoneNumber");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public AbbApiRequestBody.AddFamilyUser fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String phoneNumber = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // unknown name: skip it and its value
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // There is no null check here. A missing key or a JSON null leaves phoneNumber
                // null, and it is still passed to the constructor. If the key repeats, the last
                // value wins.
                phoneNumber = this.stringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        return new AbbApiRequestBody.AddFamilyUser(phoneNumber);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.AddFamilyUser addFamilyUser) throws IOException {
        if (addFamilyUser == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("PhoneNumber");
        // Whatever the getter returns is handed straight to the String adapter, so the output key
        // is always present.
        this.stringAdapter.toJson(jsonWriter, addFamilyUser.getPhoneNumber());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 53 is the exact length of the result: 21 characters of prefix, 31 for the type
        // name and 1 for the closing parenthesis.
        return new StringBuilder(53).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.AddFamilyUser").append(')').toString();
    }
}
