/*
 * Converts between a JSON object holding one integer, MessageId, and
 * AbbApiRequestBody.MessageInfo, as a Moshi JsonAdapter. The constructor builds the one-key table
 * and an int adapter, and fromJson and toJson share only those two fields. fromJson skips any
 * other key and builds the model only after the object ends with MessageId present. toJson boxes
 * the model's int and writes it under the same key.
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

public final class AbbApiRequestBody_MessageInfoJsonAdapter
        extends JsonAdapter<AbbApiRequestBody.MessageInfo> {
    /**
     * Single-entry key table, so selectName yields 0 for "MessageId" and -1 for anything else.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    public AbbApiRequestBody_MessageInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("MessageId");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // Integer.TYPE requests the adapter for primitive int, matching the model's int field.
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "messageId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.intAdapter = adapter;
    }

    @Override
    public AbbApiRequestBody.MessageInfo fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer messageId = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // A repeated MessageId key overwrites the earlier value, and a value that reads as
                // null throws at once.
                if (index == 0 &&
                        (messageId = this.intAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("messageId", "MessageId", reader);
                }
            } else {
                // Unknown keys are skipped along with their full value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so the key may sit anywhere in the object; a null here
        // means the key never appeared. The boxed value is unboxed for the constructor.
        if (messageId != null) {
            return new AbbApiRequestBody.MessageInfo(messageId.intValue());
        }
        throw Util.missingProperty("messageId", "MessageId", reader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.MessageInfo messageInfo)
            throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null model throws instead of producing JSON null; nullSafe() is the way to allow it.
        if (messageInfo != null) {
            jsonWriter.beginObject();
            jsonWriter.name("MessageId");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(messageInfo.getMessageId()));
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity 51 equals 21 characters of "GeneratedJsonAdapter(" plus 29 of the type name
        // plus 1 for ')'.
        return new StringBuilder(51).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.MessageInfo").append(')')
                .toString();
    }
}
