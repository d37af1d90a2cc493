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
 * A {@code JsonAdapter} for {@link AbbApiResponseData.AgreementReadStatus}.
 *
 * @see AbbApiResponseData.AgreementReadStatus AbbApiResponseData.AgreementReadStatus
 */
public final class AbbApiResponseData_AgreementReadStatusJsonAdapter
        extends JsonAdapter<AbbApiResponseData.AgreementReadStatus> {

    /**
     * The options for selecting the properties that can be assigned
     */
    private final JsonReader.Options options;

    /**
     * Adapter for the {@link AbbApiResponseData.AgreementReadStatus.Usage AgreementReadStatus.Usage}
     * property
     */
    private final JsonAdapter<AbbApiResponseData.AgreementReadStatus.Usage> usageAdapter;

    /**
     * Adapter for the {@link AbbApiResponseData.AgreementReadStatus.Privacy AgreementReadStatus.Privacy}
     * property
     */
    private final JsonAdapter<AbbApiResponseData.AgreementReadStatus.Privacy> privacyAdapter;

    /**
     * Creates the adapter, looking up the property adapters from the given Moshi instance.
     *
     * @param moshi moshi converters
     * @see JsonAdapter
     */
    public AbbApiResponseData_AgreementReadStatusJsonAdapter(Moshi moshi) {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        /* Set the options and look up the adapters */
        JsonReader.Options of = JsonReader.Options.of("usage", "privacy");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        // Option order sets the indices, usage 0 and privacy 1, and the switch cases below rely on
        // these numbers.
        this.options = of;
        // Each nested type gets its own adapter from the same Moshi instance, so Usage and Privacy
        // are decoded by whatever adapters that instance resolves.
        JsonAdapter<AbbApiResponseData.AgreementReadStatus.Usage> adapter = moshi.adapter(
                AbbApiResponseData.AgreementReadStatus.Usage.class,
                SetsKt.emptySet(), "usage");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.usageAdapter = adapter;
        JsonAdapter<AbbApiResponseData.AgreementReadStatus.Privacy> adapter2 = moshi.adapter(
                AbbApiResponseData.AgreementReadStatus.Privacy.class,
                SetsKt.emptySet(), "privacy");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.privacyAdapter = adapter2;
    }

    /**
     * Decodes a {@link AbbApiResponseData.AgreementReadStatus AgreementReadStatus} instance
     * from a {@link JsonReader JsonReader}.
     *
     * @param reader the reader to decode from
     * @return decoded instance
     * @throws IOException if reading fails
     * @see JsonReader
     */
    @Override
    public AbbApiResponseData.AgreementReadStatus fromJson(JsonReader reader) throws IOException {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        /* Initialise all properties */
        AbbApiResponseData.AgreementReadStatus.Usage usage = null;
        // Both start as null so the checks after the loop can detect a key that never appeared.
        AbbApiResponseData.AgreementReadStatus.Privacy privacy = null;

        /* Iterate through all properties and assign based on so-called selected name */
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {

                /* Assign values if matched; consume value if not matched with any of the known properties */
                case 0:
                    // A repeated key replaces the nested object decoded earlier.
                    usage = usageAdapter.fromJson(reader);
                    // A JSON null in place of a nested object fails at once rather than falling
                    // through to the missing-property check.
                    if (usage == null) {
                        throw Util.unexpectedNull("usage", "usage", reader);
                    }
                    break;
                case 1:
                    privacy = privacyAdapter.fromJson(reader);
                    if (privacy == null) {
                        throw Util.unexpectedNull("privacy", "privacy", reader);
                    }
                    break;
                case -1:
                    // Unknown keys are dropped together with their whole value, including any
                    // nested object or array.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        /* End and make sure all of the required properties are provided */
        reader.endObject();
        // Both nested objects are required. usage is checked first, so when both are absent the
        // error names usage.
        if (usage == null) {
            throw Util.missingProperty("usage", "usage", reader);
        }
        if (privacy == null) {
            throw Util.missingProperty("privacy", "privacy", reader);
        }

        /* Return new object with all of the data */
        return new AbbApiResponseData.AgreementReadStatus(usage, privacy);
    }

    /**
     * Encodes a {@link AbbApiResponseData.AgreementReadStatus AgreementReadStatus} instance
     * to a {@link JsonWriter JsonWriter}.
     *
     * @param writer the writer to encode to
     * @param value to be written
     * @see JsonWriter
     */
    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.AgreementReadStatus value) throws IOException {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            // A null value is refused rather than written as JSON null; wrapping the adapter with
            // nullSafe() is the way to allow it.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();

        /* Append all values by the property name used in JSON */
        writer.name("usage");
        // Nested objects are written through the same adapters that read them, so the output keeps
        // the shape fromJson expects.
        usageAdapter.toJson(writer, value.getUsage());
        writer.name("privacy");
        privacyAdapter.toJson(writer, value.getPrivacy());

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
        // Capacity 60 is the exact length: 21 for "GeneratedJsonAdapter(", 38 for
        // "AbbApiResponseData.AgreementReadStatus" and 1 for ")".
        return new StringBuilder(60).append("GeneratedJsonAdapter(")
                .append("AbbApiResponseData.AgreementReadStatus").append(')').toString();
    }
}
