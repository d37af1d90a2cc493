/*
 * Converts an UpdateUserInfo request body to and from a JSON object with the keys AgreementRead,
 * NickName and AvatarUrl. Every property here is optional. fromJson starts each one at null, fills
 * only the keys it finds, and passes whatever is still null straight to the constructor. The
 * constructor resolves a boxed Boolean adapter and one String adapter that both text properties
 * share. toJson writes all three keys in a fixed order.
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
 * {@link JsonAdapter} for {@link UpdateUserInfo}.
 *
 */
public final class AbbApiRequestBody_UpdateUserInfoJsonAdapter
    extends JsonAdapter<AbbApiRequestBody.UpdateUserInfo> {
  /**
   * The set of JSON properties names to be read/written.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Boolean> booleanAdapter;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Constructor for all code-gen'd adapters.
   */
  public AbbApiRequestBody_UpdateUserInfoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("AgreementRead", "NickName",
        "AvatarUrl");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    // Boolean.class rather than the primitive type keeps the value nullable, which matches the
    // null start value in fromJson.
    JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(),
        "agreementRead");
    Intrinsics.checkNotNullExpressionValue(booleanAdapter, "adapter(...)");
    this.booleanAdapter = booleanAdapter;
    // One adapter serves both NickName and AvatarUrl.
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "nickName");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
    this.stringAdapter = stringAdapter;
  }

  @Override
  public AbbApiRequestBody.UpdateUserInfo fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Boolean agreementRead = null;
    String nickName = null;
    String avatarUrl = null;
    while (reader.hasNext()) {
      // Indexes follow the Options order: 0 is AgreementRead, 1 is NickName and 2 is AvatarUrl.
      switch (reader.selectName(options)) {
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          agreementRead = booleanAdapter.fromJson(reader);
          break;
        case 1:
          nickName = stringAdapter.fromJson(reader);
          break;
        case 2:
          avatarUrl = stringAdapter.fromJson(reader);
          break;
      }
    }
    reader.endObject();
    // No checks for missing or null values are made, so an empty object {} gives an instance with
    // all three fields null.
    return new AbbApiRequestBody.UpdateUserInfo(agreementRead, nickName, avatarUrl);
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiRequestBody.UpdateUserInfo value_)
      throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable "
          + "values.");
    }
    // Keys are written in the same order as the Options table, whatever order they arrived in when
    // read.
    writer.beginObject();
    writer.name("AgreementRead");
    booleanAdapter.toJson(writer, value_.getAgreementRead());
    writer.name("NickName");
    stringAdapter.toJson(writer, value_.getNickName());
    writer.name("AvatarUrl");
    stringAdapter.toJson(writer, value_.getAvatarUrl());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 54 = 21 + 32 + 1, the exact length of the finished string.
    StringBuilder sb = new StringBuilder(54);
    sb.append("GeneratedJsonAdapter(").append("AbbApiRequestBody.UpdateUserInfo").append(')');
    return sb.toString();
  }
}
