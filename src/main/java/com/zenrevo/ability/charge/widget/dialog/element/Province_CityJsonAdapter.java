/*
 * Moshi adapter mapping a JSON object with cityName, cityCode and mallAreaList keys onto
 * Province.City, and the province adapter's list adapter uses it for each element of mallCityList.
 * It shares one string adapter for name and code and asks Moshi for a List<Province.City.District>
 * adapter for the districts. Unlike the province adapter, it treats the nested list as optional:
 * when that list is absent or null, the City is built with a null list.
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

public final class Province_CityJsonAdapter extends JsonAdapter<Province.City> {
    /**
     * The order fixes selectName's indexes: 0 for name, 1 for code, 2 for districts.
     */
    private final JsonReader.Options options = JsonReader.Options.of("cityName", "cityCode", "mallAreaList");

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<List<Province.City.District>> districtsAdapter;

    public Province_CityJsonAdapter(final Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        final JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        final JsonAdapter<List<Province.City.District>> adapter2 = moshi.adapter(Types.newParameterizedType(List.class, Province.City.District.class), SetsKt.emptySet(), "districts");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.districtsAdapter = adapter2;
    }

    @Override
    public Province.City fromJson(final JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String name = null;
        String code = null;
        List<Province.City.District> districts = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            // Cannot be reached with three options; it only guards against an
                            // index past 2.
                            continue;
                        }
                        // There is no null check here, so "mallAreaList": null and a missing key
                        // both leave districts null, and a repeated key overwrites the earlier
                        // value.
                        districts = this.districtsAdapter.fromJson(reader);
                    }
                    else {
                        code = this.stringAdapter.fromJson(reader);
                        if (code == null) {
                            // An explicit null for cityCode fails at once, while an absent
                            // cityCode is caught only after endObject.
                            throw Util.unexpectedNull("code", "cityCode", reader);
                        }
                    }
                }
                else {
                    name = this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "cityName", reader);
                    }
                }
            }
            else {
                // Any key outside the three options is skipped along with its whole value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Name is checked before code, so a city lacking both reports the missing cityName.
        if (name == null) {
            throw Util.missingProperty("name", "cityName", reader);
        }
        if (code != null) {
            return new Province.City(name, code, districts);
        }
        throw Util.missingProperty("code", "cityCode", reader);
    }

    @Override
    public void toJson(final JsonWriter writer, final Province.City value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("cityName");
            this.stringAdapter.toJson(writer, value_.getName());
            writer.name("cityCode");
            this.stringAdapter.toJson(writer, value_.getCode());
            writer.name("mallAreaList");
            // Passes a possibly null list straight to the districts adapter, so what a city
            // without districts writes depends on how that adapter handles null.
            this.districtsAdapter.toJson(writer, value_.getDistricts());
            writer.endObject();
        }
        else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // Capacity 35 is exact: 21 for "GeneratedJsonAdapter(", 13 for "Province.City" and 1 for
        // ")".
        final StringBuilder append = new StringBuilder(35).append("GeneratedJsonAdapter(").append("Province.City");
        Intrinsics.checkNotNullExpressionValue(append, "append(...)");
        return append.append(')').toString();
    }
}
