/*
 * Reads and writes a one-key JSON object whose "token" string is required. fromJson skips any
 * other key and throws as soon as token is an explicit null. After the object closes it throws
 * again if no token key was seen, so a LoginViaPassword is only built with a non-null token.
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
 * A {@link JsonAdapter} for {@link AbbApiResponseData.LoginViaPassword}.
 */
public final class AbbApiResponseData_LoginViaPasswordJsonAdapter extends JsonAdapter<AbbApiResponseData.LoginViaPassword> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public AbbApiResponseData_LoginViaPasswordJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    JsonReader.Options options = JsonReader.Options.of("token");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;

    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "token");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.stringAdapter = adapter;
  }

  @Override
  public AbbApiResponseData.LoginViaPassword fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String token = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0: token = (this.stringAdapter.fromJson(reader));
          // Util.unexpectedNull returns an exception that names the property and the reader's
          // path; the throw is what stops parsing.
          if (token == null) {
            throw Util.unexpectedNull("token", "token", reader);
          }
          break;
        default:
      }
    }
    reader.endObject();
    // This branch is reached when the key never appeared, as in {"other":1}, and missingProperty
    // reports that absence apart from an explicit null.
    if (token == null) {
      throw Util.missingProperty("token", "token", reader);
    } else {
      return new AbbApiResponseData.LoginViaPassword(token);
    }
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiResponseData.LoginViaPassword value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null argument fails here instead of producing JSON null.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("token");
    this.stringAdapter.toJson(writer, value_.getToken());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 57 = 21 for the prefix + 35 for the type name + 1 for the parenthesis.
    StringBuilder sb = new StringBuilder(57);
    sb.append("GeneratedJsonAdapter(").append("AbbApiResponseData.LoginViaPassword").append(')');
    return sb.toString();
  }
}
