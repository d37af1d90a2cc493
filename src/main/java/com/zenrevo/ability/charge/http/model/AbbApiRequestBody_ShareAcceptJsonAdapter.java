/*
 * Converts between a JSON object with one string key, UserToken, and
 * AbbApiRequestBody.ShareAccept, as a Moshi JsonAdapter. The constructor prepares the single-key
 * table and a String adapter, which fromJson and toJson both use. fromJson skips unknown keys and
 * builds the model only if UserToken was seen with a non-null value. toJson writes that single
 * key.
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

public final class AbbApiRequestBody_ShareAcceptJsonAdapter
        extends JsonAdapter<AbbApiRequestBody.ShareAccept> {
    /**
     * selectName returns 0 for "UserToken" and -1 for every other key.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_ShareAcceptJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("UserToken");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // The String adapter is requested with no qualifier annotations because the field is a
        // plain string.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "userToken");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public AbbApiRequestBody.ShareAccept fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String userToken = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // A repeated UserToken overwrites the earlier value, and an explicit null throws
                // at once.
                if (index == 0 &&
                        (userToken = this.stringAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("userToken", "UserToken", reader);
                }
            } else {
                // Other keys are consumed with their whole value so the next hasNext sees the
                // following key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after the object closes; null at this point means the key was absent.
        if (userToken != null) {
            return new AbbApiRequestBody.ShareAccept(userToken);
        }
        throw Util.missingProperty("userToken", "UserToken", reader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.ShareAccept shareAccept)
            throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null model throws a NullPointerException instead of writing JSON null; nullSafe() is
        // the way to permit null.
        if (shareAccept != null) {
            jsonWriter.beginObject();
            jsonWriter.name("UserToken");
            this.stringAdapter.toJson(jsonWriter, shareAccept.getUserToken());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity 51 is 21 characters of "GeneratedJsonAdapter(" plus 29 of the type name
        // plus 1 for ')'.
        return new StringBuilder(51).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.ShareAccept").append(')')
                .toString();
    }
}
