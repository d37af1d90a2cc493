package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * A {@code JsonAdapter} for {@link AbbApiResponseData.AppUpdateInfo}.
 *
 * @see AbbApiResponseData.AppUpdateInfo AbbApiResponseData.AppUpdateInfo
 */
public final class AbbApiResponseData_AppUpdateInfoJsonAdapter
        extends JsonAdapter<AbbApiResponseData.AppUpdateInfo> {

    /**
     * The options for selecting the properties that can be assigned
     */
    private final JsonReader.Options options;

    /**
     * Adapter for the {@link String String} properties
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Adapter for the {@link Integer int} properties
     */
    private final JsonAdapter<Integer> intAdapter;

    /**
     * Creates the adapter, looking up the property adapters from the given Moshi instance.
     *
     * @param moshi moshi converters
     * @see JsonAdapter
     */
    public AbbApiResponseData_AppUpdateInfoJsonAdapter(Moshi moshi) {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        /* Set the options and look up the adapters */
        JsonReader.Options of = JsonReader.Options.of(
                "version",
                "downloadUrl",
                "isForce",
                "checkSum",
                "android",
                "ios");
        Intrinsics.checkNotNullExpressionValue(of,
                "of(...)");
        // Index order is version 0, downloadUrl 1, isForce 2, checkSum 3, android 4 and ios 5. The
        // cases below depend on this order.
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(
                String.class,
                SetsKt.emptySet(), "version");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        // One primitive int adapter is shared by force, android and ios, although it is looked up
        // under the name "force".
        JsonAdapter<Integer> adapter2 = moshi.adapter(
                Integer.TYPE,
                SetsKt.emptySet(), "force");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.intAdapter = adapter2;
    }

    /**
     * Decodes a {@link AbbApiResponseData.AppUpdateInfo AppUpdateInfo} instance from a
     * {@link JsonReader JsonReader}.
     *
     * @param reader the reader to decode from
     * @return decoded instance
     * @throws IOException if reading fails
     * @see JsonReader
     */
    @Override
    public AbbApiResponseData.AppUpdateInfo fromJson(JsonReader reader) throws IOException {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        /* Initialise all properties */
        String version = null;
        String downloadUrl = null;
        // The ints are held boxed so that null can mean "not seen yet"; they are unboxed only
        // after their checks.
        Integer force = null;
        String checkSum = null;
        Integer android = null;
        Integer ios = null;

        /* Iterate through all properties and assign based on so-called selected name */
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {

                /* Consume value if not matched with any of the known properties */
                case -1:
                    // An unknown name and its whole value are consumed so that the loop can
                    // continue at the next key.
                    reader.skipName();
                    reader.skipValue();
                    break;

                /* Assign values if matched */
                case 0:
                    // If a key repeats, the later value overwrites the earlier one.
                    version = stringAdapter.fromJson(reader);
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader);
                    }
                    break;
                case 1:
                    downloadUrl = stringAdapter.fromJson(reader);
                    if (downloadUrl == null) {
                        // Three JSON keys differ from their property names: downloadUrl feeds url,
                        // isForce feeds force and checkSum feeds checksum. Errors give the
                        // property name first, then the key.
                        throw Util.unexpectedNull("url", "downloadUrl", reader);
                    }
                    break;
                case 2:
                    force = intAdapter.fromJson(reader);
                    if (force == null) {
                        throw Util.unexpectedNull("force", "isForce", reader);
                    }
                    break;
                case 3:
                    checkSum = stringAdapter.fromJson(reader);
                    if (checkSum == null) {
                        throw Util.unexpectedNull("checksum", "checkSum", reader);
                    }
                    break;
                case 4:
                    android = intAdapter.fromJson(reader);
                    if (android == null) {
                        throw Util.unexpectedNull("android", "android", reader);
                    }
                    break;
                case 5:
                    ios = intAdapter.fromJson(reader);
                    if (ios == null) {
                        throw Util.unexpectedNull("ios", "ios", reader);
                    }
                    break;
                default:
                    break;
            }
        }

        /* End and make sure all of the required properties are provided */
        reader.endObject();
        // All six fields are required and are checked in constructor order, so the first absent
        // one is the one reported.
        if (version == null) {
            throw Util.missingProperty("version", "version", reader);
        }
        if (downloadUrl == null) {
            throw Util.missingProperty("url", "downloadUrl", reader);
        }
        if (force == null) {
            throw Util.missingProperty("force", "isForce", reader);
        }
        // Unboxing happens only after the check, so a missing isForce raises the missing-property
        // error rather than a NullPointerException.
        int claimedForce = force;
        if (checkSum == null) {
            throw Util.missingProperty("checksum", "checkSum", reader);
        }
        if (android == null) {
            throw Util.missingProperty("android", "android", reader);
        }
        int claimedAndroid = android;
        if (ios == null) {
            throw Util.missingProperty("ios", "ios", reader);
        }
        int claimedIos = ios;

        /* Return new object with all of the data */
        return new AbbApiResponseData.AppUpdateInfo(version,
                downloadUrl,
                claimedForce,
                checkSum,
                claimedAndroid,
                claimedIos);
    }

    /**
     * Encodes a {@link AbbApiResponseData.AppUpdateInfo AppUpdateInfo} instance to a
     * {@link JsonWriter JsonWriter}.
     *
     * @param writer the writer to encode to
     * @param value to be written
     * @see JsonWriter
     */
    @Override
    public void toJson(JsonWriter writer,
                       AbbApiResponseData.AppUpdateInfo value) throws IOException {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            // A null value is refused; nullSafe() must wrap the adapter to write JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();

        /* Append all values by the property name used in JSON */
        writer.name("version");
        stringAdapter.toJson(writer, value.getVersion());
        writer.name("downloadUrl");
        stringAdapter.toJson(writer, value.getUrl());
        // force is written back under "isForce", the same key fromJson reads, so the output
        // round-trips.
        writer.name("isForce");
        intAdapter.toJson(writer, value.getForce());
        writer.name("checkSum");
        stringAdapter.toJson(writer, value.getChecksum());
        writer.name("android");
        intAdapter.toJson(writer, value.getAndroid());
        writer.name("ios");
        intAdapter.toJson(writer, value.getIos());

        /* And finish the object */
        writer.endObject();
    }

    /**
     * Describes this adapter.
     *
     * @return string representation
     */
    @Override
    public String toString() {
        // Capacity 54 is the exact length: 21 for "GeneratedJsonAdapter(", 32 for
        // "AbbApiResponseData.AppUpdateInfo" and 1 for ")".
        return new StringBuilder(54).append("GeneratedJsonAdapter(")
                .append("AbbApiResponseData.AppUpdateInfo").append(')').toString();
    }
}
