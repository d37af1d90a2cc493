/*
 * Moshi adapter that converts between a Province.City.District and a JSON object with areaName and
 * areaCode keys, and it is applied to each element of a city's mallAreaList. A single string
 * adapter reads and writes both fields. Both keys are required and must be non-null, and the
 * District is built only after the whole object has been read.
 */
package com.zenrevo.ability.charge.widget.dialog.element;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class Province_City_DistrictJsonAdapter extends JsonAdapter<Province.City.District> {
    /**
     * selectName returns 0 for areaName and 1 for areaCode.
     */
    private final JsonReader.Options options = JsonReader.Options.of("areaName", "areaCode");

    private final JsonAdapter<String> stringAdapter;

    public Province_City_DistrictJsonAdapter(final Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        final JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public Province.City.District fromJson(final JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String name = null;
        String code = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Cannot be reached with two options; it only guards against an index past
                        // 1.
                        continue;
                    }
                    code = this.stringAdapter.fromJson(reader);
                    if (code == null) {
                        // Thrown on an explicit JSON null, unlike an absent key, which falls
                        // through to missingProperty below.
                        throw Util.unexpectedNull("code", "areaCode", reader);
                    }
                }
                else {
                    name = this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "areaName", reader);
                    }
                }
            }
            else {
                // An unrecognised key is skipped with its value, nested or not, so extra fields
                // are tolerated.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Name is checked first, so an object with neither key reports areaName, and a repeated
        // key keeps its last value.
        if (name == null) {
            throw Util.missingProperty("name", "areaName", reader);
        }
        if (code != null) {
            return new Province.City.District(name, code);
        }
        throw Util.missingProperty("code", "areaCode", reader);
    }

    @Override
    public void toJson(final JsonWriter writer, final Province.City.District value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("areaName");
            this.stringAdapter.toJson(writer, value_.getName());
            writer.name("areaCode");
            this.stringAdapter.toJson(writer, value_.getCode());
            writer.endObject();
        }
        else {
            // Null is rejected here, and wrapping this adapter with nullSafe() lets null values be
            // written as JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // Capacity 44 equals the final length: 21 for "GeneratedJsonAdapter(", 22 for
        // "Province.City.District" and 1 for ")".
        final StringBuilder append = new StringBuilder(44).append("GeneratedJsonAdapter(").append("Province.City.District");
        Intrinsics.checkNotNullExpressionValue(append, "append(...)");
        return append.append(')').toString();
    }
}
