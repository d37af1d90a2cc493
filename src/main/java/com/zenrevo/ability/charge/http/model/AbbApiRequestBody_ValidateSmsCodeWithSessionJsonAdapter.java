/*
 * Converts a ValidateSmsCodeWithSession request body to and from a JSON object whose only key is a
 * required SmsCode string. The constructor builds a one-entry key table and a String adapter.
 * fromJson skips every other key, rejects a null value and fails if SmsCode never appears. toJson
 * writes an object that holds just that key.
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

/**
 * {@link JsonAdapter} for {@link ValidateSmsCodeWithSession}.
 *
 */
public final class AbbApiRequestBody_ValidateSmsCodeWithSessionJsonAdapter
    extends JsonAdapter<AbbApiRequestBody.ValidateSmsCodeWithSession> {
  /**
   * The set of JSON properties names to be read/written.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Constructor for all code-gen'd adapters.
   */
  public AbbApiRequestBody_ValidateSmsCodeWithSessionJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // With a single entry, selectName yields 0 for SmsCode and -1 for every other key.
    JsonReader.Options options = JsonReader.Options.of("SmsCode");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "smsCode");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
    this.stringAdapter = stringAdapter;
  }

  @Override
  public AbbApiRequestBody.ValidateSmsCodeWithSession fromJson(JsonReader reader)
      throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String smsCode = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          // Skipping the name alone would leave its value unread; both calls are needed to reach
          // the next key.
          reader.skipValue();
          break;
        case 0:
          smsCode = stringAdapter.fromJson(reader);
          // A present but null SmsCode fails here, not in the missing-property check below.
          if (smsCode == null) {
            throw Util.unexpectedNull("smsCode", "SmsCode", reader);
          }
          break;
      }
    }
    reader.endObject();
    // Catches an object with no SmsCode key at all, including {}.
    if (smsCode == null) {
      throw Util.missingProperty("smsCode", "SmsCode", reader);
    }
    return new AbbApiRequestBody.ValidateSmsCodeWithSession(smsCode);
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiRequestBody.ValidateSmsCodeWithSession value_)
      throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable "
          + "values.");
    }
    writer.beginObject();
    writer.name("SmsCode");
    stringAdapter.toJson(writer, value_.getSmsCode());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 66 = 21 + 44 + 1, the exact length of the result.
    StringBuilder sb = new StringBuilder(66);
    sb.append("GeneratedJsonAdapter(").append("AbbApiRequestBody.ValidateSmsCodeWithSession")
        .append(')');
    return sb.toString();
  }
}
