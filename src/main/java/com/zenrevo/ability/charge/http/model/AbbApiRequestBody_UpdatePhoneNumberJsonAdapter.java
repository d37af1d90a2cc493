/*
 * Converts an UpdatePhoneNumber request body to and from a JSON object whose two keys, PhoneNumber
 * and SmsCode, are both required strings. The constructor builds the key table and looks up one
 * String adapter from the given Moshi once, and every fromJson and toJson call reuses both.
 * Reading accepts the keys in any order and skips unknown ones. Writing always emits PhoneNumber
 * first and then SmsCode.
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
 * {@link JsonAdapter} for {@link AbbApiRequestBody.UpdatePhoneNumber}.
 *
 */
public final class AbbApiRequestBody_UpdatePhoneNumberJsonAdapter
    extends JsonAdapter<AbbApiRequestBody.UpdatePhoneNumber> {
  /**
   * The set of JSON properties names to be read/written.
   */
  private final JsonReader.Options options;

  /**
   * Shared by both properties, since each holds a String.
   */
  private final JsonAdapter<String> stringAdapter;

  /**
   * Constructor for all code-gen'd adapters.
   */
  public AbbApiRequestBody_UpdatePhoneNumberJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The order here fixes the indexes that selectName returns, so case 0 is PhoneNumber and case
    // 1 is SmsCode; reordering these keys without the switch would swap the two fields.
    JsonReader.Options options = JsonReader.Options.of("PhoneNumber", "SmsCode");
    // Guards the Java call's result before it is stored in a field the Kotlin side treats as
    // non-null.
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "phoneNumber");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
    this.stringAdapter = stringAdapter;
  }

  @Override
  public AbbApiRequestBody.UpdatePhoneNumber fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String phoneNumber = null;
    String smsCode = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          phoneNumber = stringAdapter.fromJson(reader);
          // A JSON null for a present key is rejected here, and the error names both the Kotlin
          // property and the JSON key.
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
    // Runs only after the whole object is consumed, so a key that never appeared fails here; if a
    // key repeats, the last value read wins.
    if (phoneNumber == null) {
      throw Util.missingProperty("phoneNumber", "PhoneNumber", reader);
    }
    if (smsCode == null) {
      throw Util.missingProperty("smsCode", "SmsCode", reader);
    }
    return new AbbApiRequestBody.UpdatePhoneNumber(phoneNumber, smsCode);
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiRequestBody.UpdatePhoneNumber value_)
      throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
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
    // 57 is the exact result length: 21 for the prefix, 35 for the type name and 1 for the closing
    // parenthesis, so the buffer never grows.
    StringBuilder sb = new StringBuilder(57);
    sb.append("GeneratedJsonAdapter(").append("AbbApiRequestBody.UpdatePhoneNumber")
        .append(')');
    return sb.toString();
  }
}
