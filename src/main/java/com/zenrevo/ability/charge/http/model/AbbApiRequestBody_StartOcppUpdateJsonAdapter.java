/*
 * Moshi adapter that turns the StartOcppUpdate request body into a five-key JSON object and back.
 * Three keys hold strings, IntervalTime holds an optional boxed integer and PackageId holds a
 * required int, so the constructor prepares a separate adapter for each of the three types.
 * fromJson collects values in any order, then checks that every key except IntervalTime was
 * present before calling the constructor. toJson writes all five keys in table order.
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

public final class AbbApiRequestBody_StartOcppUpdateJsonAdapter extends JsonAdapter<AbbApiRequestBody.StartOcppUpdate> {
    /**
     * Names are matched by position, so DeviceNumber through TargetVersion map to cases 0 to 4 in
     * fromJson. Reordering this list means renumbering the switch.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    /**
     * Adapter for the boxed Integer type, used only for IntervalTime. fromJson stores whatever
     * this adapter returns without a null check.
     */
    private final JsonAdapter<Integer> integerAdapter;

    /**
     * Adapter for the primitive int type (Integer.TYPE), used for PackageId. Its result is unboxed
     * before the object is built.
     */
    private final JsonAdapter<Integer> intAdapter;

    public AbbApiRequestBody_StartOcppUpdateJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("DeviceNumber", "UpgradeUrl", "IntervalTime", "PackageId", "TargetVersion");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter<Integer> integerAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "intervalTime");
        Intrinsics.checkNotNullExpressionValue(integerAdapter, "adapter(...)");
        this.integerAdapter = integerAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "packageId");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "adapter(...)");
        this.intAdapter = intAdapter;
    }

    @Override
    public AbbApiRequestBody.StartOcppUpdate fromJson(JsonReader reader) throws IOException {
        String deviceNumber = null;
        String upgradeUrl = null;
        // IntervalTime is the only slot with no required check. If the key is absent, it stays
        // null and the object is built with null.
        Integer intervalTime = null;
        Integer packageId = null;
        String targetVersion = null;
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
                        upgradeUrl = this.stringAdapter.fromJson(jsonReader);
                        if (upgradeUrl == null)
                            throw Util.unexpectedNull("upgradeUrl", "UpgradeUrl", reader);
                        continue;
                    case 2:
                        // There is no null check here, so an explicit JSON null is kept as null
                        // instead of being rejected as it is for the other four keys.
                        intervalTime = this.integerAdapter.fromJson(jsonReader);
                        continue;
                    case 3:
                        packageId = this.intAdapter.fromJson(jsonReader);
                        if (packageId == null)
                            throw Util.unexpectedNull("packageId", "PackageId", reader);
                        continue;
                    case 4:
                        targetVersion = this.stringAdapter.fromJson(jsonReader);
                        if (targetVersion == null)
                            throw Util.unexpectedNull("targetVersion", "TargetVersion", reader);
                        continue;
                    case -1:
                        // An unmatched name is still pending after selectName, so the name and its
                        // value are skipped before the next key is read.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                }
                continue;
            }
            // Required keys are checked in declaration order after the object is closed. With
            // DeviceNumber and PackageId both absent, the error reports DeviceNumber.
            jsonReader.endObject();
            if (deviceNumber == null)
                throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
            if (upgradeUrl == null)
                throw Util.missingProperty("upgradeUrl", "UpgradeUrl", reader);
            if (packageId == null)
                throw Util.missingProperty("packageId", "PackageId", reader);
            // The value is unboxed only after the null check above, so intValue is never called on
            // null.
            int packageId_ = packageId.intValue();
            if (targetVersion == null)
                throw Util.missingProperty("targetVersion", "TargetVersion", reader);
            return new AbbApiRequestBody.StartOcppUpdate(deviceNumber, upgradeUrl, intervalTime, packageId_, targetVersion);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiRequestBody.StartOcppUpdate value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null)
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("DeviceNumber");
        this.stringAdapter.toJson(writer, value_.getDeviceNumber());
        writer.name("UpgradeUrl");
        this.stringAdapter.toJson(writer, value_.getUpgradeUrl());
        writer.name("IntervalTime");
        // A null IntervalTime is passed straight to the boxed adapter, unlike the other fields,
        // which are never null once parsed.
        this.integerAdapter.toJson(writer, value_.getIntervalTime());
        writer.name("PackageId");
        // The primitive getter result is boxed to match the Integer-typed adapter.
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getPackageId()));
        writer.name("TargetVersion");
        this.stringAdapter.toJson(writer, value_.getTargetVersion());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 55 matches the final length: 21 for the prefix, 33 for
        // "AbbApiRequestBody.StartOcppUpdate" and 1 for the closing parenthesis.
        return (new StringBuilder(55)).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.StartOcppUpdate").append(')').toString();
    }
}
