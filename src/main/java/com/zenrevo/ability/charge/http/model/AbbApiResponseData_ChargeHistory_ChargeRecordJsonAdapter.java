/*
 * Converts one charge-history record between a JSON object and
 * AbbApiResponseData.ChargeHistory.ChargeRecord using Moshi. The constructor builds the key table
 * and looks up the int, Integer and String adapters once, and fromJson and toJson reuse them for
 * every record. fromJson gathers the nine known keys into locals in any order and skips unknown
 * keys. Only after the closing brace does it check that the six required values were seen, and
 * then it calls the constructor. toJson writes the same nine keys back in a fixed order.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AbbApiResponseData_ChargeHistory_ChargeRecordJsonAdapter extends JsonAdapter<AbbApiResponseData.ChargeHistory.ChargeRecord> {
    /**
     * Used for orderNumber and startUser; fromJson stores whatever it returns without a null
     * check, so both may end up null.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Adapter for the primitive int type, shared by startType, startTime, stopTime, power and
     * duration; fromJson checks each of its results for null itself.
     */
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Boxed Integer adapter, used only for isCharging, whose result goes to the constructor as it
     * is read.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;
    /**
     * Lookup table for selectName: a key's position here is its case number in fromJson's switch
     * (startType 0 up to isCharging 8), so reordering the keys means renumbering the cases.
     */
    private final JsonReader.Options options;
    /**
     * Used only for startProof, which fromJson treats as required and non-null.
     */
    private final JsonAdapter<String> stringAdapter;

    public AbbApiResponseData_ChargeHistory_ChargeRecordJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("startType", "startProof", "startTime", "stopTime", "power", "duration", "orderNumber", "startUser", "isCharging");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // The last argument of moshi.adapter only labels the property in lookup error messages; it
        // does not change which JSON key is read.
        JsonAdapter<Integer> intJsonAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "startType");
        Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "adapter(...)");
        this.intAdapter = intJsonAdapter;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "startProof");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "adapter(...)");
        this.stringAdapter = stringJsonAdapter;
        // Looked up with the same String type as stringAdapter; the two differ only in how
        // fromJson treats their results.
        JsonAdapter<String> nullableStringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "orderNumber");
        Intrinsics.checkNotNullExpressionValue(nullableStringJsonAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringJsonAdapter;
        JsonAdapter<Integer> nullableIntJsonAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "isCharging");
        Intrinsics.checkNotNullExpressionValue(nullableIntJsonAdapter, "adapter(...)");
        this.nullableIntAdapter = nullableIntJsonAdapter;
    }

    /**
     * Values are held boxed while reading so that null means "not seen yet"; each matching key
     * overwrites its local, so with a repeated key the last value wins.
     */
    @Override
    public AbbApiResponseData.ChargeHistory.ChargeRecord fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer startType = null;
        Integer startTime = null;
        Integer stopTime = null;
        Integer power = null;
        Integer duration = null;
        Integer isCharging = null;
        String orderNumber = null;
        String startProof = null;
        String startUser = null;
        while (true) {
            // Required values are checked only after endObject, so a record missing several of
            // them reports the first in the order startType, startProof, startTime, stopTime,
            // power, duration; for example an object holding only startType and power fails on
            // startProof.
            if (!reader.hasNext()) {
                reader.endObject();
                if (startType == null) {
                    throw Util.missingProperty("startType", "startType", reader);
                }
                int startTypeValue = startType.intValue();
                if (startProof == null) {
                    throw Util.missingProperty("startProof", "startProof", reader);
                }
                if (startTime == null) {
                    throw Util.missingProperty("startTime", "startTime", reader);
                }
                int startTimeValue = startTime.intValue();
                if (stopTime == null) {
                    throw Util.missingProperty("stopTime", "stopTime", reader);
                }
                int stopTimeValue = stopTime.intValue();
                if (power == null) {
                    throw Util.missingProperty("power", "power", reader);
                }
                int powerValue = power.intValue();
                if (duration == null) {
                    throw Util.missingProperty("duration", "duration", reader);
                }
                // orderNumber, startUser and isCharging are passed through even if never seen, so
                // an absent key and an explicit null both end as null.
                return new AbbApiResponseData.ChargeHistory.ChargeRecord(startTypeValue, startProof, startTimeValue, stopTimeValue, powerValue, duration.intValue(), orderNumber, startUser, isCharging);
            }
            switch (reader.selectName(this.options)) {
                // -1 means the key is not in options; skipping both its name and its value keeps
                // the reader aligned on the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    startType = this.intAdapter.fromJson(reader);
                    // An explicit null is rejected at the key itself with unexpectedNull, which is
                    // a different error from missingProperty for an absent key.
                    if (startType == null) {
                        throw Util.unexpectedNull("startType", "startType", reader);
                    }
                    break;
                case 1:
                    startProof = this.stringAdapter.fromJson(reader);
                    if (startProof == null) {
                        throw Util.unexpectedNull("startProof", "startProof", reader);
                    }
                    break;
                case 2:
                    startTime = this.intAdapter.fromJson(reader);
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "startTime", reader);
                    }
                    break;
                case 3:
                    stopTime = this.intAdapter.fromJson(reader);
                    if (stopTime == null) {
                        throw Util.unexpectedNull("stopTime", "stopTime", reader);
                    }
                    break;
                case 4:
                    power = this.intAdapter.fromJson(reader);
                    if (power == null) {
                        throw Util.unexpectedNull("power", "power", reader);
                    }
                    break;
                case 5:
                    duration = this.intAdapter.fromJson(reader);
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader);
                    }
                    break;
                case 6:
                    orderNumber = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 7:
                    startUser = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 8:
                    isCharging = this.nullableIntAdapter.fromJson(reader);
                    break;
                // selectName only returns -1 or an index into the nine-key table, so this branch
                // does nothing in practice.
                default:
                    break;
            }
        }
    }

    /**
     * A null record throws instead of writing JSON null; the int getters are boxed with
     * Integer.valueOf because the adapters take objects.
     */
    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.ChargeHistory.ChargeRecord record) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (record == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("startType");
        this.intAdapter.toJson(writer, Integer.valueOf(record.getStartType()));
        writer.name("startProof");
        this.stringAdapter.toJson(writer, record.getStartProof());
        writer.name("startTime");
        this.intAdapter.toJson(writer, Integer.valueOf(record.getStartTime()));
        writer.name("stopTime");
        this.intAdapter.toJson(writer, Integer.valueOf(record.getStopTime()));
        writer.name("power");
        this.intAdapter.toJson(writer, Integer.valueOf(record.getPower()));
        writer.name("duration");
        this.intAdapter.toJson(writer, Integer.valueOf(record.getDuration()));
        // Null optional values go through the nullable adapters; whether their key then appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("orderNumber");
        this.nullableStringAdapter.toJson(writer, record.getOrderNumber());
        writer.name("startUser");
        this.nullableStringAdapter.toJson(writer, record.getStartUser());
        writer.name("isCharging");
        this.nullableIntAdapter.toJson(writer, record.isCharging());
        writer.endObject();
    }

    /**
     * The builder capacity 67 is the exact length of the result: 21 characters of prefix, 45 of
     * type name and one closing parenthesis.
     */
    @Override
    public String toString() {
        return new StringBuilder(67).append("GeneratedJsonAdapter(").append("AbbApiResponseData.ChargeHistory.ChargeRecord").append(')').toString();
    }
}
