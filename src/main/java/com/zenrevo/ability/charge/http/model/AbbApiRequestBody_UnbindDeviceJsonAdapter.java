/*
 * Moshi adapter for the UnbindDevice request body, a JSON object whose only required key is
 * DeviceNumber, a string. Other keys are skipped on read. A null or missing DeviceNumber ends
 * parsing with an exception. toJson writes the single key back.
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

public final class AbbApiRequestBody_UnbindDeviceJsonAdapter extends JsonAdapter<AbbApiRequestBody.UnbindDevice> {
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_UnbindDeviceJsonAdapter(Moshi moshi) {
        // With one name in the table, selectName can only return 0 for DeviceNumber or -1 for
        // anything else.
        JsonReader.Options options = JsonReader.Options.of("DeviceNumber");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public AbbApiRequestBody.UnbindDevice fromJson(JsonReader reader) throws IOException {
        String deviceNumber = null;
        reader.beginObject();
        while (true) {
            JsonReader jsonReader = reader;
            if (jsonReader.hasNext()) {
                // If DeviceNumber appears twice, each occurrence is read, and the last one is the
                // value kept.
                int index = jsonReader.selectName(this.options);
                switch (index) {
                    case 0:
                        deviceNumber = this.stringAdapter.fromJson(jsonReader);
                        if (deviceNumber == null)
                            throw Util.unexpectedNull("deviceNumber", "DeviceNumber", reader);
                        continue;
                    case -1:
                        // The name has to be skipped before its value, because selectName did not
                        // consume it.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                }
                continue;
            }
            // After the closing brace, a still-null deviceNumber can only mean the key was absent,
            // since a JSON null already threw inside the loop.
            jsonReader.endObject();
            if (deviceNumber == null)
                throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
            return new AbbApiRequestBody.UnbindDevice(deviceNumber);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiRequestBody.UnbindDevice value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null)
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("DeviceNumber");
        this.stringAdapter.toJson(writer, value_.getDeviceNumber());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Presized to 52 characters: 21 for "GeneratedJsonAdapter(", 30 for
        // "AbbApiRequestBody.UnbindDevice" and 1 for ")".
        return (new StringBuilder(52)).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.UnbindDevice").append(')').toString();
    }
}
