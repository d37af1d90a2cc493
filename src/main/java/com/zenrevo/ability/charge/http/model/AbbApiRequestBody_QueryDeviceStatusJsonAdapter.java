/*
 * Converts between a JSON object with the string keys DeviceNumber and PortNumber and
 * AbbApiRequestBody.QueryDeviceStatus, as a Moshi JsonAdapter. The constructor builds a two-key
 * table and one String adapter that both fields use. fromJson reads keys in any order into two
 * locals, skips unknown ones, and constructs the model only when both values are present and
 * non-null once the object has closed. toJson writes DeviceNumber, then PortNumber.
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

public final class AbbApiRequestBody_QueryDeviceStatusJsonAdapter
        extends JsonAdapter<AbbApiRequestBody.QueryDeviceStatus> {
    /**
     * selectName maps "DeviceNumber" to 0 and "PortNumber" to 1 by position in this table, and
     * anything else to -1.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_QueryDeviceStatusJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("DeviceNumber", "PortNumber");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // The same String adapter is reused for PortNumber, since both fields are plain strings
        // with no qualifiers.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public AbbApiRequestBody.QueryDeviceStatus fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String deviceNumber = null;
        String portNumber = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // Index 1 stores portNumber and index 0 stores deviceNumber. A later duplicate key
                // overwrites an earlier one, and an explicit null value throws immediately as an
                // unexpected null.
                if (index != 0) {
                    if (index == 1 &&
                            (portNumber = this.stringAdapter.fromJson(reader)) == null) {
                        throw Util.unexpectedNull("portNumber", "PortNumber", reader);
                    }
                } else if ((deviceNumber = this.stringAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("deviceNumber", "DeviceNumber", reader);
                }
            } else {
                // Keys outside the table are consumed together with their values so the reader
                // stays aligned on the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Presence is checked only after endObject because the two keys may come in either order;
        // DeviceNumber is reported first when both are absent.
        if (deviceNumber == null) {
            throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
        }
        if (portNumber != null) {
            return new AbbApiRequestBody.QueryDeviceStatus(deviceNumber, portNumber);
        }
        throw Util.missingProperty("portNumber", "PortNumber", reader);
    }

    @Override
    public void toJson(
            JsonWriter jsonWriter,
            AbbApiRequestBody.QueryDeviceStatus queryDeviceStatus)
            throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null model throws a NullPointerException rather than writing JSON null; wrapping with
        // nullSafe() changes that.
        if (queryDeviceStatus != null) {
            jsonWriter.beginObject();
            // Key names match the options table exactly, so what is written here parses back with
            // fromJson.
            jsonWriter.name("DeviceNumber");
            this.stringAdapter.toJson(jsonWriter, queryDeviceStatus.getDeviceNumber());
            jsonWriter.name("PortNumber");
            this.stringAdapter.toJson(jsonWriter, queryDeviceStatus.getPortNumber());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity 57 is the exact length: 21 characters of "GeneratedJsonAdapter(", 35 of the
        // type name and 1 for ')'.
        return new StringBuilder(57).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.QueryDeviceStatus")
                .append(')').toString();
    }
}
