/*
 * Converts the reply that opens an AI assistant conversation between JSON and
 * StartAiAssistantConversation objects, which carry accessToken and expiredIn. The constructor
 * prepares a two-key table plus String and Long adapters from Moshi. Unlike the neighbouring
 * adapters, fromJson enforces no required field: both values may be absent or null, and an empty
 * object yields an instance with both set to null. toJson writes both keys.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * JSON adapter for AbbApiResponseData.StartAiAssistantConversation
 */
public final class AbbApiResponseData_StartAiAssistantConversationJsonAdapter extends JsonAdapter<AbbApiResponseData.StartAiAssistantConversation> {

    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    /**
     * Boxed Long adapter. It accepts JSON null, and a number beyond int range, such as 3000000000,
     * still fits.
     */
    private final JsonAdapter<Long> longAdapter;

    public AbbApiResponseData_StartAiAssistantConversationJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("accessToken", "expiredIn");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;

        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "accessToken");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;

        JsonAdapter longAdapter = moshi.adapter(Long.class, SetsKt.emptySet(), "expiredIn");
        Intrinsics.checkNotNullExpressionValue(longAdapter, "adapter(...)");
        this.longAdapter = longAdapter;
    }

    @Override
    public AbbApiResponseData.StartAiAssistantConversation fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        String accessToken = null;
        Long expiredIn = null;

        while (reader.hasNext()) {
            // selectName gives 0 for accessToken, 1 for expiredIn (the order in options) and -1
            // for unknown keys.
            switch (reader.selectName(this.options)) {
                case -1:
                    // Skipping both the name and the value keeps the reader aligned after an
                    // unknown key.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // No null check is made: a null token is stored and passed on, and a repeated
                    // key overwrites the earlier value.
                    accessToken = this.stringAdapter.fromJson(reader);
                    break;
                case 1:
                    expiredIn = this.longAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // Absent fields reach the constructor as null; this adapter applies no validity check to
        // either value.
        return new AbbApiResponseData.StartAiAssistantConversation(accessToken, expiredIn);
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.StartAiAssistantConversation value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused; wrap the adapter with nullSafe() when null output is needed.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("accessToken");
        this.stringAdapter.toJson(writer, value.getAccessToken());
        writer.name("expiredIn");
        this.longAdapter.toJson(writer, value.getExpiredIn());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Debug label only.
        return "GeneratedJsonAdapter(AbbApiResponseData.StartAiAssistantConversation)";
    }
}
