/*
 * Converts the charging-configuration request body to and from a JSON object with two required
 * string keys, "DeviceNumber" and "FreeVending". The FreeVending value is read and written as a
 * string through the same String adapter, not as a boolean. Reading rejects a JSON null as soon as
 * it appears. After the object ends, it rejects an absent key, and it builds the body only when
 * both values are present.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class AbbApiRequestBody_ConfigureChargingConfigurationJsonAdapter extends JsonAdapter<AbbApiRequestBody.ConfigureChargingConfiguration> {
    /**
     * Index 0 is "DeviceNumber" and index 1 is "FreeVending". The numeric tests in fromJson depend
     * on this order.
     */
    private final JsonReader.Options options;
    /**
     * One String adapter, looked up under the name deviceNumber, also parses and writes
     * freeVending.
     */
    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_ConfigureChargingConfigurationJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("DeviceNumber", "FreeVending");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public AbbApiRequestBody.ConfigureChargingConfiguration fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String deviceNumber = null;
        String freeVending = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // unknown name: skip it and its value
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index == 1) {
                    // The value must be a JSON string. Since it goes through the String adapter, a
                    // bare JSON boolean would not be accepted as it stands.
                    freeVending = this.stringAdapter.fromJson(reader);
                    if (freeVending == null) {
                        // An explicit JSON null fails here with the property and JSON key names. A
                        // repeated key overwrites the earlier value.
                        throw Util.unexpectedNull("freeVending", "FreeVending", reader);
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
        // The device number is checked before freeVending, so when both are missing the error
        // names deviceNumber.
        if (deviceNumber == null) {
            throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
        }
        if (freeVending != null) {
            return new AbbApiRequestBody.ConfigureChargingConfiguration(deviceNumber, freeVending);
        }
        // Reached only when FreeVending never appeared, since an explicit null already threw
        // inside the loop.
        throw Util.missingProperty("freeVending", "FreeVending", reader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.ConfigureChargingConfiguration configureChargingConfiguration) throws IOException {
        // There is no JSON null output for a null body. The message points callers to nullSafe()
        // for that.
        if (configureChargingConfiguration == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("DeviceNumber");
        this.stringAdapter.toJson(jsonWriter, configureChargingConfiguration.getDeviceNumber());
        jsonWriter.name("FreeVending");
        this.stringAdapter.toJson(jsonWriter, configureChargingConfiguration.getFreeVending());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 70 is exact: a 21-character prefix, a 48-character type name and one
        // parenthesis.
        return new StringBuilder(70).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.ConfigureChargingConfiguration").append(')').toString();
    }
}
