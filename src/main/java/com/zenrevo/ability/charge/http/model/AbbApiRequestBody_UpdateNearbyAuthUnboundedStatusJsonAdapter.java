/*
 * Converts the UpdateNearbyAuthUnboundedStatus request body to and from a JSON object with a
 * required string DeviceNumber and a required int under the key isUnbound. The constructor
 * prepares the key table plus a String adapter and a primitive int adapter. fromJson gathers both
 * values in any order, rejects nulls and missing keys, and unboxes the int before building the
 * object. toJson writes the key isUnbound from getUnbound.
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

public final class AbbApiRequestBody_UpdateNearbyAuthUnboundedStatusJsonAdapter extends JsonAdapter<AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus> {
    /**
     * The key order fixes the switch cases: 0 is DeviceNumber and 1 is isUnbound.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Integer> intAdapter;

    public AbbApiRequestBody_UpdateNearbyAuthUnboundedStatusJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("DeviceNumber", "isUnbound");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        // The lookup uses Integer.TYPE, the adapter for the primitive int. The label "isUnbounded"
        // differs from the JSON key isUnbound and is also what the error calls below report.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "isUnbounded");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "adapter(...)");
        this.intAdapter = intAdapter;
    }

    @Override
    public AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus fromJson(JsonReader reader) throws IOException {
        String deviceNumber = null;
        // The value is held as a boxed Integer while parsing, so that null can mark a key not yet
        // seen.
        Integer unbounded = null;
        reader.beginObject();
        while (true) {
            JsonReader jsonReader = reader;
            if (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                switch (index) {
                    case 0:
                        deviceNumber = this.stringAdapter.fromJson(jsonReader);
                        if (deviceNumber == null)
                            throw Util.unexpectedNull("deviceNumber", "DeviceNumber", reader);
                        continue;
                    case 1:
                        // Any other key makes selectName return -1 and is skipped below. A
                        // repeated isUnbound replaces the earlier value.
                        unbounded = this.intAdapter.fromJson(jsonReader);
                        // The error names the property as "isUnbounded" and the JSON key as
                        // "isUnbound".
                        if (unbounded == null)
                            throw Util.unexpectedNull("isUnbounded", "isUnbound", reader);
                        continue;
                    case -1:
                        // The name is skipped before the value, because selectName did not consume
                        // the unmatched name.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                }
                continue;
            }
            // Presence is checked after the closing brace, DeviceNumber first. So {"isUnbound":1}
            // fails naming DeviceNumber.
            jsonReader.endObject();
            if (deviceNumber == null)
                throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
            if (unbounded == null)
                throw Util.missingProperty("isUnbounded", "isUnbound", reader);
            // The value is unboxed only after the null check, so intValue never sees null.
            return new AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus(deviceNumber, unbounded.intValue());
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null)
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("DeviceNumber");
        this.stringAdapter.toJson(writer, value_.getDeviceNumber());
        writer.name("isUnbound");
        // The primitive result of getUnbound is boxed to fit the Integer-typed adapter and written
        // under the key isUnbound.
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getUnbound()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 71 is the exact length: 21 prefix characters, 49 for the type name and 1
        // for ")".
        return (new StringBuilder(71)).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus").append(')').toString();
    }
}
