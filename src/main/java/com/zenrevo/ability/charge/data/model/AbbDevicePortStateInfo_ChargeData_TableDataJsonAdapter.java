/*
 * Moshi adapter that maps AbbDevicePortStateInfo.ChargeData.TableData to a JSON object whose keys
 * differ from its property names: "time" holds time, "EC" holds ec and "parseC" holds power.
 * fromJson collects the three values as boxed nullables while scanning the object, rejects
 * explicit nulls and absent keys, and unboxes them into the constructor. toJson boxes each
 * primitive getter and writes the keys in the same order.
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

public final class AbbDevicePortStateInfo_ChargeData_TableDataJsonAdapter extends JsonAdapter<AbbDevicePortStateInfo.ChargeData.TableData> {
    private final JsonAdapter<Double> doubleAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<Long> longAdapter;

    public AbbDevicePortStateInfo_ChargeData_TableDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of names here drives the switch below: time is 0, EC is 1 and parseC is 2.
        JsonReader.Options options = JsonReader.Options.of("time", "EC", "parseC");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter<Long> adapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "time");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.longAdapter = adapter;
        // The same Double adapter decodes both EC and parseC.
        JsonAdapter<Double> adapter2 = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "ec");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.doubleAdapter = adapter2;
    }

    @Override
    public String toString() {
        return new StringBuilder(65).append("GeneratedJsonAdapter(")
                .append("AbbDevicePortStateInfo.ChargeData.TableData").append(')').toString();
    }

    @Override
    public AbbDevicePortStateInfo.ChargeData.TableData fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Long l = null;
        Double d = null;
        Double d2 = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                // No default branch is needed, because options holds only three names, so
                // selectName yields 0 to 2, or -1.
                switch (selectName) {
                    case 0:
                        l = this.longAdapter.fromJson(reader);
                        if (l == null) {
                            throw Util.unexpectedNull("time", "time", reader);
                        }
                        break;
                    case 1:
                        d = this.doubleAdapter.fromJson(reader);
                        if (d == null) {
                            // Error messages give the property name first and the JSON key second,
                            // here ec and EC.
                            throw Util.unexpectedNull("ec", "EC", reader);
                        }
                        break;
                    case 2:
                        d2 = this.doubleAdapter.fromJson(reader);
                        if (d2 == null) {
                            throw Util.unexpectedNull("power", "parseC", reader);
                        }
                        break;
                }
            } else {
                // Keys other than the three are skipped together with their values.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Each value is checked before unboxing, so an absent key raises missingProperty instead
        // of a NullPointerException.
        if (l == null) {
            throw Util.missingProperty("time", "time", reader);
        }
        long longValue = l.longValue();
        if (d == null) {
            throw Util.missingProperty("ec", "EC", reader);
        }
        double doubleValue = d.doubleValue();
        if (d2 == null) {
            throw Util.missingProperty("power", "parseC", reader);
        }
        // Example: {"time":42,"EC":2.5,"parseC":7} gives TableData(42, 2.5, 7.0); a duplicated
        // "EC" keeps its last value.
        return new AbbDevicePortStateInfo.ChargeData.TableData(longValue, doubleValue, d2.doubleValue());
    }

    @Override
    public void toJson(JsonWriter writer, AbbDevicePortStateInfo.ChargeData.TableData value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("time");
        // The getters return primitives, so each value is boxed to match the Long and Double
        // adapters.
        this.longAdapter.toJson(writer, Long.valueOf(value_.getTime()));
        writer.name("EC");
        this.doubleAdapter.toJson(writer, Double.valueOf(value_.getEc()));
        writer.name("parseC");
        this.doubleAdapter.toJson(writer, Double.valueOf(value_.getPower()));
        writer.endObject();
    }
}
