/*
 * Converts between a JSON object with the keys PhoneNumber, SmsCode, AppVersion, MobileType and
 * MobileSystem and AbbApiRequestBody.LoginViaSmsCode, as a Moshi JsonAdapter. The constructor
 * builds a key table and one String adapter, and both fromJson and toJson read only those two
 * final fields. fromJson walks the object's keys in whatever order they arrive and collects five
 * strings into locals. It builds the model only after the whole object is consumed and every value
 * is present and non-null. toJson writes the same five keys back in a fixed order.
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

public final class AbbApiRequestBody_LoginViaSmsCodeJsonAdapter
        extends JsonAdapter<AbbApiRequestBody.LoginViaSmsCode> {
    /**
     * Key table: selectName returns a key's position here (PhoneNumber 0 through MobileSystem 4)
     * or -1 for any other key, so this order must match the index checks in fromJson.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_LoginViaSmsCodeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names =
                JsonReader.Options.of(
                        "PhoneNumber", "SmsCode", "AppVersion", "MobileType", "MobileSystem");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // A single String adapter serves all five fields because they share one type and carry no
        // qualifier annotations, hence the empty set.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "phoneNumber");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public AbbApiRequestBody.LoginViaSmsCode fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String phoneNumber = null;
        String smsCode = null;
        String appVersion = null;
        String mobileType = null;
        String mobileSystem = null;
        // Each matched key overwrites its local, so if a key appears twice the last value wins.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                // The nested index tests act as a switch; for example "AppVersion"
                                // gives index 2, fails the tests for 0 and 1, and is stored in
                                // appVersion. A key that is present but reads as null throws at
                                // once instead of counting as missing.
                                if (index == 4 &&
                                        (mobileSystem = this.stringAdapter.fromJson(reader)) == null) {
                                    throw Util.unexpectedNull(
                                            "mobileSystem", "MobileSystem", reader);
                                }
                            } else if ((mobileType = this.stringAdapter.fromJson(reader)) ==
                                    null) {
                                throw Util.unexpectedNull("mobileType", "MobileType", reader);
                            }
                        } else if ((appVersion = this.stringAdapter.fromJson(reader)) == null) {
                            throw Util.unexpectedNull("appVersion", "AppVersion", reader);
                        }
                    } else if ((smsCode = this.stringAdapter.fromJson(reader)) == null) {
                        throw Util.unexpectedNull("smsCode", "SmsCode", reader);
                    }
                } else if ((phoneNumber = this.stringAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("phoneNumber", "PhoneNumber", reader);
                }
            } else {
                // An unrecognised key is consumed together with its whole value, including nested
                // objects or arrays, so extra fields are ignored rather than breaking the parse.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Presence checks run only after endObject because any key may come last; the first absent
        // field in this fixed order is the one reported.
        if (phoneNumber == null) {
            throw Util.missingProperty("phoneNumber", "PhoneNumber", reader);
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
        if (mobileSystem != null) {
            return new AbbApiRequestBody.LoginViaSmsCode(phoneNumber, smsCode, appVersion, mobileType, mobileSystem);
        }
        throw Util.missingProperty("mobileSystem", "MobileSystem", reader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.LoginViaSmsCode loginViaSmsCode)
            throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null model is rejected rather than written as JSON null; a caller that needs null
        // output must wrap this adapter with nullSafe(), as the message says.
        if (loginViaSmsCode != null) {
            jsonWriter.beginObject();
            // Keys are written with the same spelling as the options table, so the output reads
            // back through fromJson.
            jsonWriter.name("PhoneNumber");
            this.stringAdapter.toJson(jsonWriter, loginViaSmsCode.getPhoneNumber());
            jsonWriter.name("SmsCode");
            this.stringAdapter.toJson(jsonWriter, loginViaSmsCode.getSmsCode());
            jsonWriter.name("AppVersion");
            this.stringAdapter.toJson(jsonWriter, loginViaSmsCode.getAppVersion());
            jsonWriter.name("MobileType");
            this.stringAdapter.toJson(jsonWriter, loginViaSmsCode.getMobileType());
            jsonWriter.name("MobileSystem");
            this.stringAdapter.toJson(jsonWriter, loginViaSmsCode.getMobileSystem());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The initial capacity 55 is the exact result length: 21 characters of
        // "GeneratedJsonAdapter(", 33 of the type name and 1 for ')'.
        return new StringBuilder(55).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.LoginViaSmsCode")
                .append(')').toString();
    }
}
