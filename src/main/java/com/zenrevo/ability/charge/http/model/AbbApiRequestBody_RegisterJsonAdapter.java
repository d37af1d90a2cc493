/*
 * Converts between the six-string JSON object PhoneNumber, Password, SmsCode, AppVersion,
 * MobileType and MobileSystem and AbbApiRequestBody.Register, as a Moshi JsonAdapter. The
 * constructor prepares a key table and one String adapter shared by every field. fromJson
 * dispatches each key through a switch on its table index and keeps the values in locals. After
 * the object closes it builds the model only if all six are non-null. toJson writes the six keys
 * back in table order.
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

public final class AbbApiRequestBody_RegisterJsonAdapter
        extends JsonAdapter<AbbApiRequestBody.Register> {
    /**
     * Positions in this table, PhoneNumber 0 through MobileSystem 5, are the case labels in
     * fromJson's switch, so reordering names here requires reordering the cases.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_RegisterJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names =
                JsonReader.Options.of(
                        "PhoneNumber", "Password", "SmsCode", "AppVersion", "MobileType",
                        "MobileSystem");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // One String adapter handles all six fields, which share a type and have no qualifier
        // annotations.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "phoneNumber");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public AbbApiRequestBody.Register fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String phoneNumber = null;
        String password = null;
        String smsCode = null;
        String appVersion = null;
        String mobileType = null;
        String mobileSystem = null;
        // Keys may come in any order and a repeated key overwrites the previous value.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // -1 means the key is not in the table; the name and its whole value, nested
                // structures included, are skipped.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A key whose value reads as null fails here as an unexpected null, separately
                    // from the missing-key errors raised after the loop.
                    phoneNumber = this.stringAdapter.fromJson(reader);
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull(
                                "phoneNumber", "PhoneNumber", reader);
                    }
                    break;
                case 1:
                    password = this.stringAdapter.fromJson(reader);
                    if (password == null) {
                        throw Util.unexpectedNull("password", "Password", reader);
                    }
                    break;
                case 2:
                    smsCode = this.stringAdapter.fromJson(reader);
                    if (smsCode == null) {
                        throw Util.unexpectedNull("smsCode", "SmsCode", reader);
                    }
                    break;
                case 3:
                    appVersion = this.stringAdapter.fromJson(reader);
                    if (appVersion == null) {
                        throw Util.unexpectedNull("appVersion", "AppVersion", reader);
                    }
                    break;
                case 4:
                    mobileType = this.stringAdapter.fromJson(reader);
                    if (mobileType == null) {
                        throw Util.unexpectedNull("mobileType", "MobileType", reader);
                    }
                    break;
                case 5:
                    mobileSystem = this.stringAdapter.fromJson(reader);
                    if (mobileSystem == null) {
                        throw Util.unexpectedNull(
                                "mobileSystem", "MobileSystem", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // Required fields are checked only after endObject, once every key has had its chance to
        // appear; the first absent one in this order is reported.
        if (phoneNumber == null) {
            throw Util.missingProperty("phoneNumber", "PhoneNumber", reader);
        }
        if (password == null) {
            throw Util.missingProperty("password", "Password", reader);
        }
        if (smsCode == null) {
            throw Util.missingProperty("smsCode", "SmsCode", reader);
        }
        if (appVersion == null) {
            throw Util.missingProperty("appVersion", "AppVersion", reader);
        }
        if (mobileType == null) {
            throw Util.missingProperty("mobileType", "MobileType", reader);
        }
        // For example, an object with all six keys but no MobileSystem passes every earlier check
        // and reaches the missingProperty throw below.
        if (mobileSystem != null) {
            return new AbbApiRequestBody.Register(phoneNumber, password, smsCode, appVersion, mobileType, mobileSystem);
        }
        throw Util.missingProperty("mobileSystem", "MobileSystem", reader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.Register register)
            throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null model throws rather than emitting JSON null; a nullSafe() wrapper is needed to
        // write null.
        if (register != null) {
            jsonWriter.beginObject();
            // Names are written exactly as in the options table so the output round-trips through
            // fromJson.
            jsonWriter.name("PhoneNumber");
            this.stringAdapter.toJson(jsonWriter, register.getPhoneNumber());
            jsonWriter.name("Password");
            this.stringAdapter.toJson(jsonWriter, register.getPassword());
            jsonWriter.name("SmsCode");
            this.stringAdapter.toJson(jsonWriter, register.getSmsCode());
            jsonWriter.name("AppVersion");
            this.stringAdapter.toJson(jsonWriter, register.getAppVersion());
            jsonWriter.name("MobileType");
            this.stringAdapter.toJson(jsonWriter, register.getMobileType());
            jsonWriter.name("MobileSystem");
            this.stringAdapter.toJson(jsonWriter, register.getMobileSystem());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity 48 equals 21 characters of "GeneratedJsonAdapter(" plus 26 of the type name
        // plus 1 for ')'.
        return new StringBuilder(48).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.Register").append(')')
                .toString();
    }
}
