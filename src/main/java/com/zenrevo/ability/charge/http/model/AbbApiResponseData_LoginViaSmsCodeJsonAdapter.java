/*
 * Converts a JSON object with a required "token" string and a required "isFirst" boolean to a
 * LoginViaSmsCode and back. fromJson rejects an explicit null for either key while reading. After
 * the object closes it checks that both keys were seen, and it reports token first when both are
 * absent. toJson writes both keys.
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
 * A {@link JsonAdapter} for {@link AbbApiResponseData.LoginViaSmsCode}.
 */
public final class AbbApiResponseData_LoginViaSmsCodeJsonAdapter extends JsonAdapter<AbbApiResponseData.LoginViaSmsCode> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  public AbbApiResponseData_LoginViaSmsCodeJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    JsonReader.Options options = JsonReader.Options.of("token", "isFirst");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;

    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "token");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.stringAdapter = adapter;

    // The lookup asks for the primitive boolean type, but values still come back as Boolean
    // objects, so the result can be tested against null.
    JsonAdapter<Boolean> adapter2 = moshi.adapter(boolean.class, SetsKt.emptySet(), "isFirst");
    Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
    this.booleanAdapter = adapter2;
  }

  @Override
  public AbbApiResponseData.LoginViaSmsCode fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String token = null;
    // Boxed so that null can mean "key not seen yet", which stays distinct from a real false.
    Boolean first = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0: token = (this.stringAdapter.fromJson(reader));
          if (token == null) {
            throw Util.unexpectedNull("token", "token", reader);
          }
          break;
        case 1: first = (this.booleanAdapter.fromJson(reader));
          // An explicit "isFirst":null fails here, before the rest of the object is read.
          if (first == null) {
            throw Util.unexpectedNull("isFirst", "isFirst", reader);
          }
          break;
        default:
      }
    }
    reader.endObject();
    // Order of checks: {"isFirst":true} fails on token, {"token":"t"} fails on isFirst, and
    // {"token":"t","isFirst":false} builds a value with first set to false.
    if (token == null) {
      throw Util.missingProperty("token", "token", reader);
    } else if (first != null) {
      return new AbbApiResponseData.LoginViaSmsCode(token, first);
    } else {
      throw Util.missingProperty("isFirst", "isFirst", reader);
    }
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiResponseData.LoginViaSmsCode value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null argument throws instead of writing JSON null; use nullSafe() for that.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("token");
    this.stringAdapter.toJson(writer, value_.getToken());
    writer.name("isFirst");
    this.booleanAdapter.toJson(writer, value_.isFirst());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 56 = 21 for the prefix + 34 for the type name + 1 for the parenthesis.
    StringBuilder sb = new StringBuilder(56);
    sb.append("GeneratedJsonAdapter(").append("AbbApiResponseData.LoginViaSmsCode").append(')');
    return sb.toString();
  }
}
