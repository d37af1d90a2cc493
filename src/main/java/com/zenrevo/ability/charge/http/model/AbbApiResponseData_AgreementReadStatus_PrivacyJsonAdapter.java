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
 * {@link AbbApiResponseData.AgreementReadStatus.Privacy AgreementReadStatus.Privacy}.
 *
 * @see AbbApiResponseData.AgreementReadStatus AbbApiResponseData.AgreementReadStatus
 * @see AbbApiResponseData.AgreementReadStatus.Usage AbbApiResponseData.AgreementReadStatus.Usage
 */
public final class AbbApiResponseData_AgreementReadStatus_PrivacyJsonAdapter
        extends JsonAdapter<AbbApiResponseData.AgreementReadStatus.Privacy> {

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
    public AbbApiResponseData_AgreementReadStatus_PrivacyJsonAdapter(Moshi moshi) {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        /* Set the options and look up the adapters */
        JsonReader.Options of = JsonReader.Options.of("read", "url");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        // "read" is index 0 and "url" is index 1. The JSON key "read" feeds the isRead property.
        this.options = of;
        // Boolean.TYPE asks for the primitive boolean adapter, matching the non-null flag passed
        // to Privacy.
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
     * Decodes a {@link AbbApiResponseData.AgreementReadStatus.Privacy Privacy} instance
     * from a {@link JsonReader JsonReader}.
     *
     * @param reader the reader to decode from
     * @return decoded instance
     * @throws IOException if reading fails
     * @see JsonReader
     */
    @Override
    public AbbApiResponseData.AgreementReadStatus.Privacy fromJson(JsonReader reader) throws IOException {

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
                    // A repeated "read" key overwrites the value read earlier.
                    isRead = booleanAdapter.fromJson(reader);
                    // Error helpers take the property name first and the JSON key second, so the
                    // message mentions both isRead and read.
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
                    // Unknown keys and their entire values are skipped, so extra server fields do
                    // not break decoding.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        /* End and make sure all of the required properties are provided */
        reader.endObject();
        // Both fields are required; a key that never appeared leaves its local null.
        if (isRead == null) {
            throw Util.missingProperty("isRead", "read", reader);
        }
        // Unboxing happens only after the null check. Doing it earlier would throw a bare
        // NullPointerException instead of the missing-property error.
        boolean claimedIsRead = isRead;
        if (url == null) {
            throw Util.missingProperty("url", "url", reader);
        }

        /* Return new object with all of the data */
        return new AbbApiResponseData.AgreementReadStatus.Privacy(claimedIsRead, url);
    }

    /**
     * Encodes a {@link AbbApiResponseData.AgreementReadStatus.Privacy Privacy} instance
     * to a {@link JsonWriter JsonWriter}.
     *
     * @param writer the writer to encode to
     * @param value to be written
     * @see JsonWriter
     */
    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.AgreementReadStatus.Privacy value) throws IOException {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            // Null is refused here; nullSafe() must wrap the adapter for nullable values.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();

        /* Append all values by the property name used in JSON */
        writer.name("read");
        // The flag is written under "read", the key fromJson expects, not under the property name
        // isRead.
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
        // Capacity 68 is the exact length: 21 for the prefix, 46 for
        // "AbbApiResponseData.AgreementReadStatus.Privacy" and 1 for ")".
        return new StringBuilder(68).append("GeneratedJsonAdapter(")
                .append("AbbApiResponseData.AgreementReadStatus.Privacy").append(')').toString();
    }
}
