/*
 * Converts the upgrade status reply between JSON and UpdateStatus objects. The JSON key
 * upgradeStatus maps to the property status, so error messages name both. targetVersion and
 * packageId are optional strings that share one adapter; upgradeStatus is a required int. fromJson
 * skips unknown keys, and toJson writes all three keys in table order.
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
 * JSON adapter for AbbApiResponseData.UpdateStatus
 */
public final class AbbApiResponseData_UpdateStatusJsonAdapter extends JsonAdapter<AbbApiResponseData.UpdateStatus> {

    /**
     * Case numbers in fromJson follow this order: targetVersion 0, packageId 1, upgradeStatus 2.
     */
    private final JsonReader.Options options;

    /**
     * Shared by both string fields; the boxed String adapter allows null.
     */
    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Integer> intAdapter;

    public AbbApiResponseData_UpdateStatusJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("targetVersion", "packageId", "upgradeStatus");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;

        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "targetVersion");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;

        Set set = SetsKt.emptySet();
        // "status" here is the property name Moshi uses in its messages, while the JSON key read
        // and written is "upgradeStatus".
        JsonAdapter intAdapter = moshi.adapter(int.class, set, "status");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "adapter(...)");
        this.intAdapter = intAdapter;
    }

    @Override
    public AbbApiResponseData.UpdateStatus fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        String targetVersion = null;
        String packageId = null;
        Integer status = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // Both the name and the value are skipped, so an unknown key does not misalign
                    // the reader.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // Optional: a null or absent value stays null, and a repeated key overwrites
                    // the earlier one.
                    targetVersion = this.stringAdapter.fromJson(reader);
                    break;
                case 1:
                    packageId = this.stringAdapter.fromJson(reader);
                    break;
                case 2:
                    status = this.intAdapter.fromJson(reader);
                    if (status == null) {
                        // The first argument names the property and the second the JSON key, so
                        // the message shows both "status" and "upgradeStatus".
                        throw Util.unexpectedNull("status", "upgradeStatus", reader);
                    }
                    break;
            }
        }
        reader.endObject();

        // For example, {"packageId":"p"} with no upgradeStatus fails here, even though the
        // optional fields parsed.
        if (status == null) {
            throw Util.missingProperty("status", "upgradeStatus", reader);
        } else {
            // Argument order is targetVersion, packageId, status.
            return new AbbApiResponseData.UpdateStatus(targetVersion, packageId, status);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.UpdateStatus value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            // A null value is refused; wrap the adapter with nullSafe() when null output is
            // needed.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("targetVersion");
        this.stringAdapter.toJson(writer, value.getTargetVersion());
        writer.name("packageId");
        this.stringAdapter.toJson(writer, value.getPackageId());
        // The value is written under the JSON key, not the property name, so fromJson can read the
        // output back.
        writer.name("upgradeStatus");
        this.intAdapter.toJson(writer, value.getStatus());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AbbApiResponseData.UpdateStatus)";
    }
}
