/*
 * Converts the charge-progress part of a device status reply between JSON and ChargeInfo objects.
 * The constructor builds a fixed table of eight JSON keys and gets one delegate adapter per value
 * type from the Moshi instance, once; fromJson and toJson then reuse them on every call. fromJson
 * collects fields in any order and skips unknown keys. It rejects the object if power, current,
 * voltage, duration or capacity is absent or null, while orderNumber, startAt and startType may be
 * missing or null. toJson writes all eight keys in table order.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Set;

/**
 * JSON adapter for AbbApiResponseData.QueryDeviceStatus.ChargeInfo
 */
public final class AbbApiResponseData_QueryDeviceStatus_ChargeInfoJsonAdapter extends JsonAdapter<AbbApiResponseData.QueryDeviceStatus.ChargeInfo> {

    /**
     * Key table matched by selectName. The position of each name in the constructor's list is its
     * case number in fromJson, so reordering or inserting a key means renumbering the switch.
     */
    private final JsonReader.Options options;

    /**
     * One adapter decodes all three array fields: power, current and voltage.
     */
    private final JsonAdapter<Integer[]> integerArrayAdapter;

    /**
     * Requested for primitive int, so it is meant for a value that may not be null; fromJson still
     * checks its result.
     */
    private final JsonAdapter<Integer> durationAdapter;

    /**
     * Requested for primitive double, like the duration adapter; the null check in fromJson backs
     * it up.
     */
    private final JsonAdapter<Double> capacityAdapter;

    private final JsonAdapter<String> orderNumberAdapter;

    /**
     * Requested for boxed Integer, which admits JSON null; startAt and startType share it.
     */
    private final JsonAdapter<Integer> integerAdapter;

    public AbbApiResponseData_QueryDeviceStatus_ChargeInfoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("power", "current", "voltage", "duration", "capacity", "orderNumber", "startAt", "startType");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // Types.arrayOf(Integer.class) asks Moshi for an Integer[] adapter, matching the
        // array-typed fields. The empty set means no qualifier annotations, and "power" is the
        // field name Moshi uses in its messages.
        JsonAdapter integerArrayAdapter = moshi.adapter(Types.arrayOf(Integer.class), SetsKt.emptySet(), "power");
        Intrinsics.checkNotNullExpressionValue(integerArrayAdapter, "adapter(...)");
        this.integerArrayAdapter = integerArrayAdapter;

        Set set = SetsKt.emptySet();
        JsonAdapter durationAdapter = moshi.adapter(int.class, set, "duration");
        Intrinsics.checkNotNullExpressionValue(durationAdapter, "adapter(...)");
        this.durationAdapter = durationAdapter;

        Set set1 = SetsKt.emptySet();
        JsonAdapter capacityAdapter = moshi.adapter(double.class, set1, "capacity");
        Intrinsics.checkNotNullExpressionValue(capacityAdapter, "adapter(...)");
        this.capacityAdapter = capacityAdapter;

        JsonAdapter orderNumberAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "orderNumber");
        Intrinsics.checkNotNullExpressionValue(orderNumberAdapter, "adapter(...)");
        this.orderNumberAdapter = orderNumberAdapter;

        JsonAdapter integerAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "startAt");
        Intrinsics.checkNotNullExpressionValue(integerAdapter, "adapter(...)");
        this.integerAdapter = integerAdapter;
    }

    @Override
    public AbbApiResponseData.QueryDeviceStatus.ChargeInfo fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        Integer duration = null;
        Double capacity = null;
        Integer[] power = null;
        Integer[] current = null;
        Integer[] voltage = null;
        String orderNumber = null;
        Integer startAt = null;
        Integer startType = null;

        while (reader.hasNext()) {
            // selectName returns the index of the matched key in options, or -1 when the key is
            // not in the table.
            switch (reader.selectName(this.options)) {
                case -1:
                    // Both the name and the value of an unknown key are consumed, with nested
                    // values skipped whole, so the loop stays on the next entry.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    power = this.integerArrayAdapter.fromJson(reader);
                    if (power == null) {
                        // An explicit JSON null for a required field fails here, with a message
                        // naming both the property and the JSON key, instead of surviving until
                        // the missing-field checks below.
                        throw Util.unexpectedNull("power", "power", reader);
                    }
                    break;
                case 1:
                    current = this.integerArrayAdapter.fromJson(reader);
                    if (current == null) {
                        throw Util.unexpectedNull("current", "current", reader);
                    }
                    break;
                case 2:
                    voltage = this.integerArrayAdapter.fromJson(reader);
                    if (voltage == null) {
                        throw Util.unexpectedNull("voltage", "voltage", reader);
                    }
                    break;
                case 3:
                    duration = this.durationAdapter.fromJson(reader);
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader);
                    }
                    break;
                case 4:
                    capacity = this.capacityAdapter.fromJson(reader);
                    if (capacity == null) {
                        throw Util.unexpectedNull("capacity", "capacity", reader);
                    }
                    break;
                case 5:
                    // Optional field: a null or absent orderNumber stays null and is passed to the
                    // constructor as it is.
                    orderNumber = this.orderNumberAdapter.fromJson(reader);
                    break;
                case 6:
                    startAt = this.integerAdapter.fromJson(reader);
                    break;
                case 7:
                    startType = this.integerAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();

        // Required fields are checked in a fixed order and only the first absent one is reported.
        // For example, {"power":[1],"current":[2]} fails on voltage, even though duration and
        // capacity are also missing.
        if (power == null) {
            throw Util.missingProperty("power", "power", reader);
        } else if (current == null) {
            throw Util.missingProperty("current", "current", reader);
        } else if (voltage == null) {
            throw Util.missingProperty("voltage", "voltage", reader);
        } else if (duration == null) {
            throw Util.missingProperty("duration", "duration", reader);
        } else {
            // Unboxing happens only after the null check above, so it cannot throw.
            int durationVal = duration.intValue();
            if (capacity == null) {
                throw Util.missingProperty("capacity", "capacity", reader);
            }
            // Argument order must match the ChargeInfo constructor: three arrays, duration,
            // capacity, then the three optional values.
            return new AbbApiResponseData.QueryDeviceStatus.ChargeInfo(
                    power, current, voltage, durationVal,
                    capacity.doubleValue(), orderNumber, startAt, startType
            );
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.QueryDeviceStatus.ChargeInfo value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null ChargeInfo is refused; callers that need null output must wrap this adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("power");
        // Each name() call must be followed by exactly one value write, which the delegate
        // supplies. Null optional values are handed to their delegates as they are.
        this.integerArrayAdapter.toJson(writer, value.getPower());
        writer.name("current");
        this.integerArrayAdapter.toJson(writer, value.getCurrent());
        writer.name("voltage");
        this.integerArrayAdapter.toJson(writer, value.getVoltage());
        writer.name("duration");
        // The int from getDuration is boxed to Integer for the delegate.
        this.durationAdapter.toJson(writer, value.getDuration());
        writer.name("capacity");
        this.capacityAdapter.toJson(writer, value.getCapacity());
        writer.name("orderNumber");
        this.orderNumberAdapter.toJson(writer, value.getOrderNumber());
        writer.name("startAt");
        this.integerAdapter.toJson(writer, value.getStartAt());
        writer.name("startType");
        this.integerAdapter.toJson(writer, value.getStartType());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Fixed label for debugging output; it has no effect on conversion.
        return "GeneratedJsonAdapter(AbbApiResponseData.QueryDeviceStatus.ChargeInfo)";
    }
}
