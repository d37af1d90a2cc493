/*
 * Converts the charging statistics summary between JSON and
 * AbbApiResponseData.ChargingStatisticData using Moshi. Three adapters are looked up once in the
 * constructor and serve both directions: String for the three text values, Long for startAt and
 * Integer for trend. No key is required and no value is checked for null, so fromJson accepts an
 * empty object and yields all-null fields.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AbbApiResponseData_ChargingStatisticDataJsonAdapter extends JsonAdapter<AbbApiResponseData.ChargingStatisticData> {
    /**
     * Positions 0 to 4 of this table match the index tests in fromJson and the constructor's
     * argument order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<Long> nullableLongAdapter;
    /**
     * Shared by totalElecQuantity, lastMonthElecQuantity and growth; fromJson stores its results
     * without a null check.
     */
    private final JsonAdapter<String> stringAdapter;

    public AbbApiResponseData_ChargingStatisticDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("totalElecQuantity", "startAt", "lastMonthElecQuantity", "growth", "trend");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // The label "totalEc" follows the property behind getTotalEc, not the JSON key, and
        // appears only in lookup error messages.
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "totalEc");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "adapter(...)");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<Long> nullableLongJsonAdapter = moshi.adapter(Long.class, SetsKt.emptySet(), "startAt");
        Intrinsics.checkNotNullExpressionValue(nullableLongJsonAdapter, "adapter(...)");
        this.nullableLongAdapter = nullableLongJsonAdapter;
        JsonAdapter<Integer> nullableIntJsonAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "trend");
        Intrinsics.checkNotNullExpressionValue(nullableIntJsonAdapter, "adapter(...)");
        this.nullableIntAdapter = nullableIntJsonAdapter;
    }

    /**
     * Nothing is validated after endObject: an absent key leaves its local null, and a repeated
     * key keeps its last value.
     */
    @Override
    public AbbApiResponseData.ChargingStatisticData fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String totalElecQuantity = null;
        Long startAt = null;
        String lastMonthElecQuantity = null;
        String growth = null;
        Integer trend = null;
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                return new AbbApiResponseData.ChargingStatisticData(totalElecQuantity, startAt, lastMonthElecQuantity, growth, trend);
            }
            // The nested tests map index 0 to totalElecQuantity, 1 to startAt, 2 to
            // lastMonthElecQuantity, 3 to growth and 4 to trend; any other non-negative index
            // leaves every local unchanged.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index == 4) {
                                    trend = this.nullableIntAdapter.fromJson(reader);
                                }
                            } else {
                                growth = this.stringAdapter.fromJson(reader);
                            }
                        } else {
                            lastMonthElecQuantity = this.stringAdapter.fromJson(reader);
                        }
                    } else {
                        startAt = this.nullableLongAdapter.fromJson(reader);
                    }
                } else {
                    totalElecQuantity = this.stringAdapter.fromJson(reader);
                }
            } else {
                // -1 is an unknown key; skipping both its name and its value keeps the reader on
                // the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
    }

    /**
     * Keys are written in table order, but the JSON names differ from the getters: "growth" is
     * filled from getMom and "lastMonthElecQuantity" from getLastMonthEc.
     */
    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.ChargingStatisticData chargingStatisticData) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (chargingStatisticData == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("totalElecQuantity");
        this.stringAdapter.toJson(writer, chargingStatisticData.getTotalEc());
        writer.name("startAt");
        this.nullableLongAdapter.toJson(writer, chargingStatisticData.getStartAt());
        writer.name("lastMonthElecQuantity");
        this.stringAdapter.toJson(writer, chargingStatisticData.getLastMonthEc());
        writer.name("growth");
        this.stringAdapter.toJson(writer, chargingStatisticData.getMom());
        writer.name("trend");
        this.nullableIntAdapter.toJson(writer, chargingStatisticData.getTrend());
        writer.endObject();
    }

    /**
     * Capacity 62 is 21 prefix characters, plus the 40-character type name, plus the closing
     * parenthesis.
     */
    @Override
    public String toString() {
        return new StringBuilder(62).append("GeneratedJsonAdapter(").append("AbbApiResponseData.ChargingStatisticData").append(')').toString();
    }
}
