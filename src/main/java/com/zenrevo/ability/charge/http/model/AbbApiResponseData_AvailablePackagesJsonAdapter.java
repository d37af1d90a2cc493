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

/**
 * A {@code JsonAdapter} for {@link AbbApiResponseData.AvailablePackages AvailablePackages}.
 *
 * @see AbbApiResponseData.AvailablePackages AbbApiResponseData.AvailablePackages
 * @see AbbApiResponseData.AvailablePackages.Package AbbApiResponseData.AvailablePackages.Package
 */
public final class AbbApiResponseData_AvailablePackagesJsonAdapter
        extends JsonAdapter<AbbApiResponseData.AvailablePackages> {

    /**
     * The options for selecting the properties that can be assigned
     */
    private final JsonReader.Options options;

    /**
     * Adapter for the {@link String String} property
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Adapter for the {@link AbbApiResponseData.AvailablePackages.Package AvailablePackages.Package}
     * array property
     */
    private final JsonAdapter<AbbApiResponseData.AvailablePackages.Package[]> packagesAdapter;

    /**
     * Creates the adapter, looking up the property adapters from the given Moshi instance.
     *
     * @param moshi moshi converters
     * @see JsonAdapter
     */
    public AbbApiResponseData_AvailablePackagesJsonAdapter(Moshi moshi) {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        /* Set the options and look up the adapters */
        JsonReader.Options of = JsonReader.Options.of("currentVersion", "packages");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        // currentVersion is index 0 and packages is index 1, matching the cases below.
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(
                String.class,
                SetsKt.emptySet(), "currentVersion");
        Intrinsics.checkNotNullExpressionValue(adapter,
                "adapter(...)");
        this.stringAdapter = adapter;
        // Types.arrayOf builds the Package[] type, so Moshi supplies an array adapter whose
        // elements go through the adapter Moshi has for Package.
        JsonAdapter<AbbApiResponseData.AvailablePackages.Package[]> adapter2 = moshi.adapter(
                Types.arrayOf(AbbApiResponseData.AvailablePackages.Package.class),
                SetsKt.emptySet(), "packages");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.packagesAdapter = adapter2;
    }

    /**
     * Decodes a {@link AbbApiResponseData.AvailablePackages AvailablePackages} instance
     * from a {@link JsonReader JsonReader}.
     *
     * @param reader the reader to decode from
     * @return decoded instance
     * @throws IOException if reading fails
     * @see JsonReader
     */
    @Override
    public AbbApiResponseData.AvailablePackages fromJson(JsonReader reader) throws IOException {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        /* Initialise all properties */
        String currentVersion = null;
        // Both start as null, but only currentVersion must end up non-null.
        AbbApiResponseData.AvailablePackages.Package[] packages = null;

        /* Iterate through all properties and assign based on so-called selected name */
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {

                /* Assign values if matched; consume value if not matched with any of the known properties */
                case 0:
                    // If a key repeats, the later value overwrites the earlier one.
                    currentVersion = stringAdapter.fromJson(reader);
                    if (currentVersion == null) {
                        throw Util.unexpectedNull("currentVersion", "currentVersion", reader);
                    }
                    break;
                case 1:
                    // Unlike currentVersion, packages gets no null check, so an explicit JSON null
                    // is stored as null.
                    packages = packagesAdapter.fromJson(reader);
                    break;
                case -1:
                    // Unknown keys are skipped together with their whole values.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        /* End and make sure all of the required properties are provided */
        reader.endObject();
        // Only currentVersion is required. A missing packages key leaves packages null, and that
        // null is passed to the constructor.
        if (currentVersion == null) {
            throw Util.missingProperty("currentVersion", "currentVersion", reader);
        }

        /* Return new object with all of the data */
        return new AbbApiResponseData.AvailablePackages(currentVersion, packages);
    }

    /**
     * Encodes a {@link AbbApiResponseData.AvailablePackages AvailablePackages} instance
     * to a {@link JsonWriter JsonWriter}.
     *
     * @param writer the writer to encode to
     * @param value to be written
     * @see JsonWriter
     */
    @Override
    public void toJson(JsonWriter writer,
                       AbbApiResponseData.AvailablePackages value) throws IOException {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            // A null value is refused; wrap the adapter with nullSafe() to allow it.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();

        /* Append all values by the property name used in JSON */
        writer.name("currentVersion");
        stringAdapter.toJson(writer, value.getCurrentVersion());
        writer.name("packages");
        // packages is written exactly as getPackages() returns it, through the same array adapter
        // used for reading.
        packagesAdapter.toJson(writer, value.getPackages());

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
        // Capacity 58 is the exact length: 21 for the prefix, 36 for
        // "AbbApiResponseData.AvailablePackages" and 1 for ")".
        return new StringBuilder(58).append("GeneratedJsonAdapter(")
                .append("AbbApiResponseData.AvailablePackages").append(')').toString();
    }
}
