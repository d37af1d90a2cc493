/*
 * Converts AbbApiResponseData.CheckPinCode to and from JSON using Moshi. deviceModel is required
 * and read with the primitive int adapter, while subCode is optional and read as a boxed Integer.
 * fromJson gathers both keys in any order and builds the object only after the closing brace, and
 * only if deviceModel was seen. toJson writes both keys back.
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

public final class AbbApiResponseData_CheckPinCodeJsonAdapter extends JsonAdapter<AbbApiResponseData.CheckPinCode> {
    private final JsonReader.Options options;
    /**
     * Primitive int adapter for deviceModel; fromJson still checks its result for null.
     */
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Boxed Integer adapter for subCode, whose result is stored as read.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;

    public AbbApiResponseData_CheckPinCodeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("deviceModel", "subCode");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<Integer> intJsonAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "deviceModel");
        Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "adapter(...)");
        this.intAdapter = intJsonAdapter;
        JsonAdapter<Integer> nullableIntJsonAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "subCode");
        Intrinsics.checkNotNullExpressionValue(nullableIntJsonAdapter, "adapter(...)");
        this.nullableIntAdapter = nullableIntJsonAdapter;
    }

    /**
     * deviceModel stays boxed while reading so that null can mean "not seen"; for example
     * {"subCode":3} ends the loop with deviceModel null, and missingProperty is thrown.
     */
    @Override
    public AbbApiResponseData.CheckPinCode fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer deviceModel = null;
        Integer subCode = null;
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                if (deviceModel != null) {
                    return new AbbApiResponseData.CheckPinCode(deviceModel.intValue(), subCode);
                }
                throw Util.missingProperty("deviceModel", "deviceModel", reader);
            }
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    // Index 1 fills subCode; index 0 is handled in the else branch below, and -1
                    // skips an unknown key.
                    if (index == 1) {
                        subCode = this.nullableIntAdapter.fromJson(reader);
                    }
                } else {
                    deviceModel = this.intAdapter.fromJson(reader);
                    // An explicit null for deviceModel fails here with unexpectedNull rather than
                    // later with missingProperty.
                    if (deviceModel == null) {
                        throw Util.unexpectedNull("deviceModel", "deviceModel", reader);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
    }

    /**
     * A null value throws instead of writing JSON null; deviceModel is boxed with Integer.valueOf
     * for the adapter.
     */
    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.CheckPinCode checkPinCode) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (checkPinCode == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("deviceModel");
        this.intAdapter.toJson(writer, Integer.valueOf(checkPinCode.getDeviceModel()));
        writer.name("subCode");
        this.nullableIntAdapter.toJson(writer, checkPinCode.getSubCode());
        writer.endObject();
    }

    /**
     * Capacity 53 is 21 + 31 + 1 characters, the exact length of the label.
     */
    @Override
    public String toString() {
        return new StringBuilder(53).append("GeneratedJsonAdapter(").append("AbbApiResponseData.CheckPinCode").append(')').toString();
    }
}
