/*
 * Moshi adapter that converts between a Province and a JSON object with provinceName, provinceCode
 * and mallCityList keys. One shared string adapter reads and writes both name and code. A list
 * adapter obtained from Moshi for List<Province.City> handles the nested cities, whose elements go
 * through the City adapter. Reading accepts the keys in any order and builds the Province only
 * after the object closes, so all three keys must be present and non-null.
 */
package com.zenrevo.ability.charge.widget.dialog.element;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

public final class ProvinceJsonAdapter extends JsonAdapter<Province> {
    /**
     * Each key's position here is the index selectName returns: 0 for name, 1 for code, 2 for
     * cities.
     */
    private final JsonReader.Options options = JsonReader.Options.of("provinceName", "provinceCode", "mallCityList");

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<List<Province.City>> citiesAdapter;

    public ProvinceJsonAdapter(final Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        final JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        // Types.newParameterizedType builds the List<Province.City> type, so Moshi resolves a list
        // adapter whose elements use the City adapter.
        final JsonAdapter<List<Province.City>> adapter2 = moshi.adapter(Types.newParameterizedType(List.class, Province.City.class), SetsKt.emptySet(), "cities");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.citiesAdapter = adapter2;
    }

    @Override
    public Province fromJson(final JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String name = null;
        String code = null;
        List<Province.City> cities = null;
        while (reader.hasNext()) {
            // A result of -1 means the key is none of the three options, and a repeated key
            // overwrites the earlier value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            // Cannot be reached with three options; it only guards against an
                            // index past 2.
                            continue;
                        }
                        cities = this.citiesAdapter.fromJson(reader);
                        if (cities == null) {
                            // An explicit JSON null throws unexpectedNull here, while an absent
                            // key is reported after the loop by missingProperty.
                            throw Util.unexpectedNull("cities", "mallCityList", reader);
                        }
                    }
                    else {
                        code = this.stringAdapter.fromJson(reader);
                        if (code == null) {
                            throw Util.unexpectedNull("code", "provinceCode", reader);
                        }
                    }
                }
                else {
                    name = this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "provinceName", reader);
                    }
                }
            }
            else {
                // An unknown key is discarded together with its value, however deeply nested, so
                // extra fields never break parsing.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The checks run in field order, so an object missing both name and code reports name.
        if (name == null) {
            throw Util.missingProperty("name", "provinceName", reader);
        }
        if (code == null) {
            throw Util.missingProperty("code", "provinceCode", reader);
        }
        if (cities != null) {
            return new Province(name, code, cities);
        }
        throw Util.missingProperty("cities", "mallCityList", reader);
    }

    @Override
    public void toJson(final JsonWriter writer, final Province value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("provinceName");
            this.stringAdapter.toJson(writer, value_.getName());
            writer.name("provinceCode");
            this.stringAdapter.toJson(writer, value_.getCode());
            writer.name("mallCityList");
            this.citiesAdapter.toJson(writer, value_.getCities());
            writer.endObject();
        }
        else {
            // This adapter rejects null, so callers that must write null need nullSafe(), as the
            // message says.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // Capacity 30 fits the result exactly: "GeneratedJsonAdapter(" is 21 chars, "Province" is
        // 8 and ")" is 1.
        final StringBuilder append = new StringBuilder(30).append("GeneratedJsonAdapter(").append("Province");
        Intrinsics.checkNotNullExpressionValue(append, "append(...)");
        return append.append(')').toString();
    }
}
