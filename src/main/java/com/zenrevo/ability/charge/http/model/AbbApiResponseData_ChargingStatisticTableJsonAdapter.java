/*
 * Converts the charging statistics table, a total plus an array of rows, between JSON and
 * AbbApiResponseData.ChargingStatisticTable using Moshi. The row array goes through an array
 * adapter that Moshi resolves from the element type, so each element is handled by whatever
 * adapter Moshi holds for ChargingStatisticTableList. Both keys are optional, and neither is
 * checked for null.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AbbApiResponseData_ChargingStatisticTableJsonAdapter extends JsonAdapter<AbbApiResponseData.ChargingStatisticTable> {
    private final JsonReader.Options options;
    /**
     * Built from Types.arrayOf, so powerList is read into a Java array rather than a List.
     */
    private final JsonAdapter<AbbApiResponseData.ChargingStatisticTable.ChargingStatisticTableList[]> listArrayAdapter;
    private final JsonAdapter<String> stringAdapter;

    public AbbApiResponseData_ChargingStatisticTableJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("totalPower", "powerList");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // "totalEc" names the property behind getTotalEc for lookup error messages; the JSON key
        // read is totalPower.
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "totalEc");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "adapter(...)");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<AbbApiResponseData.ChargingStatisticTable.ChargingStatisticTableList[]> listArrayJsonAdapter = moshi.adapter(Types.arrayOf(AbbApiResponseData.ChargingStatisticTable.ChargingStatisticTableList.class), SetsKt.emptySet(), "list");
        Intrinsics.checkNotNullExpressionValue(listArrayJsonAdapter, "adapter(...)");
        this.listArrayAdapter = listArrayJsonAdapter;
    }

    /**
     * An absent key leaves its value null: {} gives a table with a null total and a null array,
     * and unknown keys are skipped.
     */
    @Override
    public AbbApiResponseData.ChargingStatisticTable fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String totalPower = null;
        AbbApiResponseData.ChargingStatisticTable.ChargingStatisticTableList[] powerList = null;
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                return new AbbApiResponseData.ChargingStatisticTable(totalPower, powerList);
            }
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    // Only index 1 reads powerList; any other index keeps the current array
                    // unchanged.
                    powerList = index != 1 ? powerList : this.listArrayAdapter.fromJson(reader);
                } else {
                    totalPower = this.stringAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
    }

    /**
     * totalPower is written from getTotalEc and powerList from getList; a null array is handed to
     * the array adapter as it is.
     */
    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.ChargingStatisticTable chargingStatisticTable) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (chargingStatisticTable == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("totalPower");
        this.stringAdapter.toJson(writer, chargingStatisticTable.getTotalEc());
        writer.name("powerList");
        this.listArrayAdapter.toJson(writer, chargingStatisticTable.getList());
        writer.endObject();
    }

    /**
     * Capacity 63 is 21 + 41 + 1 characters, so the builder never has to grow.
     */
    @Override
    public String toString() {
        return new StringBuilder(63).append("GeneratedJsonAdapter(").append("AbbApiResponseData.ChargingStatisticTable").append(')').toString();
    }
}
