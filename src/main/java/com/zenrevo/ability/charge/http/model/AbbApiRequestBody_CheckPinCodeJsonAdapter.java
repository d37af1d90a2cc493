/*
 * Converts the PIN-check request body to and from a JSON object with two required string keys,
 * "DeviceNumber" and "PinCode". Reading collects both while scanning the object and fails on an
 * explicit JSON null when it is read. After the object closes, it fails on any key that was
 * absent. Writing emits both keys, device number first.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class AbbApiRequestBody_CheckPinCodeJsonAdapter extends JsonAdapter<AbbApiRequestBody.CheckPinCode> {
    /**
     * Index 0 is "DeviceNumber" and index 1 is "PinCode". The branches in fromJson test these
     * numbers directly.
     */
    private final JsonReader.Options options;
    /**
     * One String adapter is shared by both properties.
     */
    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_CheckPinCodeJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("DeviceNumber", "PinCode");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public AbbApiRequestBody.CheckPinCode fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String deviceNumber = null;
        String pinCode = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // unknown name: skip it and its value
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index == 1) {
                    pinCode = this.stringAdapter.fromJson(reader);
                    if (pinCode == null) {
                        // A JSON null is rejected at the point it is read. A repeated key
                        // overwrites the earlier value.
                        throw Util.unexpectedNull("pinCode", "PinCode", reader);
                    }
                }
            } else {
                deviceNumber = this.stringAdapter.fromJson(reader);
                if (deviceNumber == null) {
                    throw Util.unexpectedNull("deviceNumber", "DeviceNumber", reader);
                }
            }
        }
        reader.endObject();
        // The device number is checked first, so an object lacking both keys reports deviceNumber.
        if (deviceNumber == null) {
            throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
        }
        if (pinCode != null) {
            return new AbbApiRequestBody.CheckPinCode(deviceNumber, pinCode);
        }
        // This is reached only when pinCode never appeared in the object.
        throw Util.missingProperty("pinCode", "PinCode", reader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.CheckPinCode checkPinCode) throws IOException {
        // Writing a null body throws instead of emitting JSON null. The message names nullSafe()
        // as the wrapper to use for that.
        if (checkPinCode == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("DeviceNumber");
        this.stringAdapter.toJson(jsonWriter, checkPinCode.getDeviceNumber());
        jsonWriter.name("PinCode");
        this.stringAdapter.toJson(jsonWriter, checkPinCode.getPinCode());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 52 is 21 for the prefix, 30 for the type name and 1 for the parenthesis.
        return new StringBuilder(52).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.CheckPinCode").append(')').toString();
    }
}
