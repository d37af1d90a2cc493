/*
 * Converts AbbApiResponseData.ChargeDetail.ChargeData, the element type of ChargeDetail's
 * orderGraphList, to and from JSON. Unlike the nullable fields of the other types, all three
 * properties here are required primitives. fromJson reads them into boxed locals so absence can be
 * detected, rejects an explicit null at its key and a missing key after the object ends, then
 * unboxes them into the constructor. power shares the double adapter with electricQuantity.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * JSON adapter for ChargeDetail.ChargeData.
 * Fields: time (int), electricQuantity (double), power (double).
 */
public final class AbbApiResponseData_ChargeDetail_ChargeDataJsonAdapter
        extends JsonAdapter<AbbApiResponseData.ChargeDetail.ChargeData> {

    private final JsonReader.Options options;
    private final JsonAdapter<Integer> timeAdapter;
    private final JsonAdapter<Double> electricQuantityAdapter;

    public AbbApiResponseData_ChargeDetail_ChargeDataJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options names = JsonReader.Options.of("time", "electricQuantity", "power");
        this.options = names;
        // Integer.TYPE and Double.TYPE request the primitive int and double adapters rather than
        // the boxed ones.
        JsonAdapter<Integer> time = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "time");
        this.timeAdapter = time;
        JsonAdapter<Double> electricQuantity = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "electricQuantity");
        this.electricQuantityAdapter = electricQuantity;
    }

    @Override
    public AbbApiResponseData.ChargeDetail.ChargeData fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Boxed locals let null mean the key was not seen, which a primitive starting at 0 could
        // not tell apart from a real 0.
        Integer time = null;
        Double electricQuantity = null;
        Double power = null;

        while (reader.hasNext()) {
            int selected = reader.selectName(this.options);
            if (selected == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selected == 0) {
                time = this.timeAdapter.fromJson(reader);
                // An explicit JSON null is rejected at once with the property and key names,
                // before the rest of the object is read.
                if (time == null) {
                    throw Util.unexpectedNull("time", "time", reader);
                }
            } else if (selected == 1) {
                electricQuantity = this.electricQuantityAdapter.fromJson(reader);
                if (electricQuantity == null) {
                    throw Util.unexpectedNull("electricQuantity", "electricQuantity", reader);
                }
            } else if (selected == 2) {
                power = this.electricQuantityAdapter.fromJson(reader);
                if (power == null) {
                    throw Util.unexpectedNull("power", "power", reader);
                }
            }
        }
        reader.endObject();

        // Checks run in the order time, electricQuantity, power, so when several keys are missing
        // only the first is reported; for example {"power":2.5} fails on time.
        if (time == null) {
            throw Util.missingProperty("time", "time", reader);
        }
        int tmpTime = time.intValue();

        if (electricQuantity == null) {
            throw Util.missingProperty("electricQuantity", "electricQuantity", reader);
        }
        double tmpElectricQuantity = electricQuantity.doubleValue();

        if (power == null) {
            throw Util.missingProperty("power", "power", reader);
        }
        double tmpPower = power.doubleValue();

        // Example: {"time":10,"electricQuantity":1.5,"power":7.0} becomes ChargeData(10, 1.5,
        // 7.0).
        return new AbbApiResponseData.ChargeDetail.ChargeData(tmpTime, tmpElectricQuantity, tmpPower);
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.ChargeDetail.ChargeData value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("time");
        this.timeAdapter.toJson(writer, value.getTime());
        writer.name("electricQuantity");
        this.electricQuantityAdapter.toJson(writer, value.getElectricQuantity());
        writer.name("power");
        // power is written with the same double adapter as electricQuantity.
        this.electricQuantityAdapter.toJson(writer, value.getPower());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AbbApiResponseData.ChargeDetail.ChargeData)";
    }
}
