package com.zenrevo.ability.charge.http.model;

import P5.T_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import e6.r_2;

import java.io.IOException;

/**
 * JSON adapter for AbbApiResponseData.StartAiAssistantConversation
 */
public final class AbbApiResponseData_StartAiAssistantConversationJsonAdapter extends JsonAdapter<AbbApiResponseData.StartAiAssistantConversation> {

    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Long> longAdapter;

    public AbbApiResponseData_StartAiAssistantConversationJsonAdapter(Moshi moshi) {
        r_2.f(moshi, "moshi");
        super();
        // Index 0 is accessToken and index 1 is expiredIn, matching the cases in fromJson.
        JsonReader.Options options = JsonReader.Options.of("accessToken", "expiredIn");
        r_2.e(options, "of(...)");
        this.options = options;

        JsonAdapter stringAdapter = moshi.adapter(String.class, T_2.b(), "accessToken");
        r_2.e(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;

        // The boxed Long adapter lets expiredIn be null.
        JsonAdapter longAdapter = moshi.adapter(Long.class, T_2.b(), "expiredIn");
        r_2.e(longAdapter, "adapter(...)");
        this.longAdapter = longAdapter;
    }

    @Override
    public AbbApiResponseData.StartAiAssistantConversation fromJson(JsonReader reader) throws IOException {
        r_2.f(reader, "reader");
        reader.beginObject();

        String accessToken = null;
        Long expiredIn = null;

        // Neither field is required. Missing keys and explicit JSON nulls both give null, so an
        // empty object {} produces an instance with both fields null. Unknown keys are skipped,
        // and a repeated key keeps its last value.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    accessToken = this.stringAdapter.fromJson(reader);
                    break;
                case 1:
                    expiredIn = this.longAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        return new AbbApiResponseData.StartAiAssistantConversation(accessToken, expiredIn);
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.StartAiAssistantConversation value) throws IOException {
        r_2.f(writer, "writer");
        // A null value is rejected. Nullable values need the nullSafe() wrapper.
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
        return "GeneratedJsonAdapter(AbbApiResponseData.StartAiAssistantConversation)";
    }
}
