/*
 * Converts the charge-detail request body to and from a JSON object with one key, "OrderNumber",
 * using Moshi's String adapter for the value. Reading walks every name in the object and keeps
 * only that key. Writing always emits exactly that one key.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class AbbApiRequestBody_ChargeDetailJsonAdapter extends JsonAdapter<AbbApiRequestBody.ChargeDetail> {
    /**
     * "OrderNumber" is option index 0. Any other name makes selectName return -1.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public AbbApiRequestBody_ChargeDetailJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("OrderNumber");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "orderNumber");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public AbbApiRequestBody.ChargeDetail fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String orderNumber = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // unknown name: skip it and its value
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // Nothing rejects null here. A JSON null or an absent key leaves orderNumber null,
                // and the body is still built with it. If the key repeats, the last value read is
                // kept.
                orderNumber = this.stringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        return new AbbApiRequestBody.ChargeDetail(orderNumber);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.ChargeDetail chargeDetail) throws IOException {
        if (chargeDetail == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("OrderNumber");
        // The getter's value goes straight to the String adapter, so the key appears in every
        // written object.
        this.stringAdapter.toJson(jsonWriter, chargeDetail.getOrderNumber());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 52 is exact: a 21-character prefix, a 30-character type name and one
        // parenthesis.
        return new StringBuilder(52).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.ChargeDetail").append(')').toString();
    }
}
