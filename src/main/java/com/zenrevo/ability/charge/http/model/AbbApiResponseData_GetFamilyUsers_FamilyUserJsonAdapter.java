/*
 * Converts between a FamilyUser value and a JSON object with six keys, using Moshi. The
 * constructor resolves one String adapter, which serves all five text keys, and one nullable
 * Integer adapter for isShared. fromJson matches each key against a prebuilt options table, and
 * toJson writes the same six keys in a fixed order. No key is required: a missing key or a JSON
 * null leaves that constructor argument null.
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
 * A {@link JsonAdapter} for {@link AbbApiResponseData.GetFamilyUsers.FamilyUser}.
 */
public final class AbbApiResponseData_GetFamilyUsers_FamilyUserJsonAdapter extends JsonAdapter<AbbApiResponseData.GetFamilyUsers.FamilyUser> {
  /**
   * Key table for selectName; each name's position is its case number in fromJson, so reordering
   * the names sends values to the wrong locals.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Integer> integerAdapter;

  public AbbApiResponseData_GetFamilyUsers_FamilyUserJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    JsonReader.Options options = JsonReader.Options.of("userId",
        "userName",
        "userPhone",
        "createdAt",
        "avatarUrl",
        "isShared");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;

    // The trailing name only labels the lookup; this one adapter reads and writes userId,
    // userName, userPhone, createdAt and avatarUrl.
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "userId");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.stringAdapter = adapter;

    JsonAdapter<Integer> adapter2 = moshi.adapter(Integer.class, SetsKt.emptySet(), "isShared");
    Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
    this.integerAdapter = adapter2;
  }

  @Override
  public AbbApiResponseData.GetFamilyUsers.FamilyUser fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String userId = null;
    String userName = null;
    String userPhone = null;
    String createdAt = null;
    String avatarUrl = null;
    Integer shared = null;
    while (reader.hasNext()) {
      // selectName returns the index of a matching key, or -1 for any other key; a repeated key
      // overwrites the earlier value.
      switch (reader.selectName(this.options)) {
        case -1:
          // On -1 the name is still unread, so both the name and its whole value must be consumed
          // or the loop would not advance.
          reader.skipName();
          reader.skipValue();
          break;
        case 0: userId = (this.stringAdapter.fromJson(reader));
          break;
        case 1: userName = (this.stringAdapter.fromJson(reader));
          break;
        case 2: userPhone = (this.stringAdapter.fromJson(reader));
          break;
        case 3: createdAt = (this.stringAdapter.fromJson(reader));
          break;
        case 4: avatarUrl = (this.stringAdapter.fromJson(reader));
          break;
        case 5: shared = (this.integerAdapter.fromJson(reader));
          break;
        default:
      }
    }
    // For example, {"userId":"a","extra":1} yields userId "a" with every other field null.
    reader.endObject();

    return new AbbApiResponseData.GetFamilyUsers.FamilyUser(userId,
        userName,
        userPhone,
        createdAt,
        avatarUrl,
        shared);
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiResponseData.GetFamilyUsers.FamilyUser value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is rejected rather than written; callers that need JSON null output wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("userId");
    this.stringAdapter.toJson(writer, value_.getUserId());
    writer.name("userName");
    this.stringAdapter.toJson(writer, value_.getUserName());
    writer.name("userPhone");
    this.stringAdapter.toJson(writer, value_.getUserPhone());
    writer.name("createdAt");
    this.stringAdapter.toJson(writer, value_.getCreatedAt());
    writer.name("avatarUrl");
    this.stringAdapter.toJson(writer, value_.getAvatarUrl());
    writer.name("isShared");
    this.integerAdapter.toJson(writer, value_.isShared());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 66 is the exact length: 21 for the prefix, 44 for the type name and 1 for the closing
    // parenthesis.
    StringBuilder sb = new StringBuilder(66);
    sb.append("GeneratedJsonAdapter(").append("AbbApiResponseData.GetFamilyUsers.FamilyUser").append(')');
    return sb.toString();
  }
}
