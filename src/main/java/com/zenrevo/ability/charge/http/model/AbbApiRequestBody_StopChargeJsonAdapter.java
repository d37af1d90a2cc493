/*
 * Reads and writes the StopCharge request body as a JSON object with two required string keys,
 * DeviceNumber and PortNumber, through Moshi. The key table and the one shared string adapter are
 * built in the constructor. fromJson skips unknown keys and rejects null or absent values. toJson
 * emits both keys in a fixed order.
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

public final class AbbApiRequestBody_StopChargeJsonAdapter extends JsonAdapter<AbbApiRequestBody.StopCharge> {
    /**
     * The index of each name here is the case number fromJson switches on: 0 is DeviceNumber and 1
     * is PortNumber.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_StopChargeJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("DeviceNumber", "PortNumber");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public AbbApiRequestBody.StopCharge fromJson(JsonReader reader) throws IOException {
        String deviceNumber = null;
        // Both slots start as null so that, after the loop, null means the key never appeared. A
        // JSON null is rejected earlier, inside the loop.
        String portNumber = null;
        reader.beginObject();
        while (true) {
            JsonReader jsonReader = reader;
            if (jsonReader.hasNext()) {
                // The result is -1 for any key outside the table. A duplicate key simply replaces
                // the value read before it.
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
                        // The unknown name must be skipped explicitly, because selectName leaves
                        // it unread when it returns -1.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                }
                continue;
            }
            // The end of the object is consumed before the presence checks, which run DeviceNumber
            // first. So a body like {} fails naming DeviceNumber.
            jsonReader.endObject();
            if (deviceNumber == null)
                throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
            if (portNumber == null)
                throw Util.missingProperty("portNumber", "PortNumber", reader);
            return new AbbApiRequestBody.StopCharge(deviceNumber, portNumber);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiRequestBody.StopCharge value_) throws IOException {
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
        // 50 is the exact length: the 21-character prefix, the 28-character type name and ")".
        return (new StringBuilder(50)).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.StopCharge").append(')').toString();
    }
}
