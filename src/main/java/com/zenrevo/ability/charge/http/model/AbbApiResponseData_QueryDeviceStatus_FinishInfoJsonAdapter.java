/*
 * Converts the completion summary of a device status reply between JSON and FinishInfo objects.
 * The constructor gets a key table and per-type delegate adapters from Moshi once. fromJson
 * accepts keys in any order, skips unknown ones and requires only duration and capacity; startAt,
 * finishAt, startType and startUser may be absent or null. toJson writes all six keys in the
 * table's order.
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
import java.util.Set;

/**
 * JSON adapter for AbbApiResponseData.QueryDeviceStatus.FinishInfo
 */
public final class AbbApiResponseData_QueryDeviceStatus_FinishInfoJsonAdapter extends JsonAdapter<AbbApiResponseData.QueryDeviceStatus.FinishInfo> {

    /**
     * Key order fixes the case numbers in fromJson: duration 0, startAt 1, finishAt 2, capacity 3,
     * startType 4, startUser 5.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> durationAdapter;

    /**
     * Boxed Integer adapter shared by the three nullable integer fields: startAt, finishAt and
     * startType.
     */
    private final JsonAdapter<Integer> integerAdapter;

    private final JsonAdapter<Double> capacityAdapter;

    private final JsonAdapter<String> startUserAdapter;

    public AbbApiResponseData_QueryDeviceStatus_FinishInfoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("duration", "startAt", "finishAt", "capacity", "startType", "startUser");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;

        Set set = SetsKt.emptySet();
        // The primitive int adapter is meant for a value that must be present; the null check in
        // fromJson backs this up.
        JsonAdapter durationAdapter = moshi.adapter(int.class, set, "duration");
        Intrinsics.checkNotNullExpressionValue(durationAdapter, "adapter(...)");
        this.durationAdapter = durationAdapter;

        JsonAdapter integerAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "startAt");
        Intrinsics.checkNotNullExpressionValue(integerAdapter, "adapter(...)");
        this.integerAdapter = integerAdapter;

        Set set1 = SetsKt.emptySet();
        // Primitive double adapter for the required capacity value.
        JsonAdapter capacityAdapter = moshi.adapter(double.class, set1, "capacity");
        Intrinsics.checkNotNullExpressionValue(capacityAdapter, "adapter(...)");
        this.capacityAdapter = capacityAdapter;

        JsonAdapter startUserAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "startUser");
        Intrinsics.checkNotNullExpressionValue(startUserAdapter, "adapter(...)");
        this.startUserAdapter = startUserAdapter;
    }

    @Override
    public AbbApiResponseData.QueryDeviceStatus.FinishInfo fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        Integer duration = null;
        Double capacity = null;
        Integer startAt = null;
        Integer finishAt = null;
        Integer startType = null;
        String startUser = null;

        while (reader.hasNext()) {
            // selectName gives -1 for keys not in the table and otherwise their position in
            // options.
            switch (reader.selectName(this.options)) {
                case -1:
                    // Both name and value are consumed, so unknown keys, even ones holding nested
                    // objects, leave the reader on the next entry.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If duration appears more than once, the later value overwrites the earlier
                    // one.
                    duration = this.durationAdapter.fromJson(reader);
                    if (duration == null) {
                        // An explicit null for a required field fails at once, naming both the
                        // property and the JSON key.
                        throw Util.unexpectedNull("duration", "duration", reader);
                    }
                    break;
                case 1:
                    // Optional timestamp: null or absent leaves it null, and no check is applied.
                    startAt = this.integerAdapter.fromJson(reader);
                    break;
                case 2:
                    finishAt = this.integerAdapter.fromJson(reader);
                    break;
                case 3:
                    capacity = this.capacityAdapter.fromJson(reader);
                    if (capacity == null) {
                        throw Util.unexpectedNull("capacity", "capacity", reader);
                    }
                    break;
                case 4:
                    startType = this.integerAdapter.fromJson(reader);
                    break;
                case 5:
                    startUser = this.startUserAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();

        // duration is checked before capacity, so an object missing both reports only duration.
        if (duration == null) {
            throw Util.missingProperty("duration", "duration", reader);
        } else {
            int durationVal = duration.intValue();
            if (capacity == null) {
                throw Util.missingProperty("capacity", "capacity", reader);
            }
            // Argument order matches the FinishInfo constructor: duration, startAt, finishAt,
            // capacity, startType, startUser.
            return new AbbApiResponseData.QueryDeviceStatus.FinishInfo(
                    durationVal, startAt, finishAt, capacity.doubleValue(), startType, startUser
            );
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.QueryDeviceStatus.FinishInfo value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused; wrap the adapter with nullSafe() when null output is needed.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("duration");
        // The int from getDuration is boxed for the delegate. Each name() is paired with exactly
        // one value written by a delegate.
        this.durationAdapter.toJson(writer, value.getDuration());
        writer.name("startAt");
        this.integerAdapter.toJson(writer, value.getStartAt());
        writer.name("finishAt");
        this.integerAdapter.toJson(writer, value.getFinishAt());
        writer.name("capacity");
        this.capacityAdapter.toJson(writer, value.getCapacity());
        writer.name("startType");
        this.integerAdapter.toJson(writer, value.getStartType());
        writer.name("startUser");
        this.startUserAdapter.toJson(writer, value.getStartUser());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Debug label only; it has no effect on conversion.
        return "GeneratedJsonAdapter(AbbApiResponseData.QueryDeviceStatus.FinishInfo)";
    }
}
