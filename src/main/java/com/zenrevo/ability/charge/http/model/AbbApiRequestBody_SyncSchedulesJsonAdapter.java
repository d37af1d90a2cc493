/*
 * Converts an AbbApiRequestBody.SyncSchedules object to and from a JSON object with the keys
 * "DeviceNumber", "Protocol" and "Plans", using Moshi. The constructor looks up a String adapter
 * and a ScheduleInfo array adapter once, and both directions reuse them. fromJson collects the
 * three values while walking the object's keys, then builds the result only after the object is
 * closed. toJson writes the same three keys in a fixed order.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import com.squareup.moshi.internal.Util;

public final class AbbApiRequestBody_SyncSchedulesJsonAdapter
    extends JsonAdapter<AbbApiRequestBody.SyncSchedules> {
    /**
     * The order of names here sets the index selectName returns: 0 for DeviceNumber, 1 for
     * Protocol, 2 for Plans. The switch cases in fromJson depend on it.
     */
    private final JsonReader.Options options;

    /**
     * The same adapter reads and writes both DeviceNumber and Protocol.
     */
    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<AbbApiRequestBody.SyncSchedules.ScheduleInfo[]> scheduleInfoArrayAdapter;

    public AbbApiRequestBody_SyncSchedulesJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("DeviceNumber", "Protocol", "Plans");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        stringAdapter = adapter;
        JsonAdapter adapter2 =
            moshi.adapter(
                Types.arrayOf(
                    AbbApiRequestBody.SyncSchedules.ScheduleInfo.class), SetsKt.emptySet(),
                "scheduleInfoList");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        scheduleInfoArrayAdapter = adapter2;
    }

    @Override
    public AbbApiRequestBody.SyncSchedules fromJson(JsonReader reader)
        throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Each local stays null until its key is read, so null after the loop means the key was
        // never present.
        String deviceNumber = null;
        String protocol = null;
        AbbApiRequestBody.SyncSchedules.ScheduleInfo[] scheduleInfoList = null;
        while (reader.hasNext()) {
            // A name not in options gives -1, and its value is skipped so that unknown keys do not
            // cause a failure.
            switch (reader.selectName(options)) {
                case -1:
                    /**
                     * Unknown name, skip it.
                     */
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    // If a key appears twice, the later value replaces the earlier one. An
                    // explicit JSON null fails at once rather than being treated as absent.
                    deviceNumber = stringAdapter.fromJson(reader);
                    if (deviceNumber == null) {
                        throw Util.unexpectedNull(
                            "deviceNumber", "DeviceNumber",
                            reader);
                    }
                    continue;
                case 1:
                    protocol = stringAdapter.fromJson(reader);
                    if (protocol == null) {
                        throw Util.unexpectedNull("protocol", "Protocol",
                            reader);
                    }
                    continue;
                case 2:
                    scheduleInfoList = scheduleInfoArrayAdapter.fromJson(reader);
                    if (scheduleInfoList == null) {
                        throw Util.unexpectedNull(
                            "scheduleInfoList",
                            "Plans", reader);
                    }
                    continue;
            }
        }
        reader.endObject();
        // These checks run after endObject, so a missing key is reported only once the whole
        // object has been read. If several keys are missing, the first in this order is the one
        // reported.
        if (deviceNumber == null) {
            throw Util.missingProperty(
                "deviceNumber",
                "DeviceNumber", reader);
        }
        if (protocol == null) {
            throw Util.missingProperty("protocol",
                "Protocol", reader);
        }
        if (scheduleInfoList == null) {
            throw Util.missingProperty(
                "scheduleInfoList", "Plans",
                reader);
        }
        return new AbbApiRequestBody.SyncSchedules(
            deviceNumber, protocol, scheduleInfoList);
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiRequestBody.SyncSchedules value_) throws IOException {
        // Null values are rejected here. Wrapping the adapter with nullSafe() handles null before
        // this method is called.
        if (value_ == null) {
            throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are always written in this order and under these names, regardless of the order
        // they had when read.
        writer.beginObject();
        writer.name("DeviceNumber");
        stringAdapter.toJson(writer, value_.getDeviceNumber());
        writer.name("Protocol");
        stringAdapter.toJson(writer, value_.getProtocol());
        writer.name("Plans");
        scheduleInfoArrayAdapter.toJson(writer, value_.getScheduleInfoList());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity 53 is exactly the result's length: 21 for "GeneratedJsonAdapter(", 31 for
        // the type name and 1 for ')'.
        return new StringBuilder(53).append("GeneratedJsonAdapter(")
            .append(
                "AbbApiRequestBody.SyncSchedules").append(')').toString();
    }
}
