/*
 * Converts the StartCharge request body to and from a JSON object with two string keys,
 * DeviceNumber and PortNumber, using Moshi. The constructor builds the key table and the string
 * adapter once. fromJson accepts the keys in any order and requires both of them. toJson writes
 * them back in a fixed order, DeviceNumber first.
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

public final class AbbApiRequestBody_StartChargeJsonAdapter extends JsonAdapter<AbbApiRequestBody.StartCharge> {
    /**
     * Incoming names are matched by their position in this table, so DeviceNumber becomes case 0
     * and PortNumber case 1 in fromJson.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_StartChargeJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("DeviceNumber", "PortNumber");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // A single String adapter, looked up with no qualifier annotations, reads and writes both
        // fields.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public AbbApiRequestBody.StartCharge fromJson(JsonReader reader) throws IOException {
        String deviceNumber = null;
        String portNumber = null;
        reader.beginObject();
        while (true) {
            JsonReader jsonReader = reader;
            if (jsonReader.hasNext()) {
                // Returns the key's index in options, or -1 for a key not in the table. If a key
                // is repeated, it is read again and the later value overwrites the earlier one.
                int index = jsonReader.selectName(this.options);
                switch (index) {
                    case 0:
                        deviceNumber = this.stringAdapter.fromJson(jsonReader);
                        if (deviceNumber == null)
                            throw Util.unexpectedNull("deviceNumber", "DeviceNumber", reader);
                        continue;
                    case 1:
                        portNumber = this.stringAdapter.fromJson(jsonReader);
                        if (portNumber == null)
                            throw Util.unexpectedNull("portNumber", "PortNumber", reader);
                        continue;
                    case -1:
                        // selectName does not consume a name it fails to match, so the name and
                        // then its value are both skipped to keep the reader aligned.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                }
                continue;
            }
            // Presence is checked only after the closing brace. If both keys are missing, the
            // JsonDataException names DeviceNumber, because it is tested first.
            jsonReader.endObject();
            if (deviceNumber == null)
                throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
            if (portNumber == null)
                throw Util.missingProperty("portNumber", "PortNumber", reader);
            return new AbbApiRequestBody.StartCharge(deviceNumber, portNumber);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiRequestBody.StartCharge value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null)
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("DeviceNumber");
        this.stringAdapter.toJson(writer, value_.getDeviceNumber());
        writer.name("PortNumber");
        this.stringAdapter.toJson(writer, value_.getPortNumber());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 51 is the exact result length: 21 characters for
        // "GeneratedJsonAdapter(", 29 for the type name and 1 for ")".
        return (new StringBuilder(51)).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.StartCharge").append(')').toString();
    }
}
