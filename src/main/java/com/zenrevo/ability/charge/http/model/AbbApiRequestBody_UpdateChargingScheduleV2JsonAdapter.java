/*
 * Moshi adapter mapping the UpdateChargingScheduleV2 request body to and from a JSON object with
 * four required string keys. The keys are DeviceNumber, ActiveStatus, ScheduleId and ScheduleType.
 * A single String adapter, created in the constructor, handles every field. fromJson reads the
 * keys in any order, discards unknown ones and throws if any of the four is null or missing.
 * toJson always writes all four keys in table order.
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

public final class AbbApiRequestBody_UpdateChargingScheduleV2JsonAdapter extends JsonAdapter<AbbApiRequestBody.UpdateChargingScheduleV2> {
    /**
     * Each name's position is its case number in fromJson, from 0 for DeviceNumber to 3 for
     * ScheduleType. Adding or reordering names requires matching switch changes.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_UpdateChargingScheduleV2JsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("DeviceNumber", "ActiveStatus", "ScheduleId", "ScheduleType");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // The String adapter is requested without qualifier annotations. Because every field is a
        // string, no other adapter is needed.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public AbbApiRequestBody.UpdateChargingScheduleV2 fromJson(JsonReader reader) throws IOException {
        // A slot that is still null after the loop marks a key that was never seen.
        String deviceNumber = null;
        String activeStatus = null;
        String scheduleId = null;
        String scheduleType = null;
        reader.beginObject();
        while (true) {
            JsonReader jsonReader = reader;
            if (jsonReader.hasNext()) {
                // An index of -1 means the key is not in the table. A key seen twice keeps its
                // last value.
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
                    case 3:
                        // ScheduleType is the only key beyond the three in the plain
                        // UpdateChargingSchedule adapter, and it follows the same null rule.
                        scheduleType = this.stringAdapter.fromJson(jsonReader);
                        if (scheduleType == null)
                            throw Util.unexpectedNull("scheduleType", "ScheduleType", reader);
                        continue;
                    case -1:
                        // An unmatched name stays pending after selectName, so it is skipped
                        // before its value.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                }
                continue;
            }
            // The reader is closed first, then the four keys are checked in table order. With both
            // ScheduleId and ScheduleType absent, the reported key is ScheduleId.
            jsonReader.endObject();
            if (deviceNumber == null)
                throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
            if (activeStatus == null)
                throw Util.missingProperty("activeStatus", "ActiveStatus", reader);
            if (scheduleId == null)
                throw Util.missingProperty("scheduleId", "ScheduleId", reader);
            if (scheduleType == null)
                throw Util.missingProperty("scheduleType", "ScheduleType", reader);
            // The arguments are passed in table order and are all non-null at this point.
            return new AbbApiRequestBody.UpdateChargingScheduleV2(deviceNumber, activeStatus, scheduleId, scheduleType);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiRequestBody.UpdateChargingScheduleV2 value_) throws IOException {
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
        writer.name("ScheduleType");
        this.stringAdapter.toJson(writer, value_.getScheduleType());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 64 is exactly the final length: 21 for the prefix, 42 for
        // "AbbApiRequestBody.UpdateChargingScheduleV2" and 1 for ")".
        return (new StringBuilder(64)).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.UpdateChargingScheduleV2").append(')').toString();
    }
}
