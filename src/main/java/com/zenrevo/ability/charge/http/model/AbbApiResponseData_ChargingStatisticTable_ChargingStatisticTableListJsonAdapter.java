/*
 * Converts one row of the charging statistics table, an electricQuantity string and a time string,
 * between JSON and ChargingStatisticTableList using Moshi. A single String adapter, looked up in
 * the constructor, serves both keys in both directions. Neither key is required, and null values
 * are passed through unchecked.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AbbApiResponseData_ChargingStatisticTable_ChargingStatisticTableListJsonAdapter extends JsonAdapter<AbbApiResponseData.ChargingStatisticTable.ChargingStatisticTableList> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public AbbApiResponseData_ChargingStatisticTable_ChargingStatisticTableListJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is electricQuantity and index 1 is time, matching the tests in fromJson.
        JsonReader.Options of = JsonReader.Options.of("electricQuantity", "time");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // The label "ec" matches the property behind getEc and appears only in lookup error
        // messages.
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "ec");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "adapter(...)");
        this.stringAdapter = stringJsonAdapter;
    }

    /**
     * Unknown keys are skipped and a repeated key keeps its last value; {} yields a row with both
     * fields null.
     */
    @Override
    public AbbApiResponseData.ChargingStatisticTable.ChargingStatisticTableList fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String electricQuantity = null;
        String time = null;
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                return new AbbApiResponseData.ChargingStatisticTable.ChargingStatisticTableList(electricQuantity, time);
            }
            int index = reader.selectName(this.options);
            if (index != -1) {
                // Index 1 fills time, and index 0 falls to the else branch below.
                if (index != 0) {
                    if (index == 1) {
                        time = this.stringAdapter.fromJson(reader);
                    }
                } else {
                    electricQuantity = this.stringAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
    }

    /**
     * electricQuantity is written from getEc and time from getTime, in table order.
     */
    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.ChargingStatisticTable.ChargingStatisticTableList list) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (list == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("electricQuantity");
        this.stringAdapter.toJson(writer, list.getEc());
        writer.name("time");
        this.stringAdapter.toJson(writer, list.getTime());
        writer.endObject();
    }

    /**
     * Capacity 90 is the 21-character prefix, the 68-character type name and one parenthesis.
     */
    @Override
    public String toString() {
        return new StringBuilder(90).append("GeneratedJsonAdapter(").append("AbbApiResponseData.ChargingStatisticTable.ChargingStatisticTableList").append(')').toString();
    }
}
