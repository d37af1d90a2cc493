package com.zenrevo.ability.charge.http.model;

import A5.c_2;

import P5.T_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Maps to a JSON object with required, non-null keys DeviceNumber and FreeVending. FreeVending is
 * a string in both directions, not a boolean.
 */
public final class AbbApiRequestBody_ConfigureChargingConfigurationJsonAdapter extends JsonAdapter<AbbApiRequestBody.ConfigureChargingConfiguration> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_ConfigureChargingConfigurationJsonAdapter(Moshi moshi) {
        // This order sets the indexes: 0 is DeviceNumber and 1 is FreeVending.
        JsonReader.Options options = JsonReader.Options.of("DeviceNumber", "FreeVending");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, T_2.b(), "deviceNumber");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public AbbApiRequestBody.ConfigureChargingConfiguration fromJson(JsonReader reader) throws IOException {
        reader.b();
        String deviceNumber = null;
        String freeVending = null;
        while (reader.j()) {
            int index = reader.l0(this.options);
            if (index == -1) {
                // unknown name: skip it and its value
                reader.w0();
                reader.x0();
            } else if (index != 0) {
                if (index == 1) {
                    // A repeated key overwrites the earlier value. A null value throws here,
                    // without waiting for the end of the object.
                    freeVending = this.stringAdapter.fromJson(reader);
                    if (freeVending == null) {
                        throw c_2.w("freeVending", "FreeVending", reader);
                    }
                }
            } else {
                deviceNumber = this.stringAdapter.fromJson(reader);
                if (deviceNumber == null) {
                    throw c_2.w("deviceNumber", "DeviceNumber", reader);
                }
            }
        }
        reader.e();
        // If both keys are missing, the error names DeviceNumber, since it is checked first.
        if (deviceNumber == null) {
            throw c_2.o("deviceNumber", "DeviceNumber", reader);
        }
        if (freeVending != null) {
            return new AbbApiRequestBody.ConfigureChargingConfiguration(deviceNumber, freeVending);
        }
        // Reached only when FreeVending never appeared.
        throw c_2.o("freeVending", "FreeVending", reader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.ConfigureChargingConfiguration configureChargingConfiguration) throws IOException {
        if (configureChargingConfiguration == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.b();
        jsonWriter.x("DeviceNumber");
        this.stringAdapter.toJson(jsonWriter, configureChargingConfiguration.getDeviceNumber());
        jsonWriter.x("FreeVending");
        this.stringAdapter.toJson(jsonWriter, configureChargingConfiguration.getFreeVending());
        jsonWriter.h();
    }

    @Override
    public String toString() {
        // Capacity 70 = 21 for the prefix + 48 for
        // "AbbApiRequestBody.ConfigureChargingConfiguration" + 1.
        return new StringBuilder(70).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.ConfigureChargingConfiguration").append(')').toString();
    }
}
