/*
 * Converts between a nine-key JSON object and a MessageInfo. Seven numeric keys are read through
 * one nullable Integer adapter, and the two text keys, content and remark, through one String
 * adapter. fromJson fills nine nullable locals in whatever order the keys arrive, skips unknown
 * keys, and passes every local to the constructor even if it was never set. toJson writes all nine
 * keys in the declared order.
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
 * A {@link JsonAdapter} for {@link AbbApiResponseData.MessageData.MessageInfo}.
 */
public final class AbbApiResponseData_MessageData_MessageInfoJsonAdapter extends JsonAdapter<AbbApiResponseData.MessageData.MessageInfo> {
  /**
   * The indices run from id=0 to time=8 and must stay in step with the switch cases and the locals
   * they assign.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> integerAdapter;

  private final JsonAdapter<String> stringAdapter;

  public AbbApiResponseData_MessageData_MessageInfoJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    JsonReader.Options options = JsonReader.Options.of("id",
        "content",
        "type",
        "targetType",
        "remark",
        "status",
        "response",
        "responseStatus",
        "time");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;

    // "id" is only the lookup label; the same adapter also reads type, targetType, status,
    // response, responseStatus and time.
    JsonAdapter<Integer> adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.integerAdapter = adapter;

    // Shared by content and remark; a JSON null for either becomes a Java null.
    JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "content");
    Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
    this.stringAdapter = adapter2;
  }

  @Override
  public AbbApiResponseData.MessageData.MessageInfo fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Integer id = null;
    String content = null;
    Integer type = null;
    Integer targetType = null;
    String remark = null;
    Integer status = null;
    Integer response = null;
    Integer responseStatus = null;
    Integer time = null;
    // Keys may arrive in any order, and a key seen twice keeps its last value.
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Unmatched keys are skipped with their full value, including nested objects or arrays.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0: id = (this.integerAdapter.fromJson(reader));
          break;
        case 1: content = (this.stringAdapter.fromJson(reader));
          break;
        case 2: type = (this.integerAdapter.fromJson(reader));
          break;
        case 3: targetType = (this.integerAdapter.fromJson(reader));
          break;
        case 4: remark = (this.stringAdapter.fromJson(reader));
          break;
        case 5: status = (this.integerAdapter.fromJson(reader));
          break;
        case 6: response = (this.integerAdapter.fromJson(reader));
          break;
        case 7: responseStatus = (this.integerAdapter.fromJson(reader));
          break;
        // Like the other numeric keys, time is read as an int, so a number with a fraction or
        // outside the int range fails instead of being truncated.
        case 8: time = (this.integerAdapter.fromJson(reader));
          break;
        default:
      }
    }
    reader.endObject();

    // For example, {"id":7,"content":"hi"} produces id 7 and content "hi", with the other seven
    // arguments null.
    return new AbbApiResponseData.MessageData.MessageInfo(id,
        content,
        type,
        targetType,
        remark,
        status,
        response,
        responseStatus,
        time);
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiResponseData.MessageData.MessageInfo value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is not written; wrapping with nullSafe() is how to emit JSON null.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    // The output order of the keys follows the getters below, not the order they were read in.
    writer.beginObject();
    writer.name("id");
    this.integerAdapter.toJson(writer, value_.getId());
    writer.name("content");
    this.stringAdapter.toJson(writer, value_.getContent());
    writer.name("type");
    this.integerAdapter.toJson(writer, value_.getType());
    writer.name("targetType");
    this.integerAdapter.toJson(writer, value_.getTargetType());
    writer.name("remark");
    this.stringAdapter.toJson(writer, value_.getRemark());
    writer.name("status");
    this.integerAdapter.toJson(writer, value_.getStatus());
    writer.name("response");
    this.integerAdapter.toJson(writer, value_.getResponse());
    writer.name("responseStatus");
    this.integerAdapter.toJson(writer, value_.getResponseStatus());
    writer.name("time");
    this.integerAdapter.toJson(writer, value_.getTime());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 64 = 21 for the prefix + 42 for the type name + 1 for the parenthesis.
    StringBuilder sb = new StringBuilder(64);
    sb.append("GeneratedJsonAdapter(").append("AbbApiResponseData.MessageData.MessageInfo").append(')');
    return sb.toString();
  }
}
