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
 * A {@code JsonAdapter} for {@link AbbApiResponseData.AgreementInfo}.
 *
 * @see AbbApiResponseData.AgreementInfo AbbApiResponseData.AgreementInfo
 */
public final class AbbApiResponseData_AgreementInfoJsonAdapter
        extends JsonAdapter<AbbApiResponseData.AgreementInfo> {

    /**
     * The options for selecting the properties that can be assigned
     */
    private final JsonReader.Options options;

    /**
     * Adapter for the {@link String String} properties
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Creates the adapter, looking up the property adapters from the given Moshi instance.
     *
     * @param moshi moshi converters
     * @see JsonAdapter
     */
    public AbbApiResponseData_AgreementInfoJsonAdapter(Moshi moshi) {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        /* Set the options and look up the adapters */
        JsonReader.Options of = JsonReader.Options.of(
                "usageUrl",
                "privacyUrl",
                "privacyPolicyUrl",
                "personGatherUrl",
                "personShareUrl");
        // Options.of is a Java call, so its result is checked before being kept. A null fails
        // here, not later inside selectName.
        Intrinsics.checkNotNullExpressionValue(
                of,
                "of(...)");
        // The order of names in options fixes the indices that selectName returns: usageUrl is 0,
        // privacyUrl 1, privacyPolicyUrl 2, personGatherUrl 3 and personShareUrl 4. Reordering
        // this list without reordering the cases below would assign values to the wrong fields.
        this.options = of;
        // All five fields share this one String adapter, looked up once under the first field's
        // name.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "usageUrl");
        Intrinsics.checkNotNullExpressionValue(adapter,
                "adapter(...)");
        this.stringAdapter = adapter;
    }

    /**
     * Decodes a {@link AbbApiResponseData.AgreementInfo} instance from a
     * {@link JsonReader JsonReader}.
     *
     * @param reader the reader to decode from
     * @return decoded instance
     * @throws IOException if reading fails
     * @see JsonReader
     */
    @Override
    public AbbApiResponseData.AgreementInfo fromJson(JsonReader reader) throws IOException {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        /* Initialise all properties */
        String usageUrl = null;
        // Every field starts as null so the checks after the loop can tell which keys never
        // appeared.
        String privacyUrl = null;
        String privacyPolicyUrl = null;
        String personGatherUrl = null;
        String personShareUrl = null;

        /* Iterate through all properties and assign based on so-called selected name */
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {

                /* Consume value if not matched with any of the known properties */
                case -1:
                    // selectName returns -1 for a name not in options. Both the name and its whole
                    // value must be consumed, or the next hasNext would sit on the unread value.
                    reader.skipName();
                    reader.skipValue();
                    break;

                /* Assign values if matched */
                case 0:
                    // If a key repeats, the later value overwrites the earlier one.
                    usageUrl = stringAdapter.fromJson(reader);
                    // An explicit JSON null is rejected here, naming both the property and the
                    // JSON key. A key that is simply absent is reported after the loop.
                    if (usageUrl == null) {
                        throw Util.unexpectedNull("usageUrl", "usageUrl", reader);
                    }
                    break;
                case 1:
                    privacyUrl = stringAdapter.fromJson(reader);
                    if (privacyUrl == null) {
                        throw Util.unexpectedNull("privacyUrl", "privacyUrl", reader);
                    }
                    break;
                case 2:
                    privacyPolicyUrl = stringAdapter.fromJson(reader);
                    if (privacyPolicyUrl == null) {
                        throw Util.unexpectedNull("privacyPolicyUrl", "privacyPolicyUrl", reader);
                    }
                    break;
                case 3:
                    personGatherUrl = stringAdapter.fromJson(reader);
                    if (personGatherUrl == null) {
                        throw Util.unexpectedNull("personGatherUrl", "personGatherUrl", reader);
                    }
                    break;
                case 4:
                    personShareUrl = stringAdapter.fromJson(reader);
                    if (personShareUrl == null) {
                        throw Util.unexpectedNull("personShareUrl", "personShareUrl", reader);
                    }
                    break;
            }
        }

        /* End and make sure all of the required properties are provided */
        reader.endObject();
        // All five fields are required and are checked in constructor order, so when several are
        // absent the error names the first one.
        if (usageUrl == null) {
            throw Util.missingProperty("usageUrl", "usageUrl", reader);
        }
        if (privacyUrl == null) {
            throw Util.missingProperty("privacyUrl", "privacyUrl", reader);
        }
        if (privacyPolicyUrl == null) {
            throw Util.missingProperty("privacyPolicyUrl", "privacyPolicyUrl", reader);
        }
        if (personGatherUrl == null) {
            throw Util.missingProperty("personGatherUrl", "personGatherUrl", reader);
        }
        if (personShareUrl == null) {
            throw Util.missingProperty("personShareUrl", "personShareUrl", reader);
        }

        /* Return new object with all of the data */
        return new AbbApiResponseData.AgreementInfo(usageUrl,
                privacyUrl,
                privacyPolicyUrl,
                personGatherUrl,
                personShareUrl);
    }

    /**
     * Encodes a {@link AbbApiResponseData.AgreementInfo} instance to a
     * {@link JsonWriter JsonWriter}.
     *
     * @param writer the writer to encode to
     * @param value to be written
     * @see JsonWriter
     */
    @Override
    public void toJson(JsonWriter writer,
                       AbbApiResponseData.AgreementInfo value) throws IOException {

        /* Check for null as per kotlin requirements */
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused rather than written as JSON null; callers that need that must
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();

        /* Append all values by the property name used in JSON */
        writer.name("usageUrl");
        // Keys are written in a fixed order, under the same names fromJson reads, so the output
        // can be read back by this adapter.
        stringAdapter.toJson(writer, value.getUsageUrl());
        writer.name("privacyUrl");
        stringAdapter.toJson(writer, value.getPrivacyUrl());
        writer.name("privacyPolicyUrl");
        stringAdapter.toJson(writer, value.getPrivacyPolicyUrl());
        writer.name("personGatherUrl");
        stringAdapter.toJson(writer, value.getPersonGatherUrl());
        writer.name("personShareUrl");
        stringAdapter.toJson(writer, value.getPersonShareUrl());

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
        // Capacity 54 is the exact result length: 21 for "GeneratedJsonAdapter(", 32 for
        // "AbbApiResponseData.AgreementInfo" and 1 for ")".
        return new StringBuilder(54).append("GeneratedJsonAdapter(")
                .append("AbbApiResponseData.AgreementInfo").append(')').toString();
    }
}
