/*
 * Converts one charge record between a JSON object and an
 * AbbApiResponseData.UserChargeHistory.UserChargeRecord using Moshi. The constructor fetches each
 * nested adapter from the Moshi instance once and keeps it in a final field, so both directions
 * reuse them. fromJson reads the keys in any order into local variables, then checks that the
 * seven required values exist before calling the record constructor. toJson writes all ten keys in
 * a fixed order, including optional ones whose value is null.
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

public final class AbbApiResponseData_UserChargeHistory_UserChargeRecordJsonAdapter extends JsonAdapter<AbbApiResponseData.UserChargeHistory.UserChargeRecord> {
    /**
     * Precomputed key list: selectName returns a key's position in this array, so the switch cases
     * 0 to 9 in fromJson depend on this exact order.
     */
    private final JsonReader.Options options;

    /**
     * Plain String adapter shared by the required deviceNumber and startProof fields.
     */
    private final JsonAdapter<String> listOfStringAdapter;

    /**
     * Adapter for primitive int, used by the five required numeric fields: startType, startTime,
     * stopTime, power and duration.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;

    /**
     * String adapter used for orderNumber and startUser, the two text fields that may be null.
     */
    private final JsonAdapter<String> listOfStringArrayAdapter;

    /**
     * Boxed Integer adapter for isCharging, so a JSON null or an absent key leaves it null rather
     * than failing.
     */
    private final JsonAdapter<Integer> nullableIntegerAdapter;

    public AbbApiResponseData_UserChargeHistory_UserChargeRecordJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Keep this order in step with the case numbers in fromJson and the key names written in
        // toJson.
        JsonReader.Options of = JsonReader.Options.of(new String[]{"deviceNumber", "startType", "startProof", "startTime", "stopTime", "power", "duration", "orderNumber", "startUser", "isCharging"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.listOfStringAdapter = stringAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "startType");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "adapter(...)");
        this.nullableIntAdapter = intAdapter;
        JsonAdapter<String> orderNumberAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "orderNumber");
        Intrinsics.checkNotNullExpressionValue(orderNumberAdapter, "adapter(...)");
        this.listOfStringArrayAdapter = orderNumberAdapter;
        JsonAdapter<Integer> isChargingAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "isCharging");
        Intrinsics.checkNotNullExpressionValue(isChargingAdapter, "adapter(...)");
        this.nullableIntegerAdapter = isChargingAdapter;
    }

    @Override
    public AbbApiResponseData.UserChargeHistory.UserChargeRecord fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String deviceNumber = null;
        Integer startType = null;
        String startProof = null;
        Integer startTime = null;
        Integer stopTime = null;
        Integer power = null;
        Integer duration = null;
        String orderNumber = null;
        String startUser = null;
        Integer isCharging = null;
        // A repeated key is read again and overwrites the earlier value, so the last occurrence
        // wins.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Keys not in options are skipped together with their whole value, nested objects
                // included, so extra server fields are ignored.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    deviceNumber = this.listOfStringAdapter.fromJson(reader);
                    // A JSON null for a required field fails here with an unexpected-null error,
                    // which is a different error from the missing-property error thrown after the
                    // loop.
                    if (deviceNumber == null) {
                        throw Util.unexpectedNull("deviceNumber", "deviceNumber", reader);
                    }
                    break;
                case 1:
                    startType = this.nullableIntAdapter.fromJson(reader);
                    if (startType == null) {
                        throw Util.unexpectedNull("startType", "startType", reader);
                    }
                    break;
                case 2:
                    startProof = this.listOfStringAdapter.fromJson(reader);
                    if (startProof == null) {
                        throw Util.unexpectedNull("startProof", "startProof", reader);
                    }
                    break;
                case 3:
                    startTime = this.nullableIntAdapter.fromJson(reader);
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "startTime", reader);
                    }
                    break;
                case 4:
                    stopTime = this.nullableIntAdapter.fromJson(reader);
                    if (stopTime == null) {
                        throw Util.unexpectedNull("stopTime", "stopTime", reader);
                    }
                    break;
                case 5:
                    power = this.nullableIntAdapter.fromJson(reader);
                    if (power == null) {
                        throw Util.unexpectedNull("power", "power", reader);
                    }
                    break;
                case 6:
                    duration = this.nullableIntAdapter.fromJson(reader);
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader);
                    }
                    break;
                case 7:
                    // No null check: orderNumber, startUser and isCharging keep null whether the
                    // key is absent or holds JSON null.
                    orderNumber = this.listOfStringArrayAdapter.fromJson(reader);
                    break;
                case 8:
                    startUser = this.listOfStringArrayAdapter.fromJson(reader);
                    break;
                case 9:
                    isCharging = this.nullableIntegerAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        // Absence checks run only after the object is fully consumed, so the first required key
        // missing in declaration order is the one reported.
        reader.endObject();
        if (deviceNumber == null) {
            throw Util.missingProperty("deviceNumber", "deviceNumber", reader);
        }
        if (startType == null) {
            throw Util.missingProperty("startType", "startType", reader);
        }
        // Unboxing is done only after the null check above, so it cannot throw a
        // NullPointerException.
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
        int durationValue = duration.intValue();
        // Arguments are passed by position and must match the record constructor's parameter
        // order.
        return new AbbApiResponseData.UserChargeHistory.UserChargeRecord(deviceNumber, startTypeValue, startProof, startTimeValue, stopTimeValue, powerValue, durationValue, orderNumber, startUser, isCharging);
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.UserChargeHistory.UserChargeRecord userChargeRecord) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null record is rejected instead of writing JSON null; callers that need null output
        // must wrap this adapter with nullSafe().
        if (userChargeRecord == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("deviceNumber");
        this.listOfStringAdapter.toJson(writer, userChargeRecord.getDeviceNumber());
        writer.name("startType");
        // The int getters return primitives, which are boxed here because the shared adapter is
        // typed on Integer.
        this.nullableIntAdapter.toJson(writer, Integer.valueOf(userChargeRecord.getStartType()));
        writer.name("startProof");
        this.listOfStringAdapter.toJson(writer, userChargeRecord.getStartProof());
        writer.name("startTime");
        this.nullableIntAdapter.toJson(writer, Integer.valueOf(userChargeRecord.getStartTime()));
        writer.name("stopTime");
        this.nullableIntAdapter.toJson(writer, Integer.valueOf(userChargeRecord.getStopTime()));
        writer.name("power");
        this.nullableIntAdapter.toJson(writer, Integer.valueOf(userChargeRecord.getPower()));
        writer.name("duration");
        this.nullableIntAdapter.toJson(writer, Integer.valueOf(userChargeRecord.getDuration()));
        writer.name("orderNumber");
        // A null orderNumber or startUser is handed to the String adapter unchanged.
        this.listOfStringArrayAdapter.toJson(writer, userChargeRecord.getOrderNumber());
        writer.name("startUser");
        this.listOfStringArrayAdapter.toJson(writer, userChargeRecord.getStartUser());
        writer.name("isCharging");
        this.nullableIntegerAdapter.toJson(writer, userChargeRecord.isCharging());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 75 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 53 for the type name and 1 for ")".
        StringBuilder sb = new StringBuilder(75);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AbbApiResponseData.UserChargeHistory.UserChargeRecord");
        sb.append(')');
        return sb.toString();
    }
}
