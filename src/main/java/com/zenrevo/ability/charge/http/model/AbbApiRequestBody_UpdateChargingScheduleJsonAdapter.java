/*
 * Serializes and parses the UpdateChargingSchedule request body as a JSON object with three
 * required string keys: DeviceNumber, ActiveStatus and ScheduleId. Because all three values are
 * strings, the constructor obtains one String adapter and shares it across every field. fromJson
 * dispatches on each key's table position, skips unknown keys, and validates presence only once
 * the object has ended. toJson writes the keys in table order.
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

public final class AbbApiRequestBody_UpdateChargingScheduleJsonAdapter extends JsonAdapter<AbbApiRequestBody.UpdateChargingSchedule> {
    /**
     * The key order here defines the switch cases in fromJson: DeviceNumber is 0, ActiveStatus is
     * 1 and ScheduleId is 2.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_UpdateChargingScheduleJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("DeviceNumber", "ActiveStatus", "ScheduleId");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // The one adapter covers all three fields in both directions.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public AbbApiRequestBody.UpdateChargingSchedule fromJson(JsonReader reader) throws IOException {
        // All three slots begin as null, which is the marker for "not seen yet" in the checks
        // after the loop.
        String deviceNumber = null;
        String activeStatus = null;
        String scheduleId = null;
        reader.beginObject();
        while (true) {
            JsonReader jsonReader = reader;
            if (jsonReader.hasNext()) {
                // Returns -1 for names outside the table, which are discarded below. Repeated
                // known names overwrite the earlier value.
                int index = jsonReader.selectName(this.options);
                switch (index) {
                    case 0:
                        deviceNumber = this.stringAdapter.fromJson(jsonReader);
                        if (deviceNumber == null)
                            throw Util.unexpectedNull("deviceNumber", "DeviceNumber", reader);
                        continue;
                    case 1:
                        activeStatus = this.stringAdapter.fromJson(jsonReader);
                        if (activeStatus == null)
                            throw Util.unexpectedNull("activeStatus", "ActiveStatus", reader);
                        continue;
                    case 2:
                        scheduleId = this.stringAdapter.fromJson(jsonReader);
                        if (scheduleId == null)
                            throw Util.unexpectedNull("scheduleId", "ScheduleId", reader);
                        continue;
                    case -1:
                        // selectName leaves an unmatched name unread, so skipping the name first
                        // and then the value keeps the reader positioned on the next key.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                }
                continue;
            }
            // The missing-key checks run in table order after the closing brace. An object
            // carrying only ScheduleId fails on DeviceNumber, the first absent key.
            jsonReader.endObject();
            if (deviceNumber == null)
                throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
            if (activeStatus == null)
                throw Util.missingProperty("activeStatus", "ActiveStatus", reader);
            if (scheduleId == null)
                throw Util.missingProperty("scheduleId", "ScheduleId", reader);
            // Every argument is non-null here, because the loop rejects explicit nulls and the
            // checks above reject absent keys.
            return new AbbApiRequestBody.UpdateChargingSchedule(deviceNumber, activeStatus, scheduleId);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiRequestBody.UpdateChargingSchedule value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null)
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("DeviceNumber");
        this.stringAdapter.toJson(writer, value_.getDeviceNumber());
        writer.name("ActiveStatus");
        this.stringAdapter.toJson(writer, value_.getActiveStatus());
        writer.name("ScheduleId");
        this.stringAdapter.toJson(writer, value_.getScheduleId());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 62 equals the result length: a 21-character prefix, the 40-character type name
        // and one parenthesis.
        return (new StringBuilder(62)).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.UpdateChargingSchedule").append(')').toString();
    }
}
