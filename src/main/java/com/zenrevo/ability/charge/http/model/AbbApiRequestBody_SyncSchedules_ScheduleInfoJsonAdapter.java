/*
 * Converts one AbbApiRequestBody.SyncSchedules.ScheduleInfo to and from a JSON object with the
 * keys type, from, to, startDate, stopDate and recurrent, using Moshi. The adapter that handles
 * the "Plans" array of SyncSchedules reaches this class through Moshi's lookup for the element
 * type. type, from, to and recurrent must be present and non-null. startDate and stopDate may be
 * null or absent. The constructor resolves the adapters once, and fromJson and toJson share them.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import com.squareup.moshi.internal.Util;

public final class AbbApiRequestBody_SyncSchedules_ScheduleInfoJsonAdapter
    extends JsonAdapter<AbbApiRequestBody.SyncSchedules.ScheduleInfo> {
    /**
     * The position of each name is the index matched in the switch in fromJson: type is 0 and
     * recurrent is 5.
     */
    private final JsonReader.Options options;

    /**
     * A single int adapter serves both type and recurrent.
     */
    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<String> stringAdapter;

    /**
     * This resolves the same String adapter as stringAdapter. It differs only in that fromJson
     * does not reject a null it returns.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public AbbApiRequestBody_SyncSchedules_ScheduleInfoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("type", "from", "to",
            "startDate", "stopDate", "recurrent");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        intAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "from");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        stringAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(String.class, SetsKt.emptySet(), "startDate");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        nullableStringAdapter = adapter3;
    }

    @Override
    public AbbApiRequestBody.SyncSchedules.ScheduleInfo fromJson(
        JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // The ints are held boxed so that null can mean "not yet seen" until the required-field
        // checks after the loop.
        Integer type = null;
        String from = null;
        String to = null;
        String startDate = null;
        String stopDate = null;
        Integer recurrent = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // Unknown keys are passed over, so extra fields in the input are ignored.
                case -1:
                    /**
                     * Unknown name, skip it.
                     */
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    // A repeated key overwrites the earlier value. A JSON null here fails
                    // immediately, instead of waiting for the missing-property check.
                    type = intAdapter.fromJson(reader);
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type",
                            reader);
                    }
                    continue;
                case 1:
                    from = stringAdapter.fromJson(reader);
                    if (from == null) {
                        throw Util.unexpectedNull("from", "from",
                            reader);
                    }
                    continue;
                case 2:
                    to = stringAdapter.fromJson(reader);
                    if (to == null) {
                        throw Util.unexpectedNull("to", "to",
                            reader);
                    }
                    continue;
                case 3:
                    // A JSON null and an absent key both leave startDate null, so the two cases
                    // cannot be told apart afterward.
                    startDate = nullableStringAdapter.fromJson(reader);
                    continue;
                case 4:
                    stopDate = nullableStringAdapter.fromJson(reader);
                    continue;
                case 5:
                    recurrent = intAdapter.fromJson(reader);
                    if (recurrent == null) {
                        throw Util.unexpectedNull(
                            "recurrent", "recurrent",
                            reader);
                    }
                    continue;
            }
        }
        reader.endObject();
        // Only the four required fields are checked. When several are missing, the first in the
        // order type, from, to, recurrent is reported.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader);
        }
        // Unboxing is done only after the null check above, so it cannot fail with a
        // NullPointerException.
        int intValue = type;
        if (from == null) {
            throw Util.missingProperty("from", "from", reader);
        }
        if (to == null) {
            throw Util.missingProperty("to", "to", reader);
        }
        if (recurrent == null) {
            throw Util.missingProperty("recurrent",
                "recurrent", reader);
        }
        int intValue_1 = recurrent;
        // The constructor arguments are positional, in the order type, from, to, startDate,
        // stopDate, recurrent. Swapping from and to, which are both Strings, would still compile.
        return new AbbApiRequestBody.SyncSchedules.ScheduleInfo(intValue,
            from, to, startDate, stopDate, intValue_1);
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiRequestBody.SyncSchedules.ScheduleInfo value_)
        throws IOException {
        // Null is rejected here. Callers that must write null need the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("type");
        intAdapter.toJson(writer, value_.getType());
        writer.name("from");
        stringAdapter.toJson(writer, value_.getFrom());
        writer.name("to");
        stringAdapter.toJson(writer, value_.getTo());
        writer.name("startDate");
        // The key is always written. When the date is null, the writer's serializeNulls setting
        // decides whether the pair appears in the output.
        nullableStringAdapter.toJson(writer, value_.getStartDate());
        writer.name("stopDate");
        nullableStringAdapter.toJson(writer, value_.getStopDate());
        writer.name("recurrent");
        intAdapter.toJson(writer, value_.getRecurrent());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity 66 equals the final length: 21 for "GeneratedJsonAdapter(", 44 for the type
        // name and 1 for ')'.
        return new StringBuilder(66)
            .append(
                "GeneratedJsonAdapter(")
            .append("AbbApiRequestBody.SyncSchedules.ScheduleInfo")
            .append(')').toString();
    }
}
