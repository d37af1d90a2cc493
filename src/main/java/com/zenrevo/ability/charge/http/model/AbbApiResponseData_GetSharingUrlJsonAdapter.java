/*
 * Converts a JSON object holding a content string and an expireTime integer to a GetSharingUrl and
 * back through Moshi. Both keys are optional: fromJson starts each at null, fills whichever key
 * appears, skips any other key and passes both to the constructor. toJson always emits both keys.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * A {@link JsonAdapter} for {@link AbbApiResponseData.GetSharingUrl}.
 */
public final class AbbApiResponseData_GetSharingUrlJsonAdapter extends JsonAdapter<AbbApiResponseData.GetSharingUrl> {
  /**
   * "content" is index 0 and "expireTime" is index 1, matching the case labels in fromJson.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Integer> integerAdapter;

  public AbbApiResponseData_GetSharingUrlJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    JsonReader.Options options = JsonReader.Options.of("content", "expireTime");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;

    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "content");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.stringAdapter = adapter;

    // The lookup uses the boxed Integer type, so a JSON null for expireTime reads as a Java null
    // instead of failing.
    JsonAdapter<Integer> adapter2 = moshi.adapter(Integer.class, SetsKt.emptySet(), "expireTime");
    Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
    this.integerAdapter = adapter2;
  }

  @Override
  public AbbApiResponseData.GetSharingUrl fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String content = null;
    Integer expireTime = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Any other key is consumed whole, with both its name and its value, so new server fields
        // do not break parsing.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0: content = (this.stringAdapter.fromJson(reader));
          break;
        // For example, {"content":"x","expireTime":600} gives content "x" and expireTime 600,
        // while {} gives both as null.
        case 1: expireTime = (this.integerAdapter.fromJson(reader));
          break;
        default:
      }
    }
    reader.endObject();

    return new AbbApiResponseData.GetSharingUrl(content, expireTime);
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiResponseData.GetSharingUrl value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Rejects a null top-level value; wrapping the adapter with nullSafe() is the way to write
    // null.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("content");
    this.stringAdapter.toJson(writer, value_.getContent());
    writer.name("expireTime");
    this.integerAdapter.toJson(writer, value_.getExpireTime());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 54 = 21 for the prefix + 32 for the type name + 1 for the parenthesis.
    StringBuilder sb = new StringBuilder(54);
    sb.append("GeneratedJsonAdapter(").append("AbbApiResponseData.GetSharingUrl").append(')');
    return sb.toString();
  }
}
