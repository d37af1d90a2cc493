/*
 * Moshi adapter that reads and writes AbbChargingStatisticTableData as a JSON object with two
 * required string fields, "ec" and "time". fromJson walks the object once, matches each name
 * against a prebuilt options table and hands each value to one shared String adapter. It builds
 * the data object only after both fields have been seen. toJson writes the same two names in a
 * fixed order.
 */
package com.zenrevo.ability.charge.data.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;

public final class AbbChargingStatisticTableDataJsonAdapter extends JsonAdapter<AbbChargingStatisticTableData> {
    /**
     * The order of names fixes the selectName indices: "ec" is 0 and "time" is 1.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public AbbChargingStatisticTableDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("ec", "time");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // One String adapter serves both fields, since they share a type.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "ec");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public String toString() {
        // 51 is only the initial buffer capacity; the result is
        // "GeneratedJsonAdapter(AbbChargingStatisticTableData)".
        return new StringBuilder(51).append("GeneratedJsonAdapter(").append("AbbChargingStatisticTableData").append(')')
                .toString();
    }

    @Override
    public AbbChargingStatisticTableData fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String str = null;
        String str2 = null;
        while (reader.hasNext()) {
            // Returns the matching index from options, or -1 for a name not in the table.
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                switch (selectName) {
                    case 0:
                        String fromJson = this.stringAdapter.fromJson(reader);
                        // An explicit JSON null is rejected here rather than treated as absent, so
                        // {"ec": null} fails at this point.
                        if (fromJson == null) {
                            throw Util.unexpectedNull("ec", "ec", reader);
                        }
                        // A repeated key overwrites the earlier value, so the last occurrence
                        // wins.
                        str = fromJson;
                        break;
                    case 1:
                        String fromJson2 = this.stringAdapter.fromJson(reader);
                        if (fromJson2 == null) {
                            throw Util.unexpectedNull("time", "time", reader);
                        }
                        str2 = fromJson2;
                        break;
                    default:
                        break;
                }
            } else {
                // Unknown keys are skipped together with their values, so extra fields are
                // tolerated.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so an absent field is reported as missing; for example,
        // {"time":"x"} throws for ec.
        if (str == null) {
            throw Util.missingProperty("ec", "ec", reader);
        }
        if (str2 == null) {
            throw Util.missingProperty("time", "time", reader);
        }
        return new AbbChargingStatisticTableData(str, str2);
    }

    @Override
    public void toJson(JsonWriter writer, AbbChargingStatisticTableData value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null top-level values are refused outright rather than written as JSON null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("ec");
        this.stringAdapter.toJson(writer, value_.getEc());
        writer.name("time");
        this.stringAdapter.toJson(writer, value_.getTime());
        writer.endObject();
    }
}
