/*
 * Converts a ValidateSmsCode request body to and from a JSON object whose keys, PhoneNumber and
 * SmsCode, are both required strings. The key table and a single shared String adapter are built
 * once in the constructor. fromJson accepts the keys in any order and ignores extra ones, then
 * fails if either value is absent or null. toJson always writes PhoneNumber and then SmsCode.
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
 * {@link JsonAdapter} for {@link ValidateSmsCode}.
 *
 */
public final class AbbApiRequestBody_ValidateSmsCodeJsonAdapter
    extends JsonAdapter<AbbApiRequestBody.ValidateSmsCode> {
  /**
   * The set of JSON properties names to be read/written.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Constructor for all code-gen'd adapters.
   */
  public AbbApiRequestBody_ValidateSmsCodeJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // selectName returns 0 for PhoneNumber and 1 for SmsCode, following this order, and -1 for any
    // other key.
    JsonReader.Options options = JsonReader.Options.of("PhoneNumber", "SmsCode");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "phoneNumber");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
    this.stringAdapter = stringAdapter;
  }

  @Override
  public AbbApiRequestBody.ValidateSmsCode fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String phoneNumber = null;
    String smsCode = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          // Skipping both the name and its value keeps the reader positioned at the next key, so
          // unrecognised input does not break parsing.
          reader.skipValue();
          break;
        case 0:
          phoneNumber = stringAdapter.fromJson(reader);
          // Catches a JSON null early, which gives a clearer error than the generic
          // missing-property check after the loop.
          if (phoneNumber == null) {
            throw Util.unexpectedNull("phoneNumber", "PhoneNumber", reader);
          }
          break;
        case 1:
          smsCode = stringAdapter.fromJson(reader);
          if (smsCode == null) {
            throw Util.unexpectedNull("smsCode", "SmsCode", reader);
          }
          break;
      }
    }
    reader.endObject();
    // For input like {"SmsCode":"1"}, this check fails because PhoneNumber never appeared.
    if (phoneNumber == null) {
      throw Util.missingProperty("phoneNumber", "PhoneNumber", reader);
    }
    if (smsCode == null) {
      throw Util.missingProperty("smsCode", "SmsCode", reader);
    }
    return new AbbApiRequestBody.ValidateSmsCode(phoneNumber, smsCode);
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiRequestBody.ValidateSmsCode value_)
      throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null body is refused outright; wrapping the adapter with nullSafe() lets null be written
    // as JSON null instead.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable "
          + "values.");
    }
    writer.beginObject();
    writer.name("PhoneNumber");
    stringAdapter.toJson(writer, value_.getPhoneNumber());
    writer.name("SmsCode");
    stringAdapter.toJson(writer, value_.getSmsCode());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 55 = 21 + 33 + 1, the exact length of the result.
    StringBuilder sb = new StringBuilder(55);
    sb.append("GeneratedJsonAdapter(").append("AbbApiRequestBody.ValidateSmsCode")
        .append(')');
    return sb.toString();
  }
}
