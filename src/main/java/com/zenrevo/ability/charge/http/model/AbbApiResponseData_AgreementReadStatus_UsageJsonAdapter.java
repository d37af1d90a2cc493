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
 * A {@code JsonAdapter} for
 * {@link AbbApiResponseData.AgreementReadStatus.Usage AgreementReadStatus.Usage}.
 *
 * @see AbbApiResponseData.AgreementReadStatus AbbApiResponseData.AgreementReadStatus
 * @see AbbApiResponseData.AgreementReadStatus.Usage AbbApiResponseData.AgreementReadStatus.Usage
 */
public final class AbbApiResponseData_AgreementReadStatus_UsageJsonAdapter
        extends JsonAdapter<AbbApiResponseData.AgreementReadStatus.Usage> {

    /**
     * The options for selecting the properties that can be assigned
     */
    private final JsonReader.Options options;

    /**
     * Adapter for the {@link Boolean boolean} property
     */
    private final JsonAdapter<Boolean> booleanAdapter;

    /**
     * Adapter for the {@link String String} property
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Creates the adapter, looking up the property adapters from the given Moshi instance.
     *
     * @param moshi moshi converters
     * @see JsonAdapter
     */
    public AbbApiResponseData_AgreementReadStatus_UsageJsonAdapter(Moshi moshi) {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        /* Set the options and look up the adapters */
        JsonReader.Options of = JsonReader.Options.of("read", "url");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        // Index 0 is "read" and index 1 is "url". The JSON key "read" maps to the isRead property.
        this.options = of;
        // The primitive boolean adapter is requested because Usage takes a non-null flag.
        JsonAdapter<Boolean> adapter = moshi.adapter(
                Boolean.TYPE,
                SetsKt.emptySet(), "isRead");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.booleanAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(
                String.class,
                SetsKt.emptySet(), "url");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.stringAdapter = adapter2;
    }

    /**
     * Decodes a {@link AbbApiResponseData.AgreementReadStatus.Usage Usage} instance
     * from a {@link JsonReader JsonReader}.
     *
     * @param reader the reader to decode from
     * @return decoded instance
     * @throws IOException if reading fails
     * @see JsonReader
     */
    @Override
    public AbbApiResponseData.AgreementReadStatus.Usage fromJson(JsonReader reader) throws IOException {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        /* Initialise all properties */
        Boolean isRead = null;
        String url = null;

        /* Iterate through all properties and assign based on so-called selected name */
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {

                /* Assign values if matched; consume value if not matched with any of the known properties */
                case 0:
                    // If "read" appears twice, the last value wins.
                    isRead = booleanAdapter.fromJson(reader);
                    // The property name comes first and the JSON key second, so the error shows
                    // isRead together with read.
                    if (isRead == null) {
                        throw Util.unexpectedNull("isRead", "read", reader);
                    }
                    break;
                case 1:
                    url = stringAdapter.fromJson(reader);
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader);
                    }
                    break;
                case -1:
                    // Skipping both the name and the value keeps the reader aligned for the next
                    // key.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        /* End and make sure all of the required properties are provided */
        reader.endObject();
        // A key that never appeared is reported here; the read flag is checked before url.
        if (isRead == null) {
            throw Util.missingProperty("isRead", "read", reader);
        }
        // The Boolean is unboxed only once it is known to be non-null, so absence yields the
        // missing-property error and not a NullPointerException.
        boolean claimedIsRead = isRead;
        if (url == null) {
            throw Util.missingProperty("url", "url", reader);
        }

        /* Return new object with all of the data */
        return new AbbApiResponseData.AgreementReadStatus.Usage(claimedIsRead,
                url);
    }

    /**
     * Encodes a {@link AbbApiResponseData.AgreementReadStatus.Usage Usage} instance
     * to a {@link JsonWriter JsonWriter}.
     *
     * @param writer the writer to encode to
     * @param value to be written
     * @see JsonWriter
     */
    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.AgreementReadStatus.Usage value) throws IOException {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            // A null value is rejected; nullSafe() is required to emit JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();

        /* Append all values by the property name used in JSON */
        writer.name("read");
        // The JSON key is "read", matching fromJson, even though the property is isRead.
        booleanAdapter.toJson(writer, value.isRead());
        writer.name("url");
        stringAdapter.toJson(writer, value.getUrl());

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
        // Capacity 66 is the exact length: 21 for the prefix, 44 for
        // "AbbApiResponseData.AgreementReadStatus.Usage" and 1 for ")".
        return new StringBuilder(66).append("GeneratedJsonAdapter(")
                .append("AbbApiResponseData.AgreementReadStatus.Usage").append(')').toString();
    }
}
