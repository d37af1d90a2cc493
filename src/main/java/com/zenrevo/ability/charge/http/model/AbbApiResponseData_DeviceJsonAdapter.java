/*
 * Converts one device entry between JSON and AbbApiResponseData.Device using Moshi. Nine keys are
 * recognised: nickname, deviceNumber, createdAt, softVersion and deviceModel are required, while
 * subCode, source, isShared and isUnbound are optional boxed Integers. fromJson reads keys in any
 * order through a switch on the options index and rejects explicit nulls for required keys as they
 * arrive. It checks for absent required keys only after the closing brace. toJson writes all nine
 * keys back in table order using the same three adapters.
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

public final class AbbApiResponseData_DeviceJsonAdapter extends JsonAdapter<AbbApiResponseData.Device> {
    /**
     * Primitive int adapter, used only for deviceModel.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonReader.Options options;
    /**
     * Shared by the four required text values: nickname, deviceNumber, createdAt and softVersion.
     */
    private final JsonAdapter<String> stringAdapter;
    /**
     * Shared by the four optional values (subCode, source, isShared, isUnbound), whose results are
     * stored without a null check.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;

    public AbbApiResponseData_DeviceJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Positions here (nickname 0 up to isUnbound 8) are the case numbers in fromJson's switch.
        JsonReader.Options of = JsonReader.Options.of("nickname", "deviceNumber", "createdAt", "deviceModel", "subCode", "softVersion", "source", "isShared", "isUnbound");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "nickname");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "adapter(...)");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<Integer> intJsonAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "deviceModel");
        Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "adapter(...)");
        this.intAdapter = intJsonAdapter;
        JsonAdapter<Integer> nullableIntJsonAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "subCode");
        Intrinsics.checkNotNullExpressionValue(nullableIntJsonAdapter, "adapter(...)");
        this.nullableIntAdapter = nullableIntJsonAdapter;
    }

    /**
     * Locals stay null until their key is seen; a repeated key overwrites the earlier value.
     */
    @Override
    public AbbApiResponseData.Device fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer deviceModel = null;
        String nickname = null;
        String deviceNumber = null;
        String createdAt = null;
        Integer subCode = null;
        String softVersion = null;
        Integer source = null;
        Integer isShared = null;
        Integer isUnbound = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // -1 is a key outside the table; skipping both its name and its value keeps the
                // reader on the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    nickname = this.stringAdapter.fromJson(reader);
                    if (nickname == null) {
                        throw Util.unexpectedNull("nickname", "nickname", reader);
                    }
                    break;
                case 1:
                    deviceNumber = this.stringAdapter.fromJson(reader);
                    if (deviceNumber == null) {
                        throw Util.unexpectedNull("deviceNumber", "deviceNumber", reader);
                    }
                    break;
                case 2:
                    createdAt = this.stringAdapter.fromJson(reader);
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader);
                    }
                    break;
                case 3:
                    // deviceModel is read as int, but the local is boxed so that null still means
                    // "not seen".
                    deviceModel = this.intAdapter.fromJson(reader);
                    if (deviceModel == null) {
                        throw Util.unexpectedNull("deviceModel", "deviceModel", reader);
                    }
                    break;
                case 4:
                    // Optional values are not null-checked, so an explicit null and an absent key
                    // both leave null.
                    subCode = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 5:
                    softVersion = this.stringAdapter.fromJson(reader);
                    if (softVersion == null) {
                        throw Util.unexpectedNull("softVersion", "softVersion", reader);
                    }
                    break;
                case 6:
                    source = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 7:
                    isShared = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 8:
                    isUnbound = this.nullableIntAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        // The object is closed before any required-key check, so the reader has already moved past
        // it when an error is thrown.
        reader.endObject();
        // Missing keys are reported in the order nickname, deviceNumber, createdAt, deviceModel,
        // softVersion; for example an object with only nickname and deviceModel fails on
        // deviceNumber.
        if (nickname == null) {
            throw Util.missingProperty("nickname", "nickname", reader);
        }
        if (deviceNumber == null) {
            throw Util.missingProperty("deviceNumber", "deviceNumber", reader);
        }
        if (createdAt == null) {
            throw Util.missingProperty("createdAt", "createdAt", reader);
        }
        // deviceModel is tested before softVersion, so when both are missing the throw after this
        // block reports deviceModel.
        if (deviceModel != null) {
            if (softVersion == null) {
                throw Util.missingProperty("softVersion", "softVersion", reader);
            }
            return new AbbApiResponseData.Device(nickname, deviceNumber, createdAt, deviceModel.intValue(), subCode, softVersion, source, isShared, isUnbound);
        }
        throw Util.missingProperty("deviceModel", "deviceModel", reader);
    }

    /**
     * A null device throws instead of writing JSON null; only deviceModel needs boxing, and the
     * optional Integers are written as they are.
     */
    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.Device device) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (device == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("nickname");
        this.stringAdapter.toJson(writer, device.getNickname());
        writer.name("deviceNumber");
        this.stringAdapter.toJson(writer, device.getDeviceNumber());
        writer.name("createdAt");
        this.stringAdapter.toJson(writer, device.getCreatedAt());
        writer.name("deviceModel");
        this.intAdapter.toJson(writer, Integer.valueOf(device.getDeviceModel()));
        writer.name("subCode");
        this.nullableIntAdapter.toJson(writer, device.getSubCode());
        writer.name("softVersion");
        this.stringAdapter.toJson(writer, device.getSoftVersion());
        writer.name("source");
        this.nullableIntAdapter.toJson(writer, device.getSource());
        writer.name("isShared");
        this.nullableIntAdapter.toJson(writer, device.isShared());
        writer.name("isUnbound");
        this.nullableIntAdapter.toJson(writer, device.isUnbound());
        writer.endObject();
    }

    /**
     * Capacity 47 is 21 + 25 + 1 characters, the exact label length.
     */
    @Override
    public String toString() {
        return new StringBuilder(47).append("GeneratedJsonAdapter(").append("AbbApiResponseData.Device").append(')').toString();
    }
}
