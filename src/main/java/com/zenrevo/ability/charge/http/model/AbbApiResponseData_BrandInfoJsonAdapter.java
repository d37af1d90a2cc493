/*
 * Converts AbbApiResponseData.BrandInfo to and from a JSON object with the keys brand and initial,
 * reusing one String adapter for both.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * JSON adapter for BrandInfo.
 * Fields: brand (String), initial (String).
 */
public final class AbbApiResponseData_BrandInfoJsonAdapter
        extends JsonAdapter<AbbApiResponseData.BrandInfo> {

    private final JsonReader.Options options;
    private final JsonAdapter<String> brandAdapter;

    public AbbApiResponseData_BrandInfoJsonAdapter(Moshi moshi) {
        super();
        // Index 0 is brand and index 1 is initial; fromJson compares the selected index against
        // these positions.
        JsonReader.Options names = JsonReader.Options.of("brand", "initial");
        this.options = names;
        JsonAdapter<String> brand = moshi.adapter(String.class, SetsKt.emptySet(), "brand");
        this.brandAdapter = brand;
    }

    @Override
    public AbbApiResponseData.BrandInfo fromJson(JsonReader reader) throws IOException {
        // Both fields stay null when their key is missing or holds JSON null, unknown keys are
        // skipped with their values, and a repeated key keeps its last value.
        reader.beginObject();
        String brand = null;
        String initial = null;
        while (reader.hasNext()) {
            int selected = reader.selectName(this.options);
            if (selected == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selected == 0) {
                brand = this.brandAdapter.fromJson(reader);
            } else if (selected == 1) {
                // initial is read with the brand adapter because both are strings.
                initial = this.brandAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        return new AbbApiResponseData.BrandInfo(brand, initial);
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.BrandInfo value) throws IOException {
        // A null BrandInfo throws here rather than being written as JSON null; wrap the adapter
        // with nullSafe() for nullable values.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("brand");
        this.brandAdapter.toJson(writer, value.getBrand());
        writer.name("initial");
        this.brandAdapter.toJson(writer, value.getInitial());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AbbApiResponseData.BrandInfo)";
    }
}
