/*
 * Converts AbbApiResponseData.ChargeHistory to and from a JSON object whose single key orderList
 * holds an array of ChargeRecord, exposed in Java as records. It uses the same presence-mask
 * scheme as the ChargeDetail adapter. A present orderList calls the one-argument constructor. An
 * absent one calls a constructor found by reflection with the mask, cached in constructorRef for
 * later calls.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Constructor;

/**
 * JSON adapter for ChargeHistory.
 * Single field: orderList -> records (array of ChargeRecord).
 */
public final class AbbApiResponseData_ChargeHistoryJsonAdapter
        extends JsonAdapter<AbbApiResponseData.ChargeHistory> {

    private final JsonReader.Options options;
    private final JsonAdapter<AbbApiResponseData.ChargeHistory.ChargeRecord[]> recordsAdapter;
    private volatile Constructor<AbbApiResponseData.ChargeHistory> constructorRef;

    public AbbApiResponseData_ChargeHistoryJsonAdapter(Moshi moshi) {
        super();
        // "orderList" is the JSON key for the records property; toJson writes the same key.
        JsonReader.Options names = JsonReader.Options.of("orderList");
        this.options = names;
        JsonAdapter<AbbApiResponseData.ChargeHistory.ChargeRecord[]> records = moshi.adapter(
                Types.arrayOf(AbbApiResponseData.ChargeHistory.ChargeRecord.class),
                SetsKt.emptySet(), "records");
        this.recordsAdapter = records;
    }

    @Override
    public AbbApiResponseData.ChargeHistory fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        AbbApiResponseData.ChargeHistory.ChargeRecord[] records = null;
        // Bit 0 stands for records, the only parameter; -1 leaves it set, so the constructor
        // supplies the default.
        int mask = -1;

        while (reader.hasNext()) {
            int selected = reader.selectName(this.options);
            if (selected == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selected == 0) {
                records = this.recordsAdapter.fromJson(reader);
                // -2 is -1 with bit 0 cleared; for example {"orderList":null} still sets -2 and
                // passes null to the constructor, while {} keeps -1.
                mask = -2;
            }
        }
        reader.endObject();

        if (mask == -2) {
            return new AbbApiResponseData.ChargeHistory(records);
        }

        try {
            Constructor<AbbApiResponseData.ChargeHistory> constructor = this.constructorRef;
            if (constructor == null) {
                // The signature must be the records array, the int mask and the marker class, in
                // that order; any other raises NoSuchMethodException, which sneakyThrow rethrows.
                constructor = AbbApiResponseData.ChargeHistory.class.getDeclaredConstructor(
                        AbbApiResponseData.ChargeHistory.ChargeRecord[].class,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            // The trailing null fills the marker parameter that sets this constructor apart from
            // the public one.
            Object instance = constructor.newInstance(records, mask, null);
            return (AbbApiResponseData.ChargeHistory) instance;
        } catch (Throwable thrown) {
            // Rethrows checked reflection exceptions without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.ChargeHistory value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("orderList");
        // orderList is always written, even when getRecords returns null.
        this.recordsAdapter.toJson(writer, value.getRecords());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AbbApiResponseData.ChargeHistory)";
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
