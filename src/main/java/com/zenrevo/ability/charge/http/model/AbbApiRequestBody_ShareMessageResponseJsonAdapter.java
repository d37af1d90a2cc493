/*
 * Converts between a JSON object with the integer keys MessageId and Response and
 * AbbApiRequestBody.ShareMessageResponse, as a Moshi JsonAdapter. The constructor builds the
 * two-key table and a primitive int adapter that serves both fields. fromJson collects the two
 * values as boxed Integers, so null can mean "not yet seen", and skips any other key. Once the
 * object closes it requires both values and unboxes them into the model. toJson boxes the two ints
 * and writes them in table order.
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

public final class AbbApiRequestBody_ShareMessageResponseJsonAdapter
        extends JsonAdapter<AbbApiRequestBody.ShareMessageResponse> {
    /**
     * selectName maps "MessageId" to 0 and "Response" to 1 by position here, and any other key to
     * -1.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    public AbbApiRequestBody_ShareMessageResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("MessageId", "Response");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // Integer.TYPE selects the adapter for primitive int; the same instance reads and writes
        // both fields.
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "messageId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.intAdapter = adapter;
    }

    @Override
    public AbbApiRequestBody.ShareMessageResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Boxed locals let null stand for a key that has not appeared yet, which a primitive int
        // could not express.
        Integer messageId = null;
        Integer response = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    // A duplicate key overwrites the earlier value, and a value that reads as null
                    // throws immediately.
                    if (index == 1) {
                        response = this.intAdapter.fromJson(reader);
                        if (response == null) {
                            throw Util.unexpectedNull("response", "Response", reader);
                        }
                    }
                } else {
                    messageId = this.intAdapter.fromJson(reader);
                    if (messageId == null) {
                        throw Util.unexpectedNull("messageId", "MessageId", reader);
                    }
                }
            } else {
                // Unknown keys are skipped together with their values.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checks run after endObject, so either key may come first. MessageId is unboxed before
        // Response is checked, so when both are missing only MessageId is reported.
        if (messageId == null) {
            throw Util.missingProperty("messageId", "MessageId", reader);
        }
        int intValue = messageId.intValue();
        if (response == null) {
            throw Util.missingProperty("response", "Response", reader);
        }
        return new AbbApiRequestBody.ShareMessageResponse(intValue, response.intValue());
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.ShareMessageResponse shareMessageResponse)
            throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null model throws rather than producing JSON null; nullSafe() allows null output.
        if (shareMessageResponse != null) {
            jsonWriter.beginObject();
            jsonWriter.name("MessageId");
            // Each int is boxed with Integer.valueOf to pass through the generic int adapter.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(shareMessageResponse.getMessageId()));
            jsonWriter.name("Response");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(shareMessageResponse.getResponse()));
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity 60 equals 21 characters of "GeneratedJsonAdapter(" plus 38 of the type name
        // plus 1 for ')'.
        return new StringBuilder(60).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.ShareMessageResponse")
                .append(')').toString();
    }
}
